/*
 * Drives screen navigation from the view model's UI state, suspending while collecting.
 */
package com.alravik.android.news.features.front

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun collectScreenState(navigation: ActivityNavigation) {
    // Deduplicating after mapping means a repeated screen triggers no navigation.
    ScreenMappingFlow(
        flow = navigation.activityNavigationViewModel.uiState
    )
        .distinctUntilChanged()
        .collect(
            collector = ScreenStateCollector(
                navigation = navigation
            )
        )
}
