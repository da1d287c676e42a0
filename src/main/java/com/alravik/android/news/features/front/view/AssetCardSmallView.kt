/*
 * Renders one front-page item as a compact card: setData takes a FrontContentViewModel and pushes
 * its labels, poster, media icon, headline, brief, metadata and ad text into the inflated binding,
 * each through its own private setter. Every setter sets the visibility of its views again on each
 * call, so the same card can be bound to another item without leftover state. The brief and the ad
 * text exclude each other: an ad item hides the brief and shows its description instead. Taps on
 * the whole card and on the save control are wired by two separate listener setters.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconType
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView
import com.alravik.android.news.databinding.AssetCardSmallViewBinding
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.MetadataView

class AssetCardSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout at construction, so every child view exists before
     * any setter runs.
     */
    private val binding: AssetCardSmallViewBinding = AssetCardSmallViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Default params make the card span its parent's width and take its content's height when
        // it is added without params of its own.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The icon status listener may be null and is only forwarded to the metadata view.
     */
    fun setData(model: FrontContentViewModel, iconStatusListener: IconStatusUpdateRegistrationListener?) {
        val assetCardSmallContent = binding.assetCardSmallContent

        val assetLabelsView = assetCardSmallContent.assetLabelsView
        setAssetLabels(model, assetLabelsView)
        setPoster(model)

        val iconView = assetCardSmallContent.mediaIconView
        setMediaIcon(model, iconView)

        val headlineTextView = assetCardSmallContent.headlineTextView
        setHeadline(model, headlineTextView)

        setBrief(model, assetCardSmallContent.briefTextView)

        val metadataView = assetCardSmallContent.metadataView
        setMetadata(model, iconStatusListener, metadataView)

        val adContentTextView = assetCardSmallContent.adContentTextView
        setAdContent(model, adContentTextView)
    }

    fun setContentClickListener(onClickListener: OnClickListener?) {
        // The listener goes on the card root itself, so a tap anywhere on the card that no child
        // consumes reaches it.
        setOnClickListener(onClickListener)
    }

    fun setSaveClickListener(onClickListener: OnClickListener?) {
        val metadataView = binding.assetCardSmallContent.metadataView
        // Save taps are handled inside the metadata view, so the listener is passed there instead
        // of being set on the card.
        metadataView.setSaveClickListener(onClickListener)
    }

    private fun setAssetLabels(model: FrontContentViewModel, composeView: ComposeView) {
        composeView.bindAssetLabels(model.isLive, model.isExclusive, model.isOpinion, model.isPremium, AssetLabelsStyle.SHORT)
    }

    private fun setPoster(model: FrontContentViewModel) {
        val content = binding.assetCardSmallContent

        val image = model.image
        val imageUrl = model.imageUrl
        // A non-null image or a non-blank URL keeps the container and its spacer visible. Both are hidden
        // together, so no empty gap is left.
        if (image != null || !imageUrl.isNullOrBlank()) {
            content.posterImageContainer.visibility = View.VISIBLE
            // Clipping trims the poster to the container's outline, which comes from the
            // container's background.
            content.posterImageContainer.clipToOutline = true
            content.posterImageContainerSpace.visibility = View.VISIBLE
        } else {
            content.posterImageContainer.visibility = View.GONE
            content.posterImageContainerSpace.visibility = View.GONE
        }

        val imageView = content.posterImageView
        // Reset to visible first, because an earlier bind with no image may have left it GONE; the
        // last branch hides it again.
        imageView.visibility = View.VISIBLE
        // An image object wins over the URL: when both are present, only setImage is called.
        if (image != null) {
            imageView.setImage(image)
        } else if (!imageUrl.isNullOrBlank()) {
            imageView.setImageUrl(imageUrl)
        } else {
            imageView.visibility = View.GONE
        }
    }

    private fun setMediaIcon(model: FrontContentViewModel, mediaIconView: MediaIconView) {
        val mediaIcon: MediaIconType? = model.mediaIcon
        // The icon needs both an icon type and hasImage(); an item with an icon type but no image
        // gets no icon.
        if (mediaIcon != null && model.hasImage()) {
            mediaIconView.visibility = View.VISIBLE
            mediaIconView.setIcon(mediaIcon)
        } else {
            mediaIconView.visibility = View.GONE
        }
    }

    private fun setHeadline(model: FrontContentViewModel, headlineTextView: AppCompatTextView) {
        headlineTextView.text = model.title
    }

    private fun setBrief(model: FrontContentViewModel, briefTextView: AppCompatTextView?) {
        val briefText = model.shortDescription
        briefTextView?.apply {
            // Only null hides a non-ad brief; otherwise surrounding whitespace is trimmed, e.g. "
            // Rates rise \n" shows as "Rates rise".
            if (model.isAdContent || briefText == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = briefText.trim()
            }
        }
    }

    private fun setMetadata(
        model: FrontContentViewModel,
        iconStatusListener: IconStatusUpdateRegistrationListener?,
        metadataView: MetadataView
    ) {
        metadataView.setData(model, iconStatusListener)
    }

    private fun setAdContent(model: FrontContentViewModel, adContentTextView: AppCompatTextView) {
        // Ad items show their description here in place of the brief, which setBrief hides for
        // them.
        if (model.isAdContent) {
            adContentTextView.visibility = View.VISIBLE
            adContentTextView.text = model.description
        } else {
            adContentTextView.visibility = View.GONE
        }
    }
}
