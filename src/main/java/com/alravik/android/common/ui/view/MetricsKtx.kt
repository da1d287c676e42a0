/*
 * Converts dp to pixels and back using the display density, rounding to the nearest pixel. At
 * density 1.5, 3 dp is 4.5 px, which rounds to 5.
 */
package com.alravik.android.common.ui.view

import android.content.Context
import kotlin.math.roundToInt

object MetricsKtx {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun pxToDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()
}

fun Context.dpToPx(dp: Int): Int = MetricsKtx.dpToPx(this, dp)

fun Context.pxToDp(px: Int): Int = MetricsKtx.pxToDp(this, px)
