/*
 * Text view for a front card's section label, filled in through setData.
 */
package com.alravik.android.common.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

class FrontCardSection(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    fun setData(name: String, color: Int, @ColorInt backgroundColor: Int?) {
        text = name.uppercase()
        setTextColor(color)
        // A null background becomes transparent, so any earlier background is replaced rather than
        // kept.
        setBackgroundColor(backgroundColor ?: Color.TRANSPARENT)
    }
}
