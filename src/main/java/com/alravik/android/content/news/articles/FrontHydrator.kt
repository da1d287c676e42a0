/*
 * Hydrates a front feed. When the feed lists content ids, the feed may first swap in a big-event
 * module taken from another front, then request the contents. A feed with no content ids goes
 * straight to the listener. Each stage stores its request in cancelable, so cancel reaches
 * whichever request is current.
 */
package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.Transformer
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.impl.ContentFeedImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever

internal class FrontHydrator(
        val isProd: Boolean,
        val siteCode: String,
        val cacheKey: String?,
        val caching: ContentRetriever.CachePolicy,
        val cacheTime: Long,
        val transformer: Transformer<ContentFeed, ContentFeed>? = null,
        val includeSubassets: Boolean,
        val listener: ContentRetrievalListener<ContentFeed>? = null
) : ContentRetrievalListener<ContentFeedImpl>, CancelableRequest {

    var feed: ContentFeedImpl? = null
    /**
     * This is replaced by loadFrontModule's request and then by retrieveFrontContents' request.
     */
    var cancelable: CancelableRequest? = null

    override fun cancel() {
        cancelable?.cancel()
    }

    override fun isCanceled(): Boolean {
        // Reports false before any request has been stored.
        return cancelable?.isCanceled() ?: false
    }

    override fun onError(e: Exception) {
        invokeCallback(true) {
            listener?.onError(e)
        }
    }

    override fun onResponse(data: ContentFeedImpl) {
        this.feed = data
        // A big-event module is swapped for the one from its own front before the contents are loaded.
        if (data.contentsIds != null && data.contentsIds.isNotEmpty()) {
            // Only the first module named "big-event" is used.
            val bigEventModule = data.layoutModules?.find { it.name == "big-event" }
            val frontName = bigEventModule?.bigEventFront
            val moduleName = bigEventModule?.bigEventModule
            // If either field is missing, the swap is skipped and contents load with the layout
            // unchanged.
            if (frontName != null && moduleName != null) {
                this.cancelable = loadFrontModule(isProd, frontName, listener = object : ContentRetrievalListener<ContentFeedImpl> {
                    override fun onError(e: Exception) {
                        // A failed module fetch still loads the contents and keeps the original
                        // module.
                        cancelable = retrieveFrontContents(data, isProd, siteCode, cacheKey, caching, cacheTime, transformer, includeSubassets, listener)
                    }

                    override fun onResponse(response: ContentFeedImpl) {
                        // The swapped module takes the old one's place in layoutModules.
                        // The old one is removed only when the other front supplies a replacement.
                        response.layoutModules?.find { it.name == moduleName }?.let { lm ->
                            val index = data.layoutModules.indexOfFirst { it.name == moduleName }
                            // For [a, X, b] with X matching, index is 1 and the replacement lands
                            // there: [a, X', b]. Duplicates are all removed and the replacement
                            // takes the first one's slot. With no match, index is -1 and it is
                            // appended.
                            data.layoutModules.removeAll { it.name == moduleName }
                            if (index >= 0) data.layoutModules.add(index, lm) else data.layoutModules.add(lm)
                        }
                        cancelable = retrieveFrontContents(data, isProd, siteCode, cacheKey, caching, cacheTime, transformer, includeSubassets, listener)
                    }
                })
            } else {
                this.cancelable = retrieveFrontContents(data, isProd, siteCode, cacheKey, caching, cacheTime, transformer, includeSubassets, listener)
            }
        } else {
            // A null or empty contentsIds leaves nothing to load, so the feed is delivered as is.
            invokeCallback(true) {
                listener?.onResponse(data)
            }
        }
    }
}
