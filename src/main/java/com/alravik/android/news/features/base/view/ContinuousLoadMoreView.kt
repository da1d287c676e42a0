/*
 * Inflates the load-more row layout into this linear layout, sized to full width and content
 * height.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.alravik.android.news.R

class ContinuousLoadMoreView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Kotlin runs this block in all three constructors after the super call; a parent that adds
     * the view with its own layout params replaces these.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.continuous_load_more_view, this)
    }
}
