package com.alravik.android.news.features.base.utils

import android.content.Context
import android.view.View
import com.alravik.android.news.R
import kotlin.math.roundToInt

/** Sizes of article assets: pixel/dp conversions and the article's side margin. */
object UtilAsset {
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
}
