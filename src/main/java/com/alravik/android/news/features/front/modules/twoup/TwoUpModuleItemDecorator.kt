package com.alravik.android.news.features.front.modules.twoup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Side-by-side items (wide screens): [horizontalMargin] at the outer edges, half a [verticalMargin]
 * gap on each side between neighbours.
 */
class TwoUpModuleItemDecorator(private val verticalMargin: Int, private val horizontalMargin: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) horizontalMargin else verticalMargin / 2
        outRect.right = if (position == last) horizontalMargin else verticalMargin / 2
    }
}

/** Stacked items (narrow screens): [horizontalMargin] on both sides of each item. */
class TwoUpModuleHorizontalItemDecorator(private val horizontalMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalMargin
        outRect.right = horizontalMargin
    }
}
