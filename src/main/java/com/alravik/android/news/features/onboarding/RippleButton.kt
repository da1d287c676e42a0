/*
 * A button that keeps its background wrapped in a RippleDrawable. The ripple's color and mask come
 * from styled attributes, with a day/night color resource and a mask drawable resource as
 * fallbacks. The constructor wraps the background set by the style. The overridden setBackground
 * keeps any later background wrapped, and setRippleColor and setMask change the current ripple and
 * store the values for later wraps.
 */
package com.alravik.android.news.features.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alravik.android.news.R

class RippleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatButton(context, attrs, defStyle) {
    private var rippleColor: Int
    private var mask: Drawable?
    private var rippleDrawable: RippleDrawable

    init {
        // Index 0 of the RippleButton styleable is read as the mask drawable and index 1 as the
        // ripple color.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.RippleButton,
            defStyle,
            0
        )

        rippleColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.ripple_color_day_night)
        )

        mask = typedArray.getDrawable(0) ?: ResourcesCompat.getDrawable(
            resources,
            R.drawable.pill_button_ripple_mask,
            context.theme
        )
        // The typed array must not be read after recycling, so both values are copied out first.
        typedArray.recycle()

        // The background already set from attributes becomes the ripple's content layer. Assigning
        // the result on the next line goes through the overridden setBackground, which takes the
        // RippleDrawable branch and sets the color and mask on it again.
        rippleDrawable =
            RippleDrawable(ColorStateList.valueOf(rippleColor), background, mask)
        background = rippleDrawable
    }

    // Any background that is not already a ripple gets wrapped in one using the current color and mask.
    override fun setBackground(background: Drawable?) {
        // An incoming ripple is reused instead of nested, but its color and mask layer are
        // overwritten with this button's values.
        if (background is RippleDrawable) {
            background.setColor(ColorStateList.valueOf(rippleColor))
            background.setDrawableByLayerId(android.R.id.mask, mask)
            rippleDrawable = background
            super.setBackground(background)
        } else {
            rippleDrawable = RippleDrawable(ColorStateList.valueOf(rippleColor),background,mask)
            super.setBackground(rippleDrawable)
        }
    }

    fun setRippleColor(color: Int){
        rippleColor = color
        rippleDrawable.setColor(ColorStateList.valueOf(rippleColor))
    }

    /**
     * The mask layer is replaced by id on the current ripple, so the change shows without building
     * a new drawable.
     */
    fun setMask(mask: Drawable) {
        this.mask = mask
        rippleDrawable.setDrawableByLayerId(android.R.id.mask, mask)
    }
}
