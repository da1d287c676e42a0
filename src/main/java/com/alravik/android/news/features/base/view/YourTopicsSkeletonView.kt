/*
 * A placeholder view that inflates the skeleton layout into itself on construction and keeps no
 * state or behaviour beyond that, so there is nothing to call on it.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alravik.android.news.databinding.YourTopicsSkeletonViewBinding

class YourTopicsSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    init {
        YourTopicsSkeletonViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

}
