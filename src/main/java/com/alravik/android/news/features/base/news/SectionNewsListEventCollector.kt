/*
 * Dispatches one-off view model events to the fragment. These cover binding content and home page
 * data, refreshing the local and your-sections views, applying paramount ad mode, redrawing the
 * adapter, and opening publication selection.
 */
package com.alravik.android.news.features.base.news

import kotlinx.coroutines.flow.FlowCollector

internal class SectionNewsListEventCollector(private val fragment: SectionNewsListFragment) : FlowCollector<SectionNewsListEvent> {
    override suspend fun emit(value: SectionNewsListEvent) {
        when (value) {
            is SectionNewsListEvent.BindContent -> {
                // Home page data is applied before the module check, so it updates even when the
                // content itself is dropped.
                value.hp4uData?.let {
                    fragment.homePage = it.homePage
                    fragment.homePage?.setTBLHomePageListener(fragment.tblHomePageListener)
                    fragment.sectionName = it.sectionName ?: ""
                }
                // Content whose module name no longer matches the view model's current module is
                // ignored, which discards stale results.
                if (value.navModule.name == fragment.sectionNewsListFragmentViewModel.navModule.name) {
                    fragment.setData(value.contentFeed, value.contentLoader, value.refreshTaboola)
                }
            }
            is SectionNewsListEvent.UpdateLocalItems -> {
                fragment.updateLocalItemsView()
            }
            is SectionNewsListEvent.UpdateYourSections -> {
                fragment.updateYourSectionsView()
            }
            is SectionNewsListEvent.ParamountMode -> {
                fragment.updateParamountMode(value.mode, value.adCount)
            }
            is SectionNewsListEvent.HideParamountAd -> {
                fragment.hideParamountAd(value.adCount)
            }
            SectionNewsListEvent.NotifyAdapterDataSetChanged -> {
                // If no adapter exists yet, this event has no effect.
                fragment.frontAdapter?.notifyDataSetChanged()
            }
            SectionNewsListEvent.LaunchPublicationSelection -> {
                fragment.launchActivityPublicationSelection()
            }
        }
    }
}
