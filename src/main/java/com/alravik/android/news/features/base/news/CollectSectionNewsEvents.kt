package com.alravik.android.news.features.base.news

/**
 * Starts flow collection of events from [SectionNewsListFragmentViewModel].
 *
 * @param fragment - the [SectionNewsListFragment] containing this method call.
 */
internal suspend fun collectSectionNewsEvents(fragment: SectionNewsListFragment) {
    // This call suspends until the events flow completes or the calling coroutine is cancelled.
    fragment.sectionNewsListFragmentViewModel.events.collect(SectionNewsListEventCollector(fragment))
}
