/*
 * Fetches the live posts of one live story in three stages. It first pages through a content
 * search for post asset ids, then loads the assets whose ids the story does not already hold, then
 * populates any posts that lack their assets. Each callback-based loader is wrapped in
 * suspendCancellableCoroutine, so getLivePosts reads as sequential suspend code. The single
 * searchParams object is given a new cursor before each page request, so page requests must run
 * one at a time, as the paging loop does. Network errors resolve to empty results or are ignored,
 * and none is rethrown.
 */
package com.alravik.android.news.features.article.livepost

import com.alravik.android.content.news.articles.assetSearchQuery
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.LivePostArticle
import com.alravik.android.content.news.articles.entities.LiveStoryArticle
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.content.news.articles.impl.contentapi.SearchResults
import com.alravik.android.content.news.articles.loadContentApi
import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.content.news.articles.populateContent
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.utils.IsApiInProductionUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.coroutines.resume

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * One instance serves one live story, which is supplied at creation through the assisted factory
 * declared below.
 */
class LivePostContentRetriever @AssistedInject constructor(
    private val isProductionUseCase: IsApiInProductionUseCase,
    @Assisted private val liveStoryArticle: LiveStoryArticle
) {

    private companion object {
        /**
         * Page size of each search, which is also what the paging loop in getLivePosts uses to
         * tell whether a page was full.
         */
        const val SEARCH_LIMIT: Int = 20
    }

    /**
     * Built once per instance; only the cursor changes between requests, and it is overwritten on
     * every search call.
     */
    private val searchParams: SearchParameters = SearchParameters().apply {
        size = SEARCH_LIMIT
        liveStoryId = liveStoryArticle.id
    }

    /**
     * This method retrieves a list of new live posts for a LiveStory
     *
     * @param isFirstRetrieval defines if this is the first time we are attempting to retrieve
     * live posts for this live story. This determines if we clear already retrieved posts
     * @return list of newly retrieved live posts
     */
    suspend fun getLivePosts(
        isFirstRetrieval: Boolean
    ): List<LivePostArticle> {
        // Clearing first leaves currentAssetIds empty below, so every id found by the search is
        // loaded again.
        if (isFirstRetrieval) {
            liveStoryArticle.clearPosts()
        }
        val livePostAssetIds = mutableListOf<String>()
        // An empty cursor requests the first page.
        var searchResults = getLivePostAssetIds("")
        livePostAssetIds.addAll(searchResults.assetIds)

        // Retrieve the maximum amount of pages possible.
        while (searchResults.assetIds.isNotEmpty() &&
            searchResults.assetIds.size % SEARCH_LIMIT == 0
        ) {
            val nextCursor = searchResults.nextCursor
            searchResults = getLivePostAssetIds(nextCursor)
            livePostAssetIds.addAll(searchResults.assetIds)
        }
        // Ids of posts the story already holds, used to skip reloading them.
        val currentAssetIds = liveStoryArticle.livePosts.map { post -> post.id }

        // filter out any previously retrieved live posts for this live story
        val filteredIds = livePostAssetIds.filter { id -> !currentAssetIds.contains(id) }
        // getAssets also passes its results through the story's filterNewPosts, so the returned
        // list may be smaller than filteredIds.
        val currentLivePosts = getAssets(filteredIds)
        // Suspends until every launched population has finished, so callers receive the posts only
        // after that step.
        populateMissingAssets(currentLivePosts)
        return currentLivePosts
    }

    /**
     * This method retrieves a list of live post asset ids for a given live story
     *
     * @param nextCursor defines the cursor to continue retrieving pages of search results from
     *
     * @return search result holding the next cursor and a list of asset ids
     */
    private suspend fun getLivePostAssetIds(
        nextCursor: String
    ): LivePostSearchResult = suspendCancellableCoroutine { continuation ->
        searchParams.cursor = nextCursor
        // Fills the query template with the search name and the escaped parameters, including the
        // cursor set just above.
        val searchApiQuery = assetSearchQuery.format(
            "asset_liveposts_by_livestory",
            searchParams.toEscapedString()
        )
        loadContentApi(
            isProductionUseCase.execute(Unit),
            searchApiQuery,
            type = SearchResults::class.java,
            listener = object : ContentRetrievalListener<SearchResults> {
                override fun onResponse(data: SearchResults) {
                    val cursor = data.cursor
                    if (cursor != null) {
                        // Quote characters are stripped from the cursor before it is stored and
                        // sent back on the next request.
                        val cleanedCursor = cursor.replace("\"", "")
                        val assetIds = data.assetIds
                        if (assetIds != null) {
                            val livePostIds = mutableListOf<String>()
                            // Null ids inside the response are skipped rather than failing the
                            // page.
                            assetIds.forEach { idContainer ->
                                idContainer.id?.let { livePostIds.add(it) }
                            }
                            continuation.resume(LivePostSearchResult(cleanedCursor, livePostIds))
                            // Returning here prevents a second resume of the continuation at the
                            // fallback below.
                            return
                        }
                    }
                    // A missing cursor or a missing id list is treated as an empty page, which
                    // ends paging in getLivePosts.
                    continuation.resume(LivePostSearchResult("", emptyList()))
                }

                override fun onError(e: Exception) {
                    // The error is dropped without logging and behaves like an empty final page.
                    continuation.resume(LivePostSearchResult("", emptyList()))
                }
            },
            caching = ContentRetriever.CachePolicy.PREFER_FRESH,
            siteCode = defaultSiteCode
        )
    }

    /**
     * This method retrieves the asset objects associated with a list of live post ids
     *
     * @param assetIds list of live post ids
     *
     * @return list of retrieved live post articles
     */
    private suspend fun getAssets(
        assetIds: List<String>
    ) = suspendCancellableCoroutine<List<LivePostArticle>> { continuation ->
        if (assetIds.isEmpty()) {
            // With no ids, the call resolves immediately and makes no network request.
            continuation.resume(emptyList())
            return@suspendCancellableCoroutine
        }
        loadContentsList(
            isProductionUseCase.execute(Unit),
            assetIds,
            defaultSiteCode,
            ContentRetriever.CachePolicy.PREFER_FRESH,
            listener = object : ContentRetrievalListener<List<Content?>> {
                override fun onResponse(data: List<Content?>) {
                    val livePostArticles = mutableListOf<LivePostArticle>()
                    // Null entries and any content that is not a LivePostArticle are dropped.
                    data.forEach { content ->
                        if (content is LivePostArticle) {
                            livePostArticles.add(content)
                        }
                    }
                    val filteredPosts = liveStoryArticle.filterNewPosts(livePostArticles)
                    continuation.resume(filteredPosts)
                }

                override fun onError(e: Exception) {
                    // Errors are logged at debug level and resolve to no posts.
                    Timber.d(e)
                    continuation.resume(emptyList())
                }
            }
        )
    }

    private suspend fun populateMissingAssets(livePostArticles: List<LivePostArticle>) {
        // coroutineScope waits for all child launches, so every post needing population is
        // populated concurrently and the method returns only when all are done.
        coroutineScope {
            livePostArticles.filter { livePostArticle ->
                !livePostArticle.areAssetsPopulated()
            }.forEach { livePostArticle ->
                launch {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        populateContent(
                            isProductionUseCase.execute(Unit),
                            livePostArticle,
                            caching = ContentRetriever.CachePolicy.PREFER_FRESH,
                            listener = object : ContentRetrievalListener<Content> {
                                // The returned content is unused; the call is made for its effect
                                // on livePostArticle.
                                override fun onResponse(data: Content) {
                                    continuation.resume(Unit)
                                }

                                override fun onError(e: Exception) {
                                    // Resuming on error as well lets the launch finish, so one
                                    // failed post cannot stall the scope.
                                    continuation.resume(Unit)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    @AssistedFactory
    interface LivePostContentRetrieverAssistedFactory {
        fun create(
            liveStoryArticle: LiveStoryArticle
        ): LivePostContentRetriever
    }

    /**
     * Cursor for the following page paired with the ids found on the current one.
     */
    private data class LivePostSearchResult(
        val nextCursor: String,
        val assetIds: List<String>
    )
}
