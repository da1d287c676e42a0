package com.alravik.android.news.features.base.utils

import android.content.Context
import com.alravik.android.news.features.base.view.InlineViewPager
import kotlin.math.roundToInt

/** Sizes of inline galleries. */
object UtilGallery {
    /** Inline gallery images are 16:9. */
    private const val IMAGE_RATIO = 9f / 16f

    /** Lets neighbouring slides peek into the article's side margin (wide on tablets). */
    @JvmStatic
    fun setGalleryPeekWidth(pager: InlineViewPager) {
        pager.setPeekingWidth(UtilAsset.getMarginForTabletArticle(pager.context).toFloat())
    }

    /** The image height in dp of a gallery card [cardWidthDp] dp wide. */
    @JvmStatic
    fun getNativeGalleryHeight(context: Context, cardWidthDp: Int): Int = (cardWidthDp * IMAGE_RATIO).roundToInt()
}
