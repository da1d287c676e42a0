/*
 * Turns each Args value into a news list item by branching on its concrete type, getting the
 * matching module view model from the injected ViewModelStoreOwner under a key built from the
 * args, and wrapping it in the item class. Hilt supplies the store owner and factories; the click
 * listener arrives through HiltFactory.
 */
package com.alravik.android.news.features.base.news.listitems

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.discover.DiscoverModuleViewModel
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * viewModelStoreOwner sets the lifetime and sharing scope of every module view model this class
 * hands out.
 */
class NewsListItemFactoryImpl @AssistedInject constructor(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val assistedFactoryProvider: AssistedFactoryProvider,
    @Assisted private val newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener
) : NewsListItemFactory {

    /**
     * Returns a new item on each call, but the store hands back any view model already saved under
     * the same key; factory arguments are read only when the key is new, so a value left out of
     * the key changes nothing until the store is cleared.
     */
    override fun create(args: NewsListItemFactory.Args): NewsListViewModel.NewsListItem {
        // Any Args implementation other than the three checked types falls to the else branch and
        // throws NoWhenBranchMatchedException.
        return when (args) {
            is TwoUpNewsListItemArgs -> {
                // Keyed by front, cst and the module view types so each combination gets its own view model
                val twoUpViewModel = ViewModelProvider(
                    viewModelStoreOwner,
                    TwoUpModuleViewModel.provideFactory(
                        assistedFactoryProvider.twpUpModuleViewModelFactory, args.frontModuleConfig, args.modules,
                        args.frontName, args.sizeClass, args.cst
                    )
                ).get(
                    "TwoUpVM:${args.frontName}:${args.cst}:${args.modules.map { it.viewType }}",
                    TwoUpModuleViewModel::class.java
                )
                TwoUpModuleNewsListItem(twoUpViewModel)
            }
            is NewsLetterNewsListItemArgs -> {
                // The key leaves out url, sizeClass and newsLetterConfigs, so two calls that
                // differ only in those share one view model; for example front "home", cst "a",
                // parentPosition 4, config position 2 and isAdaptive false give
                // NewsLetterVM:home:a:4:2:false.
                val newsLetterViewModel = ViewModelProvider(
                    viewModelStoreOwner,
                    NewsLetterModuleViewModel.provideFactory(
                        assistedFactoryProvider.newsLetterModuleViewModelFactory,
                        args.frontModuleConfig,
                        args.newsLetterConfigs,
                        args.url,
                        args.frontName,
                        args.isAdaptive,
                        args.sizeClass,
                        args.cst
                    )
                ).get(
                    "NewsLetterVM:${args.frontName}:${args.cst}:${args.parentPosition}:${args.frontModuleConfig.position}:${args.isAdaptive}",
                    NewsLetterModuleViewModel::class.java
                )
                NewsLetterModuleNewsListItem(newsLetterViewModel)
            }
            is DiscoverNewsListItemArgs -> {
                // Keyed by module position, cst, size class and production flag so each module gets its own view model
                val discoverViewModel = ViewModelProvider(
                    viewModelStoreOwner,
                    DiscoverModuleViewModel.provideFactory(
                        assistedFactoryProvider.discoverModuleViewModelFactory, args.frontModuleConfig, args.isProduction,
                        args.sizeClass, args.cst
                    )
                ).get(
                    "DiscoverVM:${args.frontModuleConfig.position}:${args.cst}:${args.sizeClass}:${args.isProduction}",
                    DiscoverModuleViewModel::class.java
                )
                DiscoverNewsListItem(discoverViewModel)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @AssistedFactory
    interface HiltFactory : NewsListItemFactory.HiltFactory {
        override fun create(newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener): NewsListItemFactoryImpl
    }
}
