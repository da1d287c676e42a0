package com.alravik.android.news.features.caught_up.domain

/**
 * Filters the visible top-stories ids down to those among the candidate ids (popular or
 * entertainment), keeping the feed's order, at most maxItems of them. No candidates give an empty
 * list.
 */
class FilterCatchUpArticlesUseCase {
    operator fun invoke(
        maxItems: Int,
        topStoriesFeedContentIds: List<String>,
        candidateIds: List<String>
    ): List<String> {
        val candidates = candidateIds.toSet()
        return topStoriesFeedContentIds.filter { it in candidates }.distinct().take(maxItems)
    }
}
