/*
 * Inflates the tag layout into this frame, keeps its UnderlineTagTextView, and forwards text and
 * colour to it.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.widget.FrameLayout
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.news.R

/** A tappable topic tag: its label underlined in the tag colour. */
class TagView(context: Context) : FrameLayout(context) {

    private val label: UnderlineTagTextView

    init {
        inflate(context, R.layout.tag_view, this)
        label = findViewById(R.id.tag_text)
    }

    var text: CharSequence
        get() = label.text
        set(value) {
            // Each new text resets the label's text range to cover all of it, from 0 to its
            // length.
            label.text = value
            label.setTextRange(0, value.length)
        }

    fun setColor(color: Int) {
        label.setTextColor(color)
    }
}
