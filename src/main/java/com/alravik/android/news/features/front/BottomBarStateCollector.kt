/*
 * Terminal collector that hands every bottom bar value, null included, to the navigation object
 * for binding.
 */
package com.alravik.android.news.features.front

import com.alravik.android.news.features.front.domain.BottomBar

import kotlinx.coroutines.flow.FlowCollector

class BottomBarStateCollector(private val navigation: ActivityNavigation) : FlowCollector<BottomBar?> {
    override suspend fun emit(value: BottomBar?) {
        navigation.bindNavigationBottomBarState(value)
    }
}
