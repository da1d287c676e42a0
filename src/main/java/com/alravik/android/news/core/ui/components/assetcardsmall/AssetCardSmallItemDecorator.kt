package com.alravik.android.news.core.ui.components.assetcardsmall

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Separates the small asset cards of a vertical list by a divider line: [cardGap] pixels below a
 * card, then the line of [lineWidth] pixels, then [linePadding] pixels above the next card.
 */
class AssetCardSmallItemDecorator(
    private val cardGap: Int,
    private val linePadding: Int,
    private val lineWidth: Int,
    @ColorInt dividerColor: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = dividerColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = cardGap + lineWidth + linePadding
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) <= 0) continue
            val bottom = (child.top + child.translationY).toInt() - linePadding
            canvas.drawRect(
                child.left.toFloat(),
                (bottom - lineWidth).toFloat(),
                child.right.toFloat(),
                bottom.toFloat(),
                paint
            )
        }
    }
}
