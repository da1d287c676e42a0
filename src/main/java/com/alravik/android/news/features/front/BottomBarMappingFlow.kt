/*
 * Wraps a flow of UI states as a flow of their nullable bottom bars, mapped one element at a time
 * by the collector adapter.
 */
package com.alravik.android.news.features.front

import com.alravik.android.news.features.front.ActivityNavigationViewModel.UiState
import com.alravik.android.news.features.front.domain.BottomBar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the [Flow] of [UiState] mapping it to a [Flow] of [BottomBar]
 */
internal class BottomBarMappingFlow(
    private val flow: Flow<UiState>
) : Flow<BottomBar?> {

    /**
     * Each call collects the upstream flow anew and suspends until it completes.
     */
    override suspend fun collect(collector: FlowCollector<BottomBar?>) {
        flow.collect(
            collector = BottomBarMappingCollector(
                collector = collector
            )
        )
    }
}
