/*
 * Resolves related content in two steps. First, a remote source supplies ids for a UUID or a URL,
 * and that list is trimmed. Then a callback-based loader fetches content for those ids, using the
 * production flag from the API environment. The callback is wrapped in a suspending call, so
 * callers get a plain list or a thrown exception. Profile requests go straight to the remote
 * source.
 */
package com.alravik.android.euclid_repository.parsely.related

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.euclid_repository.IApiEnvironment
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RelatedContentRepositoryImpl(
        private val relatedIdsRemoteSource: RelatedIdsRemoteSource,
        private val environmentInfo: IApiEnvironment
): RelatedContentRepository {

    override suspend fun getProfile(uuid: String, url: String, apikey: String) {
        relatedIdsRemoteSource.getProfile(uuid,url, apikey)
    }

    override suspend fun getFirstByUrl(url: String): Content? {
        // take(1) keeps only the first id. If the loader returns no content, firstOrNull gives
        // null.
        val topArticleId = relatedIdsRemoteSource.getIdsByUrl(url).take(1)
        val isProduction = environmentInfo.isProduction()

        return getContentById(topArticleId, isProduction).firstOrNull()
    }

    override suspend fun getByUuid(uuid: String, maxItems: Int): List<Content> {
        // If maxItems is 5 and eight ids come back, only the first five are loaded. A negative
        // maxItems makes take throw.
        val listOfUuids = relatedIdsRemoteSource.getIdsByUuid(uuid).take(maxItems)
        val isProduction = environmentInfo.isProduction()

        return getContentById(listOfUuids, isProduction)
    }

    private suspend fun getContentById(listOfUuids: List<String>, isProduction: Boolean): List<Content> {
        return suspendCancellableCoroutine { upstreamContinuation ->
            // Bridges the callback-based content loader back into the suspended caller
            val listener = object : ContentRetrievalListener<List<Content?>> {
                override fun onResponse(result: List<Content?>) {
                    // Null entries from the loader are dropped, so the result may hold fewer items
                    // than the ids requested.
                    upstreamContinuation.resume(result.filterNotNull())
                }

                override fun onError(e: Exception) {
                    upstreamContinuation.resumeWithException(e)
                }
            }
            loadContentsList(
                    isProd = isProduction,
                    assetIds = listOfUuids,
                    listener = listener
            )
        }
    }
}
