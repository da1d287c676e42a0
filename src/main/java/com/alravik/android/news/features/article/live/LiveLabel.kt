/*
 * A text view for the live label on live articles. Its text, font, red background, white text and
 * padding are fixed at construction, and it stays hidden until isLiveArticle(true) is called. On
 * every layout pass it rewrites its own right margin from a dimension resource.
 */
package com.alravik.android.news.features.article.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.alravik.android.news.R

/**
 * LiveLabel is a view that shows the live label for live articles.
 */
class LiveLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Starts hidden, so a label that is never told its article is live never shows.
        visibility = View.GONE
        text = resources.getString(R.string.live_label)
        typeface = ResourcesCompat.getFont(context, R.font.unify_sans_bold)
        setBackgroundResource(R.color.breaking_news_red)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.asset_labels_live_padding_horizontal)
        val verticalPadding = resources.getDimensionPixelOffset(R.dimen.asset_labels_live_padding_vertical)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * The cast needs a parent that supplies MarginLayoutParams; any other params type throws
     * ClassCastException here. The margin is set again on each layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val layoutParams: ViewGroup.MarginLayoutParams = getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dpr_medium_spacing)
        setLayoutParams(layoutParams)
    }

    /**
     * true shows the label, and false removes it from layout (GONE, not INVISIBLE).
     */
    fun isLiveArticle(isLive: Boolean) {
        visibility = if (isLive) View.VISIBLE else View.GONE
    }
}
