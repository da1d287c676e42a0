/*
 * Builds the catch-up id list by filtering popular and entertainment article ids against the
 * top-stories feed. It saves both filtered lists and returns the entertainment list when it has
 * any ids, otherwise the popular list.
 */
package com.alravik.android.news.features.caught_up.domain

import com.alravik.android.news.features.popular.GetPopularArticleIdsUsecase

import javax.inject.Inject

class FilterAndFreezeCatchUpIdsUseCase @Inject constructor(
    private val getPopularArticleIdsUsecase: GetPopularArticleIdsUsecase,
    private val getCatchUpEntertainmentArticlesIdsUseCase: GetCatchUpEntertainmentArticlesIdsUseCase,
    private val filterCatchUpArticlesUseCase: FilterCatchUpArticlesUseCase,
    private val saveFrozenCatchUpIdsUseCase: SaveFrozenCatchUpIdsUseCase
) {
    suspend operator fun invoke(
        maxItems: Int,
        topStoriesFeedContentIds: List<String>
    ): List<String> {
        val popularArticlesIds = getPopularArticleIdsUsecase()
        val filteredArticlesList = filterCatchUpArticlesUseCase(
            maxItems, topStoriesFeedContentIds, popularArticlesIds
        )

        val catchUpEntertainmentIds = getCatchUpEntertainmentArticlesIdsUseCase()
        val filteredEntertainmentArticlesList = filterCatchUpArticlesUseCase(
            maxItems, topStoriesFeedContentIds, catchUpEntertainmentIds
        )

        // If entertainment filtering gives [], the popular result is returned. If it gives [a, b],
        // those ids win no matter what the popular list holds.
        val catchUpIdsToFreeze = filteredEntertainmentArticlesList.ifEmpty { filteredArticlesList }
        // Both filtered lists are saved, not only the one returned.
        saveFrozenCatchUpIdsUseCase(filteredArticlesList, filteredEntertainmentArticlesList)

        return catchUpIdsToFreeze.toMutableList()
    }
}
