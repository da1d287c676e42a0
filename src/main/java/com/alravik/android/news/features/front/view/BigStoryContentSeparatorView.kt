/*
 * Holds the divider drawn between supporting story rows in the big story card. It has no state or
 * data binding; constructing it inflates its layout and sets full-width, content-height params.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alravik.android.news.databinding.BigStoryContentSeparatorViewBinding

class BigStoryContentSeparatorView @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) : FrameLayout(
        context, attrs, defStyleAttr) {

    init {
        // The binding is not kept, since nothing is bound after inflation.
        BigStoryContentSeparatorViewBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
