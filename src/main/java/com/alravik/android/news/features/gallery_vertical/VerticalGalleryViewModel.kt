/*
 * Builds the flat item list a vertical gallery shows: a title item first, then one item per slide
 * with ad items placed before some slides, and a Taboola header last when TaboolaUtils allows one.
 */
package com.alravik.android.news.features.gallery_vertical

import android.content.Context
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.news.features.base.utils.TaboolaUtils

class VerticalGalleryViewModel(assetGallery: AssetGallery, val frontAssignment: String?, adConfig: AdConfiguration?, val contentUrl: String, isAdFree: Boolean, context: Context) {

    val items = ArrayList<GalleryItem>()

    /**
     * A missing ad configuration yields -1 for both values, which turns ads off.
     */
    private val firstAdPosition: Int = adConfig?.fullscreenGalleryFirstAdAfterSlideNumber ?: -1
    private val adFrequency: Int = adConfig?.fullscreenGalleryAdFrequency ?: -1

    init {
        items.add(GalleryTitleItem(assetGallery))

        var adPosition = 0

        assetGallery.slides.forEachIndexed { index, it ->
            if(!isAdFree && adFrequency > 0 && firstAdPosition >= 0){
                // With first index 2 and frequency 3, ten slides get ads before slides 2, 5 and 8,
                // numbered 0, 1 and 2 by adPosition: title, slide 0, slide 1, ad 0, slide 2, slide
                // 3, slide 4, ad 1, and so on.
                if(index == firstAdPosition){
                    items.add(GalleryAdItem(adPosition++, assetGallery.cst, assetGallery.exclusions, adConfig))
                } else if (index > firstAdPosition && (index - firstAdPosition) % adFrequency == 0) {
                    items.add(GalleryAdItem(adPosition++, assetGallery.cst, assetGallery.exclusions, adConfig))
                }
            }
            items.add(GallerySlideItem(it, assetGallery.title))
        }

        if(TaboolaUtils.insertStandardTaboolaGrouping(context, "vertical_gallery")){
            items.add(TaboolaHeaderItem())
        }
    }

    abstract class GalleryItem(val viewType: Int) {

        companion object {
            /**
             * The page view listener compares adapter item types against these values and tracks
             * only VIEW_TYPE_IMAGE_ITEM.
             */
            const val VIEW_TYPE_TITLE_ITEM = 0
            const val VIEW_TYPE_IMAGE_ITEM = 1
            const val VIEW_TYPE_AD_ITEM = 2
            const val VIEW_TYPE_TABOOLA_ITEM = 3
        }
    }

    class GalleryTitleItem(val assetGallery: AssetGallery) : GalleryItem(VIEW_TYPE_TITLE_ITEM)

    class GallerySlideItem(val image: Image, val galleryTitle: String) : GalleryItem(VIEW_TYPE_IMAGE_ITEM)

    class GalleryAdItem(val adCount: Int, val cst: String?, val categoryExclusions: List<String>?, val adConfig: AdConfiguration?) : GalleryItem(VIEW_TYPE_AD_ITEM)

    class TaboolaHeaderItem : GalleryItem(VIEW_TYPE_TABOOLA_ITEM)
}
