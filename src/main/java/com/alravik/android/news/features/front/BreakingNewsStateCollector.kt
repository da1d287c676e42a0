/*
 * Applies each breaking news state to the navigation object, either showing the article or hiding
 * breaking news.
 */
package com.alravik.android.news.features.front

import com.alravik.android.news.features.front.ActivityNavigationViewModel.BreakingNewsState

import kotlinx.coroutines.flow.FlowCollector

internal class BreakingNewsStateCollector(
    private val navigation: ActivityNavigation
) : FlowCollector<BreakingNewsState> {

    override suspend fun emit(value: BreakingNewsState) {
        when (value) {
            is BreakingNewsState.Displayed -> {
                // A displayed but hidden state is handled the same as a removed one: both call
                // hideBreakingNews with true.
                if (value.hidden) {
                    navigation.hideBreakingNews(true)
                } else {
                    navigation.showBreakingNews(value.article)
                }
            }

            is BreakingNewsState.Removed -> {
                navigation.hideBreakingNews(true)
            }
        }
    }
}
