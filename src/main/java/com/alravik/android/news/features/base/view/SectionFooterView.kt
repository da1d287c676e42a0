/*
 * Renders a section footer inside a FrameLayout. Its layout type is read once from styled
 * attributes at construction. setData then sets horizontal margins for that type and either shows
 * the footer link with its click action or hides the footer container.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.applyWideScreenMarginRule
import com.alravik.android.news.databinding.SectionFooterViewBinding
import com.alravik.android.news.features.base.news.modules.model.SectionData

class SectionFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: SectionFooterViewBinding =
        SectionFooterViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var type: SectionViewType = SectionViewType.FULL_WIDTH

    init {
        // Reuses the SectionHeaderView styleable; the integer at index 0 selects a SectionViewType
        // by ordinal, the default 0 gives its first constant, and an out-of-range value throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SectionHeaderView,
            defStyleAttr,
            0
        ).apply {
            try {
                type = SectionViewType.values()[getInteger(
                    0,
                    0
                )]
            } finally {
                // Recycling in finally returns the TypedArray even when the ordinal lookup throws.
                recycle()
            }
        }
    }

    fun setData(data: SectionData, isCollapsed: Boolean) {
        // Margins are applied before the content on every call.
        setViewParams()
        setupUi(data, isCollapsed)
    }

    private fun setViewParams() {
        // Full-width sections use the wide-screen margin when that rule applies and the full
        // padding otherwise; every other type gets the card padding.
        val horizontalMargin = when {
            type == SectionViewType.FULL_WIDTH && context.applyWideScreenMarginRule -> context.horizontalMarginWideScreen()
            type == SectionViewType.FULL_WIDTH -> resources.getDimensionPixelOffset(R.dimen.section_full_padding)
            else -> resources.getDimensionPixelOffset(R.dimen.section_card_padding)
        }
        binding.sectionFooterContainer.let {
            (it.layoutParams as MarginLayoutParams).apply {
                leftMargin = horizontalMargin
                rightMargin = horizontalMargin
                // Assigning the params back makes the view re-layout with the new margins.
                it.layoutParams = this
            }
        }
    }

    private fun setupUi(data: SectionData, isCollapsed: Boolean) {
        // The footer appears only when the data asks for it and the section is expanded.
        if (data.showFooter && !isCollapsed) {
            binding.sectionFooterContainer.let { container ->
                container.visibility = View.VISIBLE
                // The listener is replaced on each call, so rebinding to other data drops the
                // earlier callback.
                container.setOnClickListener {
                    data.onFooterLink.invoke()
                }
            }
            binding.linkTextView.let {
                it.visibility = View.VISIBLE
                it.text = data.footerLink
            }
        } else {
            // Only the container's visibility is changed here; linkTextView keeps whatever
            // visibility it had before.
            binding.sectionFooterContainer.visibility = View.GONE
        }
    }
}
