package com.alravik.android.news.features.base.utils

import android.content.Context
import android.view.View
import com.alravik.android.content.news.articles.entities.Asset
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.news.R
import kotlin.math.roundToInt

/** Sizes of article assets: pixel/dp conversions and the article's side margin. */
object UtilAsset {
    /** The web view's default font size in CSS pixels: 1em. */
    private const val WEB_VIEW_DEFAULT_FONT_SIZE = 16f

    @JvmStatic
    fun getPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun getDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()

    /** The view's width in dp, less [marginPx] on each side. */
    @JvmStatic
    fun getWidthDp(context: Context, view: View, marginPx: Int): Int = getDp(context, view.width - 2 * marginPx)

    /**
     * The side margin of article content in pixels: article_margin, or on tablets whatever more
     * keeps the content no wider than native_tablet_article_max_content_width.
     */
    @JvmStatic
    fun getMarginForTabletArticle(context: Context): Int {
        val res = context.resources
        val margin = res.getDimensionPixelSize(R.dimen.article_margin)
        if (!res.getBoolean(R.bool.isTablet)) return margin
        val maxContent = res.getDimensionPixelSize(R.dimen.native_tablet_article_max_content_width)
        return maxOf(margin, (res.displayMetrics.widthPixels - maxContent) / 2)
    }

    /** An image's orientation; a gallery's is its first slide's; null for any other asset or none. */
    @JvmStatic
    fun getAssetOrientation(asset: Asset?): Image.Orientation? = when (asset) {
        is Image -> asset.orientation
        is AssetGallery -> asset.slides?.firstOrNull()?.orientation
        else -> null
    }

    /** An article text size in sp as a font size in em of an article web page (16 sp is 1em). */
    @JvmStatic
    fun getEm(textSize: Float): Float = textSize / WEB_VIEW_DEFAULT_FONT_SIZE
}
