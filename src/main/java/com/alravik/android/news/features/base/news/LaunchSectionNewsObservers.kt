package com.alravik.android.news.features.base.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launch observers for section information, each in its own coroutine of this scope.
 *
 * @param fragment - the [SectionNewsListFragment] containing this method call.
 */
internal fun CoroutineScope.launchSectionNewsObservers(fragment: SectionNewsListFragment) {
    // Each observer runs in its own coroutine, so a suspending collect in one cannot delay the
    // start of the others.
    launch {
        observeSectionData(fragment)
    }
    launch {
        observeSectionState(fragment)
    }
    launch {
        collectSectionNewsEvents(fragment)
    }
}
