/*
 * Takes one raw content map and passes it on, sometimes after first fetching the child assets it
 * lists. When recursive is set and the map lists asset ids, it starts a RawAssetsRetriever for
 * those children. Once that batch completes, only the original parent map is delivered and the
 * child results are ignored. Otherwise the map is delivered at once. Every delivery, whether a
 * success or an error, goes through invokeCallback with mainThreadCallback.
 */
package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.RawContentWrapper
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever

internal class RawContentHydrator(
    val isProd: Boolean,
    val siteCode: String,
    val caching: ContentRetriever.CachePolicy,
    val cacheTime: Long,
    val mainThreadCallback: Boolean,
    val recursive: Boolean,
    val listener: ContentRetrievalListener<Map<*,*>>
): ContentRetrievalListener<Map<*,*>>, CancelableRequest {

    /**
     * Holds the child batch once it has started. Until then, cancel does nothing and isCanceled
     * returns false.
     */
    var cancelable: CancelableRequest? = null

    override fun cancel() {
        cancelable?.cancel()
    }

    override fun isCanceled(): Boolean =
        cancelable?.isCanceled() ?: false

    override fun onResponse(data: Map<*, *>) {
        // Kept so that the parent map, not the child list, is what the batch listener delivers.
        val content = data
        val wrapper = RawContentWrapper(data)
        val assetIds = wrapper.extractAssetIds()
        if (recursive && assetIds.isNotEmpty()) {
            // requireAll is false, so children that fail only count down. Children are loaded
            // recursively unless the parent type is PHOTOS, CONTENT_LIST or TEXT; for a PHOTOS
            // parent, for example, its children are fetched without fetching their own children.
            cancelable = RawAssetsRetriever(false,
                isProd,
                assetIds,
                siteCode,
                caching,
                cacheTime,
                wrapper.type != Content.ContentType.PHOTOS &&
                        wrapper.type != Content.ContentType.CONTENT_LIST &&
                        wrapper.type != Content.ContentType.TEXT,
                object : ContentRetrievalListener<List<Map<*,*>>> {
                    // The child assets are only fetched here; the original content is what gets delivered
                    override fun onResponse(data: List<Map<*, *>>) {
                        invokeCallback(mainThreadCallback) {
                            listener.onResponse(content)
                        }
                    }

                    override fun onError(e: Exception) {
                        invokeCallback(mainThreadCallback) {
                            listener.onError(e)
                        }
                    }
                })
                .load()
        } else {
            // Without a child batch, the data is delivered directly.
            invokeCallback(mainThreadCallback) {
                listener.onResponse(data)
            }
        }
    }

    override fun onError(e: Exception) {
        invokeCallback(mainThreadCallback) {
            listener.onError(e)
        }
    }
}
