/*
 * Wraps a ViewPager2 in a plain ViewGroup so the pager can size itself to its tallest child
 * instead of needing a fixed height. Both constructors create the pager, which is exposed through
 * viewPager2 for a TabLayoutMediator and has swiping turned off, so the user cannot drag between
 * pages.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class TimeRangeViewPager : ViewGroup
{
    constructor(context: Context) : super(context) {
        viewPager2 = createPager(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewPager2 = createPager(context)
    }

    val viewPager2: ViewPager2

    private fun createPager(context: Context): ViewPager2 {
        val pager = ViewPager2(context)
        pager.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        pager.setUserInputEnabled(false)
        addView(pager)
        return pager
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager2.adapter
        set(adapter) {
            viewPager2.setAdapter(adapter)
        }

    fun setOffscreenPageLimit(limit: Int) {
        viewPager2.setOffscreenPageLimit(limit)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The pager covers this view's whole area, in this view's local coordinates.
        viewPager2.layout(0, 0, this.width, this.height)
    }

    // Measures each pager child with the given width and no height limit, then forces the pager to
    // the tallest result. For children of 300 and 420 pixels the pager gets EXACTLY 420; with no
    // children, or a tallest height of 0, it gets the incoming height spec unchanged. This view
    // then reports the width and height sizes from those specs.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pagerCount = viewPager2.childCount
        val pagerChildHeight = (0 until pagerCount)
            .map(viewPager2::getChildAt)
            .map { child ->
                child.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                child.measuredHeight
            }.maxOfOrNull { it }

        val pagerHeightSpec = pagerChildHeight
            ?.takeIf { it != 0 } // Ignore pagerChildHeight if is == 0
            ?.let { MeasureSpec.makeMeasureSpec(it, MeasureSpec.EXACTLY) }
            ?: heightMeasureSpec // Use heightMeasureSpec as fallback

        viewPager2.measure(widthMeasureSpec, pagerHeightSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(pagerHeightSpec)
        )
    }
}
