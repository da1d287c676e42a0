package com.alravik.android.common.ui

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Sets a text range in the font resource [fontRes]; the default typeface when it can't be loaded. */
class TypefaceSpan(context: Context, @FontRes fontRes: Int) : MetricAffectingSpan() {
    private val typeface: Typeface? = runCatching { ResourcesCompat.getFont(context, fontRes) }.getOrNull()

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        typeface?.let { paint.typeface = it }
    }
}
