/*
 * Loads a list of assets in parallel, one loadAsset request per id with itself as each request's
 * listener. It reports them to the optional listener as one list in the order of assetIds.
 * resultCountdown starts at the number of ids, and each response or tolerated error lowers it by
 * one; the callback fires when it reaches zero. With requireAll, the first error cancels every
 * active request and is reported instead of any result.
 */
package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.impl.AssetImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever

internal class AssetsRetriever(
    val requireAll: Boolean,
    val isProd: Boolean,
    val assetIds: List<String>,
    val siteCode: String,
    val caching: ContentRetriever.CachePolicy,
    val cacheTime: Long,
    val mainThreadCallback: Boolean,
    val includeGallerySlides: Boolean,
    val recursive: Boolean,
    val stackContents: StackContents,
    val listener: ContentRetrievalListener<List<AssetImpl>>?
): ContentRetrievalListener<AssetImpl>, CancelableRequest {
    private var canceled: Boolean = false
    private var failed: Boolean = false
    /**
     * Set in load; an empty id list uses 1 so that its single checkComplete call reaches zero.
     */
    var resultCountdown: Int = 0
    val resultMap: MutableMap<String, AssetImpl> = mutableMapOf()
    val activeRequests: MutableList<CancelableRequest> = mutableListOf()

    fun load(): CancelableRequest {
        // Callback may have already been invoked at this point
        if (assetIds.isEmpty()) {
            resultCountdown = 1
            checkComplete()
        } else {
            resultCountdown = assetIds.size
            assetIds.forEach {
                activeRequests.add(loadAsset(isProd, it, siteCode, caching, cacheTime, false, includeGallerySlides, recursive, stackContents, this))
            }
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

    override fun onResponse(data: AssetImpl) {
        synchronized(this) {
            // Results are keyed by id, so an id listed twice is stored once but appears twice in
            // the delivered list.
            resultMap[data.id] = data
            checkComplete()
        }
    }

    override fun onError(e: Exception) {
        if (requireAll) {
            synchronized(this) {
                // failed ensures only the first of several errors cancels the batch and reaches
                // the listener.
                if (failed) return
                failed = true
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
                // Ids without a stored result are dropped. For example, ids [a, b, c] with b
                // failing and requireAll false count down 3, 2, 1, 0 and deliver [a, c].
                listener?.onResponse(
                    assetIds.mapNotNull {
                        resultMap[it]
                    }
                )
            }
        }
    }
}
