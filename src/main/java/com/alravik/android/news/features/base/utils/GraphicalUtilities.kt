package com.alravik.android.news.features.base.utils

import android.content.Context

/** Screen measures. */
object GraphicalUtilities {
    /** The display's {width, height} in pixels, in the current orientation. */
    @JvmStatic
    fun getScreenWidthAndHeight(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
