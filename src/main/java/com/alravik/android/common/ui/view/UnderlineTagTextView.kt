package com.alravik.android.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that underlines the characters from start to end set by [setTextRange] with a bar
 * in the colour set by [setUnderLineColor] (the text colour until one is set), [LINE_DP] thick,
 * drawn below each line the range covers.
 */
class UnderlineTagTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var rangeStart = 0
    private var rangeEnd = 0
    private var underLineColor: Int? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setTextRange(start: Int, end: Int) {
        rangeStart = start
        rangeEnd = end
        invalidate()
    }

    fun setUnderLineColor(color: Int) {
        underLineColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout ?: return
        val end = minOf(rangeEnd, text.length)
        if (rangeStart >= end) return
        paint.color = underLineColor ?: currentTextColor
        val thickness = MetricsKtx.dpToPx(context, LINE_DP).toFloat()
        for (line in layout.getLineForOffset(rangeStart)..layout.getLineForOffset(end)) {
            val from = maxOf(rangeStart, layout.getLineStart(line))
            val to = minOf(end, layout.getLineEnd(line))
            if (from >= to) continue
            val y = totalPaddingTop + layout.getLineBaseline(line) + thickness * 2
            canvas.drawRect(
                totalPaddingLeft + layout.getPrimaryHorizontal(from), y,
                totalPaddingLeft + layout.getPrimaryHorizontal(to), y + thickness, paint
            )
        }
    }

    private companion object {
        const val LINE_DP = 1
    }
}
