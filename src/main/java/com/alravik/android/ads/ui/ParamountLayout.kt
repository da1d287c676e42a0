/*
 * Picks the ad's height in onMeasure from the current mode, so changing the mode only takes effect
 * through a new layout pass. The width always comes from the parent's spec; only the height
 * differs per mode.
 */
package com.alravik.android.ads.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Holds a front's ad. [ParamountMode.PARAMOUNT] gives it the full height of its parent (the
 * screen-sized takeover ad), [ParamountMode.POSTER] wraps the ad, [ParamountMode.COLLAPSE] takes
 * no room.
 */
class ParamountLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ParamountMode { PARAMOUNT, POSTER, COLLAPSE }

    var paramountMode: ParamountMode = DEFAULT_PARAMOUNT_MODE_SINGLECOLUMN
        set(value) {
            // The equality check keeps a repeated assignment of the same mode from scheduling a
            // needless layout pass.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (paramountMode) {
            // Takes the full width the parent offers but zero height, so the row stays in place
            // without showing anything.
            ParamountMode.COLLAPSE -> setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0)
            ParamountMode.PARAMOUNT -> {
                // A parent not yet laid out reports height 0, so the screen height is used
                // instead. For example, a parent of 1800 px gives an exact 1800 px, while an
                // unmeasured parent on a 2400 px screen gives 2400 px.
                val height = (parent as? View)?.height?.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            }
            ParamountMode.POSTER -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        /**
         * Single-column fronts start in POSTER; the multicolumn default is only a constant for
         * callers to apply.
         */
        val DEFAULT_PARAMOUNT_MODE_SINGLECOLUMN = ParamountMode.POSTER
        val DEFAULT_PARAMOUNT_MODE_MULTICOLUMN = ParamountMode.COLLAPSE
    }
}
