/*
 * Loads the popular articles in two steps: the ids are fetched on the data dispatcher, then the
 * contents for those ids are requested on the main dispatcher, and null entries are dropped before
 * the caller's listener sees the list. launchRequest ties that load to a lifecycle. It starts
 * getRequest in the owner's lifecycle scope, waits until that scope is cancelled, and then cancels
 * the content request. If the ids cannot be fetched, the error goes to the listener's onError on
 * the main dispatcher and no content request is made.
 */
package com.alravik.android.news.features.popular

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The popular articles: the ids of the top posts, then their contents from the content API, in
 * the order of the ids.
 */
class GetPopularArticlesUseCase @Inject constructor(
    private val getPopularArticleIdsUseCase: GetPopularArticleIdsUsecase,
    private val dataDispatcher: CoroutineDispatcher,
    private val mainDispatcher: MainCoroutineDispatcher
) {

    /** Loads the popular articles for as long as the owner's lifecycle lasts. */
    fun launchRequest(
        lifecycleOwner: LifecycleOwner,
        isProduction: Boolean,
        listener: ContentRetrievalListener<List<Content>>?,
        cachePolicy: ContentRetriever.CachePolicy,
        maxAge: Long = 300000L,
        siteCode: String
    ) {
        // The coroutine stays suspended after the load starts, so the request lives as long as the
        // lifecycle scope; when the scope is cancelled, awaitCancellation throws and the finally
        // block runs.
        lifecycleOwner.lifecycleScope.launch(mainDispatcher) {
            val request = getRequest(isProduction, listener, cachePolicy, maxAge, siteCode)
            try {
                awaitCancellation()
            } finally {
                // The request is null when the ids failed, and then there is nothing to cancel.
                request?.cancel()
            }
        }
    }

    /** Starts the load; the request returned can cancel it, null when the ids could not be had. */
    suspend fun getRequest(
        isProduction: Boolean,
        listener: ContentRetrievalListener<List<Content>>?,
        cachePolicy: ContentRetriever.CachePolicy,
        maxAge: Long,
        siteCode: String
    ): CancelableRequest? {
        val ids = try {
            withContext(dataDispatcher) { getPopularArticleIdsUseCase() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The error is reported on the main dispatcher, and returning null tells the caller
            // that no content request exists.
            withContext(mainDispatcher) { listener?.onError(e) }
            return null
        }
        return withContext(mainDispatcher) {
            loadContentsList(
                isProduction,
                ids,
                siteCode,
                cachePolicy,
                maxAge,
                listener = object : ContentRetrievalListener<List<Content?>> {
                    override fun onResponse(result: List<Content?>) {
                        // Contents that could not be loaded arrive as null entries and are
                        // dropped, keeping the order of the rest; for example, 10 ids with 2
                        // missing give 8 articles.
                        listener?.onResponse(result.filterNotNull())
                    }

                    override fun onError(e: Exception) {
                        listener?.onError(e)
                    }
                }
            )
        }
    }
}
