/*
 * Inflates a fixed carousel card layout into itself and, once attached, turns off child and
 * padding clipping on itself and its direct parent so content drawn past its bounds stays visible.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alravik.android.news.R

class CarouselCardViewAllView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.carousel_card_view_all_view, this, true)
    }

    /**
     * The parent is known by the time the view is attached; only the immediate parent is changed,
     * not further ancestors.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.clipChildren = false
        this.clipToPadding = false

        // Also keep the parent from clipping this view
        (this.parent as? ViewGroup)?.let { parent ->
            parent.clipChildren = false
            parent.clipToPadding = false
        }
    }
}
