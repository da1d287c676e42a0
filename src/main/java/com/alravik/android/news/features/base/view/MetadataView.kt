/*
 * Shows a content item's metadata row: a section label, timestamp, date and save icon, inflated
 * from MetadataViewBinding and attached to this view. The constructor reads a forced theme from
 * XML attributes, and that theme then picks the text colors and the unfilled save drawable.
 * Callers pass a FrontContentViewModel to setData, which fills each child in turn and hides any
 * child whose data is missing. The save click listener and the saved-state refresh are separate
 * calls that act on the same save view.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alravik.android.common.ui.view.FrontCardSection
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.ViewTheme
import com.alravik.android.news.databinding.MetadataViewBinding
import com.alravik.android.news.features.base.SectionEnum
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.utils.Utils

class MetadataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing attachToRoot as true makes the inflated layout a child of this FrameLayout, so every
     * binding view lives inside this view.
     */
    private val binding = MetadataViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // forced theme only applies to timestamp, date and save views - for section views, use FrontContentViewModel data directly
    private var forceTheme = ViewTheme.DEFAULT

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.MetadataView, defStyleAttr, 0
        )
        try {
            // The first styleable attribute is read as an integer and used as an index into
            // ViewTheme's declaration order; when the attribute is unset, the default 0 picks the
            // first entry. The typed array is recycled in finally even if the indexing throws.
            forceTheme = ViewTheme.values()[typedArray.getInteger(0, 0)]
        } finally {
            typedArray.recycle()
        }
    }

    fun setData(
        model: FrontContentViewModel, iconStatusListener: IconStatusUpdateRegistrationListener? = null
    ) {
        // Each setter sets the visibility of its own child, so one call fully resets a reused
        // view.
        with(binding) {
            setSection(model, sectionView)
            setTimestamp(model, timestampTextView)
            setDate(model, dateTextView)
            setSave(model, saveView, iconStatusListener)
        }
    }

    fun setSaveClickListener(listener: View.OnClickListener?) {
        binding.saveView.setOnClickListener(listener)
    }

    /**
     * Resolves the section name to a SectionEnum and turns that entry's highlight color resource
     * into a packed color int.
     */
    @ColorInt
    private fun getSectionFrontHighlightColor(sectionStringValue: String) = ContextCompat.getColor(
        binding.sectionView.context, SectionEnum.toUpperCaseValueOf(
            sectionStringValue, binding.sectionView.context
        ).navFrontHighlightColor
    )

    /**
     * Returns null when the matching SectionEnum has no background color resource, so no
     * background color is passed to the section view.
     */
    @ColorInt
    private fun getSectionFrontBackgroundColor(sectionStringValue: String): Int? {
        return SectionEnum.toUpperCaseValueOf(
            sectionStringValue, binding.sectionView.context
        ).navFrontBackgroundColor?.let {
            ContextCompat.getColor(
                binding.sectionView.context, it
            )
        }
    }

    private fun setSection(data: FrontContentViewModel, sectionView: FrontCardSection) {
        if (data.section.isNullOrEmpty()) {
            sectionView.visibility = GONE
            return
        } else {
            sectionView.visibility = VISIBLE
        }
        val section = data.section
        val subSection = data.subsection
        // The subsection styles the label only if it maps to a known section. For example, a
        // subsection "x" that resolves to SectionEnum.DEFAULT falls back to section, which the
        // early return above has already shown to be non-empty.
        val sectionStringValue = if (!subSection.isNullOrEmpty() && SectionEnum.DEFAULT != SectionEnum.toUpperCaseValueOf(
                subSection, sectionView.context
            )
        ) {
            subSection
        } else section!!
        val sectionHighlightColor = getSectionFrontHighlightColor(sectionStringValue)
        val sectionBackgroundColor = getSectionFrontBackgroundColor(sectionStringValue)
        // The label prefers sectionDisplayName, then subsection, then section, taking each one
        // only when the ones before it are empty.
        val sectionDisplayName =
            if (!data.sectionDisplayName.isNullOrEmpty()) data.sectionDisplayName else if (!subSection.isNullOrEmpty()) subSection else section
        sectionView.setData(sectionDisplayName!!, sectionHighlightColor, sectionBackgroundColor)
    }

    private fun setTimestamp(data: FrontContentViewModel, timestampTextView: AppCompatTextView) {
        val timestamp = data.timestamp
        if (timestamp.isNullOrEmpty()) {
            timestampTextView.visibility = GONE
            return
        } else {
            timestampTextView.visibility = VISIBLE
        }
        // The forced theme overrides the metadata text color; DEFAULT keeps text_metadata.
        val textColorRes = when (forceTheme) {
            ViewTheme.DEFAULT -> R.color.text_metadata
            ViewTheme.LIGHT -> R.color.gray4
            ViewTheme.DARK -> R.color.white
        }
        val textColor = ContextCompat.getColor(timestampTextView.context, textColorRes)
        timestampTextView.setTextColor(textColor)
        timestampTextView.setText(timestamp)
        // TalkBack reads a spoken form of the timestamp built by Utils rather than the raw text.
        timestampTextView.contentDescription = Utils.getTalkbackTime(timestamp)
    }

    private fun setDate(data: FrontContentViewModel, dateTextView: AppCompatTextView) {
        val date = data.date
        if (date.isNullOrEmpty()) {
            dateTextView.visibility = GONE
            return
        } else {
            dateTextView.visibility = VISIBLE
        }
        val textColorRes = when (forceTheme) {
            ViewTheme.DEFAULT -> R.color.text_metadata
            ViewTheme.LIGHT -> R.color.gray4
            ViewTheme.DARK -> R.color.white
        }
        val textColor = ContextCompat.getColor(dateTextView.context, textColorRes)
        dateTextView.setTextColor(textColor)
        dateTextView.setText(date)
        // Unlike the timestamp, the date string is read aloud exactly as shown.
        dateTextView.contentDescription = date
    }

    private fun setSave(
        data: FrontContentViewModel,
        saveView: SavedArticleIcon,
        iconStatusListener: IconStatusUpdateRegistrationListener?
    ) {
        // -10 marks content that shows no save icon
        if (data.saveIcon == -10) {
            saveView.visibility = GONE
            return
        } else {
            saveView.visibility = VISIBLE
        }

        // Only the unfilled drawable follows the theme; the filled drawable is the same for every
        // theme.
        val imageRes = when (forceTheme) {
            ViewTheme.DEFAULT -> R.drawable.save_unfilled
            ViewTheme.LIGHT -> R.drawable.save_unfilled_gray4
            ViewTheme.DARK -> R.drawable.save_unfilled_white
        }
        saveView.init(data.id, R.drawable.saved_filled, imageRes, data.title)
        // When a listener is given, the icon is registered on every setData call so it can follow
        // later saved-state changes.
        iconStatusListener?.registerForSavedArticleUpdates(saveView)
    }

    fun refreshContentBySavedState(isSaved: Boolean) {
        // A false value does nothing, so this call never switches the icon back when an article is
        // unsaved.
        if (isSaved) {
            binding.saveView.updateImage()
        }
    }

    /**
     * This only hides the section; a later setData with a non-empty section makes it visible
     * again.
     */
    fun hideSection() {
        binding.sectionView.visibility = GONE
    }
}
