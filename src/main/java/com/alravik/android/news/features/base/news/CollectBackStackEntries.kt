/*
 * Ties the fragment's content to the selected ribbon tab while the top-stories destination is the
 * current back stack entry. Each new entry restarts the work. On top stories it collects ribbon
 * state and resolves the tab's module. It then either shows the promo web view or shows the list
 * and asks the view model to load the module.
 */
package com.alravik.android.news.features.base.news

import android.view.View
import androidx.navigation.fragment.findNavController
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.R
import com.alravik.android.news.features.base.view.RibbonRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SectionNewsListFragment.collectBackStackEntries() {
    findNavController().apply {
        // collectLatest cancels the ribbon collection started for the previous entry as soon as a
        // new entry arrives, so only one ribbon collector runs at a time. For any other
        // destination nothing is collected until top stories is current again.
        currentBackStackEntryFlow.collectLatest { entry ->
            if (entry.destination.id != R.id.top_stories_tab) {
                return@collectLatest // early out
            }
            val tabFlow = ribbonViewModel.ribbonState
            tabFlow.collect(object : FlowCollector<RibbonRepository.RibbonState> {
                override suspend fun emit(value: RibbonRepository.RibbonState) {
                    value.selectedTab?.let { tab ->
                        val navModule = tab.module.children?.getOrNull(0) ?: tab.module
                        if (navModule.navigationType == NavModule.NavType.WEBPAGE) {
                            hideRecyclerView()
                            // Storing the web module as navModule below means a later list tab is
                            // compared against it in the name check of the else branch.
                            this@collectBackStackEntries.recyclerView?.adapter = null
                            promoArticleView?.visibility = View.VISIBLE
                            this@collectBackStackEntries.navModule = navModule
                            promoViewContainer?.setData(navModule.url)
                        } else {
                            promoArticleView?.visibility = View.GONE
                            showRecyclerView()
                            // Content is reloaded by force only when the module name or the ribbon
                            // property id changed; otherwise the view model reloads only when its
                            // own state calls for it.
                            if (this@collectBackStackEntries.navModule.name != navModule.name || ribbonPropertyId != tab.property?.id) {
                                this@collectBackStackEntries.navModule = navModule
                                ribbonPropertyId = tab.property?.id
                                sectionNewsListFragmentViewModel.loadNavModule(
                                    this@collectBackStackEntries.navModule,
                                    forceRefresh = true,
                                    loadContext = createLoadContext()
                                )
                            } else {
                                sectionNewsListFragmentViewModel.loadNavModule(
                                    this@collectBackStackEntries.navModule,
                                    forceRefresh = false,
                                    loadContext = createLoadContext()
                                )
                            }
                        }
                    }
                }
            })
        }
    }
}
