/*
 * Wraps a ViewPager2 so its neighbouring pages peek in at the sides. Side padding narrows each
 * page, disabled clipping lets the neighbours draw into that padding, and a
 * CaughtUpPageTransformer styles pages while they scroll. The adapter, current item and page
 * callbacks are passed straight through to the inner pager. The animation and fade setters only
 * change the transformer, while setPageMargin keeps the transformer margin and the side padding
 * equal.
 */
package com.alravik.android.news.features.caught_up

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.news.R

class CaughtUpViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val viewPager2: ViewPager2
    private val pageTransformer: CaughtUpPageTransformer

    init {
        viewPager2 = ViewPager2(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // Clipping is turned off on both this frame and the pager, so pages drawn in the padding
        // area stay visible.
        clipChildren = false
        clipToPadding = false
        addView(viewPager2)
        viewPager2.apply {
            clipChildren = false
            clipToPadding = false
            overScrollMode = RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
            // Keeps two pages on each side laid out, so the peeking neighbours exist before the
            // user scrolls.
            offscreenPageLimit = 2
        }

        // The transformer gets the same side margin and 15 dp value that are used for the pager
        // padding below.
        pageTransformer = CaughtUpPageTransformer(
            MetricsKtx.dpToPx(
                context,
                context.resources.getInteger(R.integer.caught_up_page_margin)
            ),
            MetricsKtx.dpToPx(
                context,
                15
            )
        )

        viewPager2.setPageTransformer(pageTransformer)
        viewPager2.setPadding(
            MetricsKtx.dpToPx(
                context,
                context.resources.getInteger(R.integer.caught_up_page_margin)
            ),
            MetricsKtx.dpToPx(context, 15),
            MetricsKtx.dpToPx(
                context,
                context.resources.getInteger(R.integer.caught_up_page_margin)
            ),
            MetricsKtx.dpToPx(context, 15)
        )
    }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager2.adapter
        set(value) {
            viewPager2.adapter = value
        }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager2.registerOnPageChangeCallback(callback)
    }

    /**
     * The setter jumps straight to the page, with no smooth scroll.
     */
    var currentItem: Int
        get() = viewPager2.currentItem
        set(value) = viewPager2.setCurrentItem(value, false)

    fun setAnimationEnabled(enable: Boolean) {
        pageTransformer.animationEnabled = enable
    }

    fun setFadeEnabled(fadeEnabled: Boolean) {
        pageTransformer.fadeEnabled = fadeEnabled
    }

    fun setFadeFactor(fadeFactor: Float) {
        pageTransformer.fadeFactor = fadeFactor
    }

    /**
     * marginPixels is used as pixels without conversion, unlike the dp values in init; top and
     * bottom padding are kept as they are.
     */
    fun setPageMargin(marginPixels: Int) {
        pageTransformer.setPageMargin(marginPixels)
        viewPager2.setPadding(
            marginPixels, viewPager2.paddingTop, marginPixels,
            viewPager2.paddingBottom
        )
    }
}
