/*
 * A tab label view that inflates its layout into itself. setData puts the given text into its
 * single text view, and SectionYourTopicsTabs uses one as the custom view of each topic tab.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.alravik.android.news.databinding.SectionTabContentBinding

class SectionTabContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SectionTabContentBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    fun setData(
        text: String
    ) {
        binding.tabItemTextView.text = text
    }
}
