/*
 * Wraps the callback-based breaking-news loader in a suspend function. The request starts with the
 * environment's production flag, and the coroutine resumes once with whatever the listener
 * receives. A failed load reaches callers as an empty list rather than as an exception.
 */
package com.alravik.android.news.features.front.utils

import com.alravik.android.content.news.articles.entities.BreakingNewsArticle
import com.alravik.android.content.news.articles.entities.BreakingNewsFeed
import com.alravik.android.content.news.articles.loadBreakingNews as loadBreakingNewsFeed
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.euclid_repository.IApiEnvironment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Reads the breaking-news feed of the content API in the selected environment. */
class BreakingNewsRemoteDataSource(private val apiEnvironment: IApiEnvironment) {
    /** The feed's articles; none when the feed cannot be read. */
    suspend fun loadBreakingNews(): List<BreakingNewsArticle> = suspendCancellableCoroutine { continuation ->
        loadBreakingNewsFeed(apiEnvironment.isProduction, object : ContentRetrievalListener<BreakingNewsFeed> {
            override fun onResponse(result: BreakingNewsFeed) {
                // A feed whose article list is null also yields an empty list.
                continuation.resume(result.breakingNewsArticles.orEmpty())
            }

            override fun onError(e: Exception) {
                // The exception is neither logged nor passed on, so callers cannot tell a failed
                // load from an empty feed.
                continuation.resume(emptyList())
            }
        })
    }
}
