/*
 * Shows a carousel card text whose wording depends on whether a local app is present, underlined
 * by a shared helper, and once attached stops itself and its parent from clipping.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alravik.android.news.R
import com.alravik.android.news.databinding.CarouselCardViewMoreFromLocalBinding
import com.alravik.android.news.features.base.front.FrontUtils

class CarouselCardViewMoreFromLocalView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = CarouselCardViewMoreFromLocalBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(hasLocalApp: Boolean) {
        val descriptionRes: Int
        val linkRes: Int

        // True selects the launch description and link strings, false the download ones; both are
        // resolved from resources on each call, so they follow the current configuration.
        if (hasLocalApp) {
            descriptionRes = R.string.section_more_from_local_title_launch_description
            linkRes = R.string.section_more_from_local_title_launch_link
        } else {
            descriptionRes = R.string.section_more_from_local_title_download_description
            linkRes = R.string.section_more_from_local_title_download_link
        }

        // The description, the link text and the underline color resource go to FrontUtils, and
        // the resulting spannable replaces the text view's contents on every call.
        val spannableString =
                FrontUtils.getUnderlinedSpannable(this.context, this.context.getString(descriptionRes),
                        this.context.getString(linkRes), R.color.links_underline)

        binding.moreFromLocalTextView.text = spannableString
    }

    /**
     * Clipping is cleared after attach, when the parent is set; only the direct parent is touched.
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
