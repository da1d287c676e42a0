/*
 * Keeps a queue of banner articles and publishes its head through a shared flow. loadBreakingNews
 * replaces the queue with the remote articles, adding the debug articles once
 * loadDebugBreakingNews has run. It orders the queue breaking-first and newest-first, drops ids
 * the user closed, and emits the head. removeActiveBreakingNews pops the head, records its id in a
 * capped closed list written back to preferences, and emits the next head or null. The closed list
 * is read once at construction and afterwards kept in memory and saved whole.
 */
package com.alravik.android.news.features.front.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle
import com.alravik.android.euclid_repository.IPreferencesRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BreakingNews(
    private val preferencesRepository: IPreferencesRepository,
    private val dataSource: BreakingNewsRemoteDataSource,
    private val objectMapper: ObjectMapper
) {
    private companion object {
        /**
         * When the closed list grows past this cap, its oldest ids are dropped first.
         */
        const val MAX_CLOSED_BREAKING_NEWS_IDS = 10

        // Sample payload loaded by loadDebugBreakingNews
        const val DEBUG_DATA = """
            [
                {
                    "id": "mock1_USAT",
                    "isBreakingNews": true,
                    "associatedUrl": "https://www.news.example/graphics/interactives/us-nuclear-weapons-expansion-fallout-map/",
                    "headline": "Test Breaking News Banner",
                    "brief": "Scheffler was detained and booked into a Louisville jail Friday morning following a traffic incident near the entrance of Valhalla Golf Club in what he called \"a big misunderstanding.\"",
                    "expirationDate": "2024-05-17T15:03:17Z"
                },
                {
                    "id": "mock2_USAT",
                    "isBreakingNews": false,
                    "associatedAssetId": "73726932007",
                    "associatedUrl": "https://www.news.example/story/sports/golf/pga/2024/05/17/pga-championship-2024-live-updates/73726932007/",
                    "headline": "Test News Banner",
                    "brief": "Scheffler was detained and booked into a Louisville jail Friday morning following a traffic incident near the entrance of Valhalla Golf Club in what he called \"a big misunderstanding.\"",
                    "expirationDate": "2024-05-17T15:03:17Z"
                }
            ]
        """
    }

    /**
     * Breaking articles sort ahead of others; within the same flag, the newer date comes first,
     * using dateCreated and falling back to dateModified. If either date is missing the pair
     * compares equal, and the stable sortWith keeps their source order. Example: an old breaking
     * article precedes a newer non-breaking one.
     */
    private val comparator: Comparator<BreakingNewsArticle> = Comparator { article1, article2 ->
        val d1 = if (article1?.dateCreated != null) article1.dateCreated else article1?.dateModified
        val d2 = if (article2?.dateCreated != null) article2.dateCreated else article2?.dateModified

        if (article1?.isBreakingNews == true && article2?.isBreakingNews != true) {
            return@Comparator -1
        } else if (article2?.isBreakingNews == true && article1?.isBreakingNews != true) {
            return@Comparator 1
        }

        if(d1 != null && d2 != null) {
            if (d1.after(d2)) {
                return@Comparator -1
            } else if (d1.before(d2)) {
                return@Comparator 1
            }
        }

        return@Comparator 0
    }

    /**
     * With no replay, a collector that subscribes after an emit never sees that value, and emit
     * suspends until current collectors take it.
     */
    private val _breakingArticleMutableSharedFlow = MutableSharedFlow<BreakingNewsArticle?>()
    val breakingArticleSharedFlow = _breakingArticleMutableSharedFlow.asSharedFlow()
    private val breakingArticles = mutableListOf<BreakingNewsArticle>()
    /**
     * A mutable copy of the stored ids; changes reach storage only through the assignments below.
     */
    private val closedBreakingNewsIds = preferencesRepository.closedBreakingNewsIds.toMutableList()
    private var loadMockData = false

    // Use for debugging purposes ONLY!!
    private val mockData = mutableListOf<BreakingNewsArticle>()

    /**
     * Null when the queue is empty, and that null is what gets emitted.
     */
    private val nextBreakingNewsArticle: BreakingNewsArticle?
        get() = breakingArticles.getOrNull(0)

    suspend fun removeActiveBreakingNews() {
        if(breakingArticles.isNotEmpty()) {
            val article = breakingArticles.removeAt(0)
            closedBreakingNewsIds.add(article.id)
            // Trims from the front, so 11 ids become 10 by dropping the oldest.
            while(closedBreakingNewsIds.size > MAX_CLOSED_BREAKING_NEWS_IDS) {
                closedBreakingNewsIds.removeAt(0)
            }

            preferencesRepository.closedBreakingNewsIds = closedBreakingNewsIds
        }

        // Emits even when nothing was removed, so collectors always get the current head.
        _breakingArticleMutableSharedFlow.emit(nextBreakingNewsArticle)
    }

    suspend fun loadBreakingNews() {
        val articles = dataSource.loadBreakingNews()
        breakingArticles.clear()
        breakingArticles.addAll(articles)

        if(loadMockData) {
            breakingArticles.addAll(mockData)
        }

        if(breakingArticles.isNotEmpty()) {
            if(breakingArticles.size > 1) {
                breakingArticles.sortWith(comparator)
            }

            // Closed ids are filtered out after sorting, leaving the remaining order intact.
            breakingArticles.removeIf {
                closedBreakingNewsIds.contains(it.id)
            }
        }

        _breakingArticleMutableSharedFlow.emit(nextBreakingNewsArticle)
    }


    /**
     * Parses the debug JSON only on the first call; later calls reuse the parsed list.
     */
    private fun loadMockDataInternal() {
        if(mockData.isEmpty()) {
            objectMapper.readValue(DEBUG_DATA, object : TypeReference<List<BreakingNewsArticle>>() {})?.apply {
                mockData.addAll(this)
            }
        }
    }

    /**
     * Does not emit by itself; the debug articles appear on the next loadBreakingNews. Their ids
     * are removed from the closed list and saved, so they can show again after being dismissed.
     */
    fun loadDebugBreakingNews() {
        loadMockData = true
        loadMockDataInternal()
        val ids = mockData.map { it.id }

        closedBreakingNewsIds.removeAll {
            ids.contains(it)
        }
        preferencesRepository.closedBreakingNewsIds = closedBreakingNewsIds
    }
}
