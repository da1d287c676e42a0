/*
 * Watches the navigation controller's back stack; on each new entry it gives the section ribbon
 * content if the top-stories tab is showing and has no tag yet, then passes the destination id to
 * the ribbon view model.
 */
package com.alravik.android.news.features.front

import com.alravik.android.news.R
import com.alravik.android.news.features.base.view.Ribbon
import kotlinx.coroutines.flow.collectLatest

internal class BackStackObserver(private val navigation: ActivityNavigation) {
    suspend fun observeBackStack() {
        // collectLatest drops an unfinished block when a newer entry arrives, so only the latest
        // destination is acted on.
        navigation.navController.currentBackStackEntryFlow.collectLatest { navBackStackEntry ->
            val currentDestination = navBackStackEntry.destination
            if (currentDestination.id == R.id.top_stories_tab) {
                val tag = navigation.sectionRibbon.tag
                // Add Section Ribbon when it does not exist.
                if (tag == null) {
                    Ribbon.setContent(navigation.sectionRibbon, navigation.ribbonViewModel)
                }
            }
            // Runs for every destination, not only the top-stories tab.
            navigation.ribbonViewModel.setUp(currentDestination.id)
        }
    }
}
