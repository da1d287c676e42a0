package com.alravik.android.news.features.front

import com.alravik.android.news.features.front.ActivityNavigationViewModel.UiState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the [Flow] of [UiState] mapping it to a [Flow] of [Screen]
 */
internal class ScreenMappingFlow(
    private val flow: Flow<UiState>
) : Flow<Screen> {

    /**
     * Each collect starts a fresh upstream collection through a new ScreenMappingCollector.
     */
    override suspend fun collect(collector: FlowCollector<Screen>) {
        flow.collect(
            collector = ScreenMappingCollector(
                collector = collector
            )
        )
    }
}
