package com.alravik.android.news.core.ui.components.trendingitem

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [itemGap] pixels between neighbouring items of a vertical list, none before the first. */
class TrendingItemDecorator(private val itemGap: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = itemGap
        }
    }
}
