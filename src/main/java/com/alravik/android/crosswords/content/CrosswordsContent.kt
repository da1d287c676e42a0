/*
 * Fetches crossword games through a Retrofit service created on first use. Each fetch is wrapped
 * in a cancelable task that prefers fresh data with a 24-hour cache. The task is recorded in
 * ContentRetriever.lastRequest.
 */
package com.alravik.android.crosswords.content

import com.alravik.android.content.CancelableRequest
import com.alravik.android.core_networking.CachingRetrofitRequest
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.crosswords.content.entities.CrosswordsAllGames
import com.alravik.android.utils.CancelableFutureTask
import com.alravik.android.utils.maybeAddCancelableMainThreadRequest

// Lazily created on first access
var crosswordsContentService: CrosswordsContentService? = null
    get() {
        // The service is created only while the field is null, so later reads reuse the same
        // instance.
        if (field == null) field = ContentRetriever.retrofit.create(CrosswordsContentService::class.java)
        return field
    }
    private set

fun loadCrosswords(
    url: String,
    listener: ContentRetrievalListener<CrosswordsAllGames>
): CancelableRequest {
    return maybeAddCancelableMainThreadRequest(
        ContentRetriever.retrofitInitializer,
        ContentRetriever.lastRequest
    ) {
        // The request sends the PREFER_FRESH headers with a zero lifetime argument.
        val call = crosswordsContentService!!.loadCrosswords(
            url,
            ContentRetriever.CachePolicy.PREFER_FRESH.getRequestHeaders(0L)
        )

        CachingRetrofitRequest
            .BasicBuilder(url, call)
            .withCaching(ContentRetriever.CachePolicy.PREFER_FRESH, ContentRetriever.TWENTY_FOUR_HOURS, crosswordsContentService!!.getCrosswords(url))
            .withListener(listener)
            .build()
            .submit()
    }.also {
        // If the returned request is not a CancelableFutureTask, lastRequest is set to null.
        ContentRetriever.lastRequest = it as? CancelableFutureTask
    }
}
