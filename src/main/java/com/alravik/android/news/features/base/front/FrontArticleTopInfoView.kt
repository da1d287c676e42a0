package com.alravik.android.news.features.base.front

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The label above a front headline: the topic hat or the content's label in its accent colour,
 * optionally followed by the secondary label in its own colour.
 */
class FrontArticleTopInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setData(viewModel: FrontContentViewModel, useTopicHat: Boolean, showAppendedTopInfo: Boolean) {
        val label: CharSequence? = viewModel.topic?.displayName?.takeIf { useTopicHat && it.isNotBlank() } ?: viewModel.topInfo
        if (label.isNullOrBlank()) {
            visibility = GONE
            return
        }
        val text = SpannableStringBuilder().appendColored(label, viewModel.accentColor)
        val appended = viewModel.appendedTopInfo
        if (showAppendedTopInfo && !appended.isNullOrBlank()) {
            text.append("  ").appendColored(appended, viewModel.appendedAccentColor)
        }
        setText(text)
        visibility = VISIBLE
    }

    /** A colour of -1 (unresolved) leaves the text in the view's own colour. */
    private fun SpannableStringBuilder.appendColored(part: CharSequence, color: Int): SpannableStringBuilder {
        val start = length
        append(part)
        if (color != -1) setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
