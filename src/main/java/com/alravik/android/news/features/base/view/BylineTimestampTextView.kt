/*
 * Text view that lays out byline and timestamp text, making one part bold with a typeface span.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alravik.android.common.ui.TypefaceSpan
import com.alravik.android.news.R

class BylineTimestampTextView: androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Joins the parts with two spaces, or with none when firstPart is empty, and bolds only
     * secondPart. The spaces in secondPart become non-breaking spaces so it won't wrap mid-phrase.
     */
    fun setStrings(firstPart: String, secondPart: String) {
        val space = if (firstPart.isNotEmpty()) "  " else ""
        val dateString = secondPart.replace(" ", "\u00a0")
        val published = firstPart + space + dateString
        val publishedSpan = SpannableString(published)
        publishedSpan.setSpan(TypefaceSpan(context, R.font.unify_sans_bold), firstPart.length + space.length, published.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text = publishedSpan
    }

    fun setArticleTopStrings(byline: String, timestamp: String) {
        val cushion = if (byline.isNotEmpty()) "\n" else ""
        val bylineUpdateTimestampText = byline + cushion + timestamp
        // Bold starts at "Updated" inside the timestamp, shifted by the byline plus newline. For
        // example, byline By Staff (8) with "Updated" at 0 gives 9. With no "Updated" and an empty
        // byline, indexOf's -1 is clamped to 0.
        val timestampIndex = (timestamp.indexOf("Updated") + byline.length + cushion.length).coerceAtLeast(0)
        val resultSpan = SpannableString(bylineUpdateTimestampText)
        resultSpan.setSpan(TypefaceSpan(context, R.font.unify_sans_bold), timestampIndex, bylineUpdateTimestampText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text = resultSpan
    }
}
