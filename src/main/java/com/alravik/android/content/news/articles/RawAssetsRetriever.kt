/*
 * Issues one raw content request per asset id, with this object as the shared listener for all of
 * them, and gives the listener one combined list once every request has reported back. load sets a
 * countdown to the number of ids and starts the requests. Each response is stored under the id
 * read from its own data, and each response or tolerated error counts down through checkComplete.
 * At zero, the stored maps are emitted in the order of assetIds. With requireAll set, an error
 * goes straight to the listener and is not counted down.
 */
package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.impl.contentapi.RawContentWrapper
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever

/**
 * Internal class for batching up multiple requests to the raw content api
 */
internal class RawAssetsRetriever(
    val requireAll: Boolean,
    val isProd: Boolean,
    val assetIds: List<String>,
    val siteCode: String,
    val caching: ContentRetriever.CachePolicy,
    val cacheTime: Long,
    val recursive: Boolean,
    val listener: ContentRetrievalListener<List<Map<*,*>>>?
): ContentRetrievalListener<Map<*,*>>, CancelableRequest {

    private var canceled = false
    /**
     * Requests still unanswered; every call to checkComplete lowers it by one.
     */
    var resultCountdown = 0
    val resultMap: MutableMap<String, Map<*,*>> = LinkedHashMap()
    val activeRequests: MutableList<CancelableRequest> = ArrayList()

    fun load(): CancelableRequest {
        // Set before any request starts, so a response that arrives while the loop is still
        // running counts down from the full total.
        resultCountdown = assetIds.size
        for (assetId in assetIds) {
            activeRequests.add(
                loadRawContent(
                    isProd,
                    assetId,
                    siteCode,
                    caching,
                    cacheTime,
                    false,
                    recursive,
                    this
                )
            )
        }
        return this
    }

    override fun cancel() {
        if (!canceled) {
            canceled = true
            for (activeRequest in activeRequests) {
                activeRequest.cancel()
            }
        }
    }

    override fun isCanceled(): Boolean =
        canceled

    override fun onResponse(data: Map<*, *>) {
        val wrapper = RawContentWrapper(data)
        val wrapperId = wrapper.id
        if (wrapperId != null) {
            // The key comes from the response, not from the requested id, so a response with no
            // id, or a different id, is missing from the final list.
            resultMap[wrapperId] = data
        }
        checkComplete()
    }

    override fun onError(e: Exception) {
        if (requireAll) {
            listener?.onError(e)
        } else {
            checkComplete()
        }
    }

    private fun checkComplete() {
        resultCountdown--

        if (resultCountdown == 0) { // all complete
            // For assetIds ["a","b","c"], where "b" failed and the responses arrived as c then a,
            // the list is [a, c].
            val orderedList = ArrayList<Map<*,*>>()
            for (id in assetIds) {
                val map = resultMap[id]
                if (map != null) {
                    orderedList.add(map)
                }
            }
            listener?.onResponse(orderedList)
        }
    }
}
