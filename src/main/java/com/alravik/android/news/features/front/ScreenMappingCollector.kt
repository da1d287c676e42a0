/*
 * Adapts a screen collector to accept UI states, forwarding only each state's screen to the
 * wrapped collector.
 */
package com.alravik.android.news.features.front

import com.alravik.android.news.features.front.ActivityNavigationViewModel.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class ScreenMappingCollector(
    private val collector: FlowCollector<Screen>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        collector.emit(value.screen)
    }
}
