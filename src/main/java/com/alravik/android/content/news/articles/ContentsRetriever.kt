/*
 * Loads several content items in parallel, one loadContent call per id with itself as listener,
 * and delivers the results as a list ordered like assetIds. A countdown set to the id count is
 * lowered by each response and, unless requireAll is set, by each error. Reaching zero triggers
 * the single success callback. With requireAll, the first error cancels all active requests and is
 * reported in place of a result.
 */
package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever

internal class ContentsRetriever(
    val requireAll: Boolean,
    val isProd: Boolean,
    val assetIds: List<String>,
    val siteCode: String,
    val caching: ContentRetriever.CachePolicy,
    val cacheTime: Long,
    val mainThreadCallback: Boolean,
    val includeSubassets: Boolean,
    val listener: ContentRetrievalListener<List<Content?>>?
): ContentRetrievalListener<Content>, CancelableRequest {
    private var canceled: Boolean = false
    var resultCountdown: Int = 0
    val resultMap: MutableMap<String, Content> = mutableMapOf()
    val activeRequests: MutableList<CancelableRequest> = mutableListOf()

    fun load(): CancelableRequest {
        // An empty id list completes right away with an empty result
        if (assetIds.isEmpty()) {
            resultCountdown = 1
            checkComplete()
            return this
        }
        resultCountdown = assetIds.size
        assetIds.forEach {
            activeRequests.add(loadContent(isProd, it, siteCode, caching, cacheTime, false, includeSubassets, this))
        }
        return this
    }

    override fun cancel() {
        if (!canceled) {
            canceled = true
            activeRequests.forEach(CancelableRequest::cancel)
        }
    }

    override fun isCanceled(): Boolean {
        return canceled
    }

    override fun onResponse(data: Content) {
        synchronized(this) {
            resultMap[data.id] = data
            checkComplete()
        }
    }

    override fun onError(e: Exception) {
        if (requireAll) {
            synchronized(this) {
                // canceled doubles as the failure flag: once the first error has cancelled
                // everything, later errors return here without calling the listener again.
                if (canceled) return
                cancel()
            }
            invokeCallback(mainThreadCallback) {
                listener?.onError(e)
            }
        } else {
            synchronized(this) {
                checkComplete()
            }
        }
    }

    private fun checkComplete() {
        resultCountdown -= 1
        if (resultCountdown == 0) {
            invokeCallback(mainThreadCallback) {
                // Missing ids are skipped, so the list can be shorter than assetIds, although the
                // listener type allows null entries.
                listener?.onResponse(
                    assetIds.mapNotNull {
                        resultMap[it]
                    }
                )
            }
        }
    }
}
