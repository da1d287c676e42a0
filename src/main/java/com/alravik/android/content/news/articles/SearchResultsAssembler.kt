/*
 * Takes one page of search results and loads the contents behind its asset ids for the listener.
 * When saveCursor is set, the page cursor is first saved into one of two shared cursors, chosen by
 * isPremium. The listener goes straight to loadContentsList, so loaded contents reach it without
 * passing through this class. When the page has no asset list, an IOException is reported through
 * onError.
 */
package com.alravik.android.content.news.articles

import android.util.Log
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.SearchResults
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import java.io.IOException

/**
 * Loads the contents listed in search results, saving the paging cursor when requested
 */
class SearchResultsAssembler(
    val isProd: Boolean,
    val siteCode: String,
    val saveCursor: Boolean,
    val listener: ContentRetrievalListener<kotlin.collections.List<Content?>>?,
    val isPremium: Boolean = false
):
    ContentRetrievalListener<SearchResults>, CancelableRequest {

    private var cancelable: CancelableRequest? = null

    override fun cancel() {
        cancelable?.cancel()
    }

    override fun isCanceled(): Boolean =
        cancelable?.isCanceled() ?: false

    override fun onResponse(data: SearchResults) {
        // Entries without an id are dropped. The result is null only when assetIds itself is null;
        // an empty list still starts a load.
        val idList = data.assetIds
            ?.mapNotNull { it.id }

        if (saveCursor) {
            // A page with no cursor leaves the cursor saved earlier in place.
            data.cursor?.let { cursor ->
                if (isPremium) {
                    premiumContinuousLoadMoreCursor = cursor
                    Log.d("CURSOR", "premium cursor: $premiumContinuousLoadMoreCursor")
                } else {
                    continuousLoadMoreCursor = cursor
                    Log.d("CURSOR", "regular cursor: $continuousLoadMoreCursor")
                }
            }
        }

        if (idList != null) {
            // The returned request is kept so that cancel and isCanceled can act on the contents
            // load.
            cancelable = loadContentsList(
                isProd,
                idList,
                siteCode,
                ContentRetriever.CachePolicy.PREFER_FRESH,
                300000L,
                true,
                false,
                listener
            )
        } else {
            // Goes through this class's own onError, so the error reaches the listener through
            // invokeCallback(true).
            invokeCallback(true) {
                onError(IOException("404 - not found"))
            }
        }
    }

    override fun onError(e: Exception) {
        invokeCallback(true) {
            listener?.onError(e)
        }
    }
}
