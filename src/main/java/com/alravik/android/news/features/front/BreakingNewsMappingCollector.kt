/*
 * Adapts a breaking news collector to accept UI states, forwarding only each state's breaking news
 * state.
 */
package com.alravik.android.news.features.front

import com.alravik.android.news.features.front.ActivityNavigationViewModel.BreakingNewsState
import com.alravik.android.news.features.front.ActivityNavigationViewModel.UiState

import kotlinx.coroutines.flow.FlowCollector

internal class BreakingNewsMappingCollector(
    private val collector: FlowCollector<BreakingNewsState>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // Nothing is deduplicated here, so repeated states reach the downstream collector again.
        collector.emit(value.breakingNewsState)
    }
}
