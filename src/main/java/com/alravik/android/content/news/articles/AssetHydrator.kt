/*
 * Receives one fetched asset, optionally loads the assets it refers to and attaches them, then
 * hands the asset to the wrapped listener. When onResponse decides to hydrate, it records the
 * parent in the shared stackContents under its id and starts one batch load of the filtered child
 * ids through loadAssets. It removes the parent again once that batch succeeds or fails. cancel
 * and isCanceled forward to that batch request, so they have no effect until a child load has
 * started.
 */
package com.alravik.android.content.news.articles

import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Asset
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.ContentList
import com.alravik.android.content.news.articles.impl.AssetImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever

internal class AssetHydrator(
    val isProd: Boolean,
    val siteCode: String,
    val caching: ContentRetriever.CachePolicy,
    val cacheTime: Long,
    val mainThreadCallback: Boolean,
    val includeGallerySlides: Boolean,
    val recursive: Boolean,
    val stackContents: StackContents,
    val listener: ContentRetrievalListener<AssetImpl>
): ContentRetrievalListener<AssetImpl>, CancelableRequest {
    var asset: Asset? = null
    var cancelable: CancelableRequest? = null

    override fun cancel() {
        cancelable?.cancel()
    }

    override fun isCanceled(): Boolean {
        return cancelable?.isCanceled() ?: false
    }

    override fun onResponse(data: AssetImpl) {
        asset = data
        // Hydrate only when three checks pass: lists and articles need recursive, galleries need
        // includeGallerySlides, and there must be child ids. For example, a ContentList with
        // recursive false, or an AssetGallery with includeGallerySlides false, goes straight to
        // the listener unchanged.
        if (
            (recursive || data !is ContentList && data !is Article)
            && (includeGallerySlides || data !is AssetGallery)
            && data.assetIds.isNotEmpty()
        ) {
            // Added before the child load starts and removed in both callbacks below, so the entry
            // lasts exactly as long as the batch.
            stackContents[data.id] = data
            cancelable = loadAssets(
                isProd,
                stackContents.filterIds(data.assetIds),
                siteCode,
                caching,
                cacheTime,
                false,
                includeGallerySlides = includeGallerySlides,

                // Sub-assets are loaded without their own sub-assets.
                recursive = false,
                listener = object: ContentRetrievalListener<List<AssetImpl>> {
                    override fun onResponse(result: List<AssetImpl>) {
                        // result covers only the filtered ids, so the full assetIds list is passed
                        // with it to addInProgressAssets before the parent is populated.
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
                },
                stackContents = stackContents
            )
        } else {
            invokeCallback(mainThreadCallback) {
                listener.onResponse(data)
            }
        }
    }

    /**
     * The asset itself failed, so no child load was started and stackContents is left untouched.
     */
    override fun onError(e: Exception) {
        invokeCallback(mainThreadCallback) {
            listener.onError(e)
        }
    }
}
