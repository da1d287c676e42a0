/*
 * Renders a gallery as a day-in-pictures module: a section header with the gallery's short
 * headline, a fixed accent color and a formatted date, above a clipped poster image of the first
 * slide with a gallery icon. setData fills all parts in one pass and reapplies wide-screen margins
 * each time, while hideView collapses the inner container.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.alravik.android.common.ui.view.ModuleDivider
import com.alravik.android.content.news.articles.impl.AssetGalleryImpl
import com.alravik.android.news.core.entities.content.fronts.modules.Module
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconType
import com.alravik.android.news.databinding.DayInPicturesViewBinding
import com.alravik.android.news.features.base.news.modules.model.SectionData

import java.text.SimpleDateFormat
import java.util.Locale

class DayInPicturesView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: DayInPicturesViewBinding = DayInPicturesViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(assetGallery: AssetGalleryImpl) {
        setHorizontalMargins()
        setHeader(assetGallery)
        setPoster(assetGallery)
    }

    private fun setHorizontalMargins() {
        binding.containerView.setWideScreenHorizontalMargins()
    }

    private fun setHeader(assetGallery: AssetGalleryImpl) {
        // The modified date wins over the creation date; the pattern prints month and day without
        // padding and a two-digit year, with the US locale so output does not vary with the device
        // locale.
        val formatter = SimpleDateFormat(FORMAT_DATE, Locale.US)
        val date = assetGallery.dateModified?: assetGallery.dateCreated
        val dateString =  formatter.format(date.time)

        // The accent color is looked up by the DayGallery module id rather than taken from the
        // gallery.
        val sectionData = SectionData(
                title = assetGallery.shortHeadline,
                accentBarColor = ((ModuleDivider.Color.get(Module.KnownId.DayGallery))),
                subheading = dateString
        )

        with (binding.sectionHeaderView) {
            setData(sectionData)
            updateAccent(false)
        }
    }

    private fun setPoster(assetGallery: AssetGalleryImpl) {
        // Clipping to the outline makes the image follow the container's outline shape instead of
        // its rectangular bounds.
        binding.posterImageContainer.clipToOutline = true
        binding.mediaIconView.setIcon(MediaIconType.GALLERY)
        binding.posterImageView.setImageUrl(assetGallery.firstSlideUrl)
    }

    /**
     * Only the inner container becomes GONE and takes no space, while this view keeps its own
     * visibility; nothing here shows it again.
     */
    fun hideView() {
        binding.containerView.visibility = View.GONE
    }

    private companion object {
        const val FORMAT_DATE = "M.d.yy"
    }
}
