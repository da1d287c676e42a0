package com.alravik.android.news.features.base.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Cards of a horizontal personalize carousel: [leftRightMargin] before the first and after the
 * last card, [horizontalGap] between neighbouring cards and [bottomMargin] below every card.
 */
class PersonalizeCarouselItemDecorator(
    private val bottomMargin: Int,
    private val horizontalGap: Int,
    private val leftRightMargin: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) leftRightMargin else 0
        outRect.right = if (position == last) leftRightMargin else horizontalGap
        outRect.bottom = bottomMargin
    }
}
