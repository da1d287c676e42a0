/*
 * Draws a divider line below each attached row of a RecyclerView except the last one. Each line
 * spans the list's width inside its left and right padding.
 */
package com.alravik.android.news.features.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.news.R

/** Draws a one-dp line under every row but the last. */
class SimpleDividerItemDecorator(context: Context?) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        // Without a context the colour is 0, which is fully transparent.
        color = context?.let { ContextCompat.getColor(it, R.color.search_divider) } ?: 0
    }
    /**
     * Line height in pixels, from dpToPx for 1 dp, or 1 pixel when there is no context.
     */
    private val height = context?.let { MetricsKtx.dpToPx(it, 1) } ?: 1

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        // childCount - 1 skips the last attached child; with 5 rows on screen 4 lines are drawn,
        // and with 0 or 1 rows none are drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Drawn in onDrawOver, so each line is painted on top of the rows, starting at the
            // child's bottom edge.
            val top = child.bottom.toFloat()
            canvas.drawRect(left, top, right, top + height, paint)
        }
    }
}
