/*
 * Adapts a bottom-bar collector to accept UI states, passing on each state's bottom bar, null
 * included, with no filtering or deduplication.
 */
package com.alravik.android.news.features.front

import com.alravik.android.news.features.front.ActivityNavigationViewModel.UiState
import com.alravik.android.news.features.front.domain.BottomBar

import kotlinx.coroutines.flow.FlowCollector

internal class BottomBarMappingCollector(
    private val collector: FlowCollector<BottomBar?>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        collector.emit(value.bottomBar)
    }
}
