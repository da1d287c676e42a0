package com.alravik.android.news.features.front

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class NavLiveDataLauncher(private val navigation: ActivityNavigation) {
    // Launches the collectors for the activity's view model state.
    fun CoroutineScope.launchNavLiveData() {
        launch { collectBottomBarState(navigation) }
        launch { collectScreenState(navigation) }
        // Each launch starts its own child coroutine, so the three collectors run side by side and
        // this function returns without waiting for any of them.
        launch {
            navigation.activityNavigationViewModel.uiState
                .map { uiState -> uiState.breakingNewsState }
                .distinctUntilChanged()
                .collect(BreakingNewsStateCollector(navigation))
        }
    }
}

/** Collects the navigation state until the calling coroutine is cancelled. */
suspend fun observeNavigationState(navigation: ActivityNavigation) = coroutineScope {
    with(NavLiveDataLauncher(navigation)) { launchNavLiveData() }
}
