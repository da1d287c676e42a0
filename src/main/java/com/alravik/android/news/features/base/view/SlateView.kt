/*
 * A FrameLayout that fills itself with the blank_slate_view layout. All three constructors set the
 * same full-width, wrap-content LinearLayout params and then inflate, so the view is built the
 * same way from code or from XML.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alravik.android.news.R

class SlateView : FrameLayout {
    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout
                .LayoutParams.WRAP_CONTENT
        )
        // Passing this as the root attaches the inflated content as children of this view.
        View.inflate(context, R.layout.blank_slate_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout
                .LayoutParams.WRAP_CONTENT
        )
        View.inflate(context, R.layout.blank_slate_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout
                .LayoutParams.WRAP_CONTENT
        )
        View.inflate(context, R.layout.blank_slate_view, this)
    }
}
