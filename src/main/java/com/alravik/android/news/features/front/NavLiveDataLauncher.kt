package com.alravik.android.news.features.front

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class NavLiveDataLauncher(private val navigation: ActivityNavigation) {
    // Launches the collectors for the activity's view model state.
    suspend fun CoroutineScope.launchNavLiveData() {
        launch { navigation.navLiveDataOne() }
        launch { navigation.navLiveDataTwo() }
        // Each launch starts its own child coroutine, so the three collectors run side by side and
        // this function returns without waiting for any of them.
        launch {
            navigation.activityNavigationViewModel.uiState
                .map { uiState -> uiState.breakingNewsState }
                .collect { breakingNewsState ->
                    when (breakingNewsState) {
                        // An incoming banner hides the views and a gone banner shows them again.
                        InComingBreakingNewsState -> navigation.shouldHideViews()
                        InGoneBreakingNewsState -> navigation.shouldShowViews()
                    }
                }
        }
    }
}
