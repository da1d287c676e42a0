/*
 * Receives one fetched content item and starts side loads for its exclusion, its emphasis profile
 * image and its delegate. It can also attach the item's sub-assets before passing it to the
 * wrapped listener. Only the sub-asset batch delays the listener; the exclusion, emphasis and
 * delegate loads are left to their own listeners, and their requests are not kept. The item sits
 * in the shared stackContents for the length of the sub-asset batch and is removed on success or
 * failure. cancel and isCanceled act only on that batch.
 */
package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentList
import com.alravik.android.content.news.articles.impl.AssetImpl
import com.alravik.android.content.news.articles.impl.ContentImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever

internal class ContentHydrator(
    val isProd: Boolean,
    val siteCode: String,
    val caching: ContentRetriever.CachePolicy,
    val cacheTime: Long,
    val mainThreadCallback: Boolean,
    val includeSubassets: Boolean,
    val stackContents: StackContents,
    val listener: ContentRetrievalListener<Content>
): ContentRetrievalListener<ContentImpl>, CancelableRequest {
    var cancelable: CancelableRequest? = null
    var content: Content? = null

    override fun cancel() {
        cancelable?.cancel()
    }

    override fun isCanceled(): Boolean {
        return cancelable?.isCanceled() ?: false
    }

    override fun onResponse(data: ContentImpl) {
        content = data
        loadExclusion(
            isProd,
            data.id,
            ExclusionListener(data)
        )
        // Emphasis items also load the content named by profileImageId, passing includeSubassets
        // through.
        if (data.isEmphasis) {
            loadContent(
                isProd,
                data.profileImageId,
                siteCode,
                caching,
                cacheTime,
                includeSubassets = includeSubassets,
                listener = EmphasisListener(data)
            )
        }
        if (data.delegateId != null) {
            // The delegate load does not pass includeSubassets, so that argument takes
            // loadContent's default.
            loadContent(
                isProd,
                data.delegateId,
                siteCode,
                caching,
                cacheTime,
                listener = DelegateListener()
            )
        }
        // Galleries and lists never get sub-assets here, and children load with recursive and
        // includeGallerySlides both false, so hydration stops one level down.
        if (data.assetIds.isNotEmpty() && includeSubassets && data !is AssetGallery && data !is ContentList) {
            stackContents.add(content!!)
            cancelable = loadAssets(
                isProd,
                stackContents.filterIds(data.assetIds),
                siteCode,
                caching,
                cacheTime,
                false,
                includeGallerySlides = false,
                recursive = false,
                stackContents = stackContents,
                listener = object: ContentRetrievalListener<List<AssetImpl>> {
                    override fun onResponse(result: List<AssetImpl>) {
                        data.populateAssets(stackContents.addInProgressAssets(data.assetIds, result))
                        stackContents.remove(data.id)
                        invokeCallback(mainThreadCallback) {
                            listener.onResponse(data)
                        }
                    }

                    override fun onError(e: Exception) {
                        stackContents.remove(data.id)
                        invokeCallback(mainThreadCallback) {
                            listener.onError(e)
                        }
                    }
                }
            )
        } else {
            // Without sub-assets, the listener is called at once, while the side loads above may
            // still be running.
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
