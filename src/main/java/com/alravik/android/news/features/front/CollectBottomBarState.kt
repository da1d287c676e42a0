/*
 * Drives the navigation's bottom bar from the view model's UI state.
 */
package com.alravik.android.news.features.front

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectBottomBarState(navigation: ActivityNavigation) {
    // Deduplicating after mapping skips states whose bottom bar is unchanged.
    BottomBarMappingFlow(
        flow = navigation.activityNavigationViewModel.uiState
    )
        .distinctUntilChanged()
        .collect(
            collector = BottomBarStateCollector(
                navigation = navigation
            )
        )
}
