/*
 * Turns a RecyclerView view-type id into the matching module view holder for a section list.
 * getViewHolder first asks the injected ContentViewHolderFactory, which returns null for every id,
 * so the when block decides each case and returns null for unknown ids. The adapter supplied
 * through the assisted factory is the list that the personalization holder's close callback edits.
 * Every holder receives the same homePage and sectionName. bindViewHolder handles no holder type
 * and always returns false.
 */
package com.alravik.android.news.features.base.news.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.feature.foryou.catchup.ui.FrontCaughtUpView
import com.alravik.android.news.features.base.news.PhoneSectionNewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListAdapter
import com.alravik.android.news.features.base.news.TabletSectionNewsListViewModel
import com.alravik.android.news.features.base.news.modules.data.ModuleConfigRepository
import com.alravik.android.news.features.base.news.modules.ui.CaughtUpViewHolder
import com.alravik.android.news.features.base.news.modules.ui.PersonalizedViewHolder
import com.alravik.android.news.features.base.news.modules.ui.ScoresViewHolder
import com.alravik.android.news.features.base.view.SectionCollapsibleView
import com.alravik.android.news.features.base.view.SectionHeaderView
import com.alravik.android.news.features.discover.DiscoverModuleViewHolder
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleView
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewHolder
import com.alravik.android.weather.utils.IWeatherUrlProducer
import com.taboola.android.homepage.TBLHomePage
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class ModuleViewHolderFactory @AssistedInject constructor(
    private val contentViewHolderFactory: ContentViewHolderFactory,
    private val moduleConfigRepo: ModuleConfigRepository,
    @Assisted private val sectionNewsListAdapter: SectionNewsListAdapter,
    @Assisted private val preferencesRepository: IPreferencesRepository,
    @Assisted private val weatherUrlProducer: IWeatherUrlProducer
) : ViewHolderFactory<RecyclerView.ViewHolder> {

    /**
     * Lets Dagger build this factory with the per-list adapter, preferences repository and weather
     * URL producer supplied at call time. The content factory and module config repository come
     * from injection.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            sectionNewsListAdapter: SectionNewsListAdapter,
            preferencesRepository: IPreferencesRepository,
            weatherUrlProducer: IWeatherUrlProducer
        ): ModuleViewHolderFactory
    }

    override fun getViewHolder(
        parent: ViewGroup,
        id: Int,
        homePage: TBLHomePage?,
        sectionName: String
    ): RecyclerView.ViewHolder? {
        // The run block executes only when the content factory returns null.
        return contentViewHolderFactory.getViewHolder(parent, id, homePage, sectionName) ?: run {
            when (id) {
                PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_CAUGHT_UP -> {
                    CaughtUpViewHolder(FrontCaughtUpView(parent.context), homePage, sectionName)
                }

                PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_NEWSLETTER -> {
                    NewsLetterModuleViewHolder(
                        NewsLetterModuleView(parent.context),
                        homePage,
                        sectionName
                    )
                }

                PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_PERSONALIZATION -> {
                    val sectionCollapsibleView = SectionCollapsibleView(parent.context)
                    PersonalizedViewHolder(
                        itemView = sectionCollapsibleView, homePage = homePage, sectionName = sectionName,
                        onClose = { index ->
                            if (index >= 0 && index < sectionNewsListAdapter.model.newsListItems.size) {
                                sectionNewsListAdapter.model.newsListItems.removeAt(index)
                                // The item is removed from the model list before
                                // notifyItemRemoved, so RecyclerView is told about a change the
                                // backing list already holds.
                                sectionNewsListAdapter.notifyItemRemoved(index)
                            }
                        })
                }

                // Two tablet ids and one phone id all produce a ModuleHeaderViewHolder, so they
                // are bound the same way.
                TabletSectionNewsListViewModel.ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES,
                TabletSectionNewsListViewModel.ViewTypes.VIEW_TYPE_HEADER_EDITORS_PICKS,
                PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES -> createHeaderViewHolder(
                    parent = parent,
                    homePage = homePage, sectionName = sectionName
                )

                // ScoresViewHolder builds its module in its constructor, so the league and click
                // listener are read from the adapter when the holder is created.
                PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_SCORES -> {
                    ScoresViewHolder(
                        parent.context,
                        sectionNewsListAdapter,
                        homePage,
                        sectionName
                    )
                }

                PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_DISCOVER -> {
                    DiscoverModuleViewHolder(parent.context, homePage, sectionName)
                }

                else -> null

            }
        }
    }

    /**
     * Shared by the tablet more-stories and editors' picks headers and the phone more-stories
     * header. Each holder gets its own new SectionHeaderView.
     */
    private fun createHeaderViewHolder(
        parent: ViewGroup,
        homePage: TBLHomePage?,
        sectionName: String
    ): ModuleHeaderViewHolder {
        val sectionHeader = SectionHeaderView(parent.context)
        return ModuleHeaderViewHolder(sectionHeader, homePage, sectionName)
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ): Boolean {
        // The when has only an else branch, so every holder yields false and this factory binds
        // none itself.
        return when (viewHolder) {

            else -> false
        }
    }


}
