/*
 * Shows a placeholder for the suggested-topics module by inflating its binding layout into this
 * FrameLayout at construction; nothing needs to be set afterwards.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.alravik.android.news.databinding.SuggestedTopicsSkeletonViewBinding

class SuggestedTopicsSkeletonView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        SuggestedTopicsSkeletonViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
