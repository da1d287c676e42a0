/*
 * Scales and optionally fades ViewPager2 pages around a reference offset, maxScale, which is
 * learned from the first fractional position the transformer sees. Nothing happens unless
 * pageMarginPx is positive and animationEnabled is set. Margin and padding can be changed later
 * through the setters.
 */
package com.alravik.android.news.features.caught_up

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class CaughtUpPageTransformer constructor(
    private var pageMarginPx: Int,
    private var viewPaddingPx: Int
) : ViewPager2.PageTransformer {

    companion object {
        private const val DEFAULT_FADE_FACTOR = 0.5f
    }

    private var maxScale: Float = 0f

    var fadeEnabled: Boolean = false
    var fadeFactor: Float = DEFAULT_FADE_FACTOR
    var animationEnabled: Boolean = false

    fun setPageMargin(marginPixels: Int) {
        pageMarginPx = marginPixels
    }

    fun setViewPadding(padding: Int) {
        viewPaddingPx = padding
    }

    override fun transformPage(
        page: View,
        position: Float /* Position of page relative to the current front-and-center position of the pager. 0 is front and center. 1 is one full page position to the right, and -1 is one page position to the left.*/
    ) {
        if (pageMarginPx > 0 && animationEnabled) {
            page.setPadding(pageMarginPx / 3, viewPaddingPx, pageMarginPx / 3, viewPaddingPx)
            // Once maxScale is set to a value between 0 and 1, it stays fixed. A position of
            // exactly 0 or 1 leaves it at 0, and the next call tries again.
            if (maxScale == 0f) {
                if (position > 0 && position < 1) {
                    maxScale = position
                }
            }
            val scaleFactor = position - maxScale
            val scale = abs(scaleFactor)

            if (scaleFactor <= -1 || scaleFactor >= 1) {
                if (fadeEnabled) page.alpha = fadeFactor
            } else if (scaleFactor == 0f) {
                page.scaleX = 1 + maxScale
                page.scaleY = 1 + maxScale

                page.alpha = 1f
            } else {
                // Example with maxScale 0.2 and fadeFactor 0.5: a page at position 0.7 has
                // scaleFactor 0.5, so its scale is 1.1 and its alpha is max(0.5, 0.5) = 0.5.
                val scaleValue: Float = 1 + maxScale * (1 - scale)

                page.scaleX = scaleValue
                page.scaleY = scaleValue

                if (fadeEnabled) page.alpha = max(fadeFactor, 1 - scale)
            }
        }
    }

}
