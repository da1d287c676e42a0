package com.alravik.android.news.features.media_news_list

import android.content.Context
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.news.features.configuration.ApiEnvironmentManager

/**
 * Loads the galleries of the day in pictures by id, with their slides, and hands them over in the
 * order of the ids. Ids that are not galleries, or could not be loaded, are left out; a failed
 * load hands over null.
 */
class DayInPicturesMultiLoader private constructor(
    private val context: Context?,
    private val galleryIds: List<String>
) {

    interface GalleriesLoaderListener {
        fun getGalleries(assetGalleries: MutableList<AssetGallery>?)
    }

    class GalleryBuilder(private val context: Context?) {
        private var ids: List<String> = emptyList()

        fun withIds(ids: List<String>): GalleryBuilder {
            this.ids = ids.toList()
            return this
        }

        fun build(): DayInPicturesMultiLoader = DayInPicturesMultiLoader(context, ids)
    }

    private var request: CancelableRequest? = null

    fun load(listener: GalleriesLoaderListener) {
        val context = context
        if (context == null) {
            listener.getGalleries(null)
            return
        }
        request?.cancel()
        request = loadContentsList(
            ApiEnvironmentManager.isProduction(context),
            galleryIds,
            includeSubassets = true,
            listener = object : ContentRetrievalListener<List<Content?>> {
                override fun onResponse(result: List<Content?>) {
                    listener.getGalleries(result.filterIsInstance<AssetGallery>().toMutableList())
                }

                override fun onError(e: Exception) {
                    listener.getGalleries(null)
                }
            }
        )
    }

    fun cancel() {
        request?.cancel()
        request = null
    }
}
