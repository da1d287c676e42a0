/*
 * Renders the standard front card; the class is open so that subclasses can override setData and
 * setSaveClickListener. setData pushes labels, poster, media icon, headline, brief, metadata and
 * ad text from a FrontContentViewModel into the binding, and the poster uses a crop name chosen by
 * the caller. Whether the premium label shows also depends on app configuration read at bind time.
 * After setData, callers can refresh the saved state or hide the brief or section, and these calls
 * must come after binding, because setData makes the brief visible again.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconType
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView
import com.alravik.android.news.databinding.AssetCardViewBinding
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.MetadataView
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins
import com.alravik.android.news.features.configuration.ApplicationConfiguration

open class AssetCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached at construction; internal, so code in the same module can reach the
     * child views.
     */
    internal val binding: AssetCardViewBinding = AssetCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Default params make the card span its parent's width and take its content's height when
        // added without params of its own.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * cropToUse only affects the image-object path of setPoster; an item that has only a URL
     * ignores it.
     */
    open fun setData(model: FrontContentViewModel, cropToUse: String, iconStatusListener: IconStatusUpdateRegistrationListener?) {
        val contentBinding = binding.assetCardContent

        // Margins are applied on every bind, to the root card view inside the binding.
        setViewParams()

        val assetLabelsView = contentBinding.assetLabelsView
        setAssetLabels(model, assetLabelsView)
        setPoster(model, cropToUse)

        val iconView = contentBinding.mediaIconView
        setMediaIcon(model, iconView)

        val headlineTextView = contentBinding.headlineTextView
        setHeadline(model, headlineTextView)

        setBrief(model, contentBinding.briefTextView)

        val metadataView = contentBinding.metadataView
        setMetadata(model, iconStatusListener, metadataView)

        val adContentTextView = contentBinding.adContentTextView
        setAdContent(model, adContentTextView)

    }

    fun setContentClickListener(onClickListener: OnClickListener?) {
        // The listener is set on the card root, so a tap anywhere on the card that no child
        // consumes reaches it.
        setOnClickListener(onClickListener)
    }

    open fun setSaveClickListener(onClickListener: OnClickListener?) {
        // Save taps belong to the metadata view, so the listener is passed there; subclasses may
        // override this.
        val metadataView = binding.assetCardContent.metadataView
        metadataView.setSaveClickListener(onClickListener)
    }

    private fun setViewParams() {
        val rootCardView = binding.assetCardView
        rootCardView.setWideScreenHorizontalMargins()
    }

    private fun setAssetLabels(model: FrontContentViewModel, composeView: ComposeView) {
        // The premium label is suppressed while the Taboola HP4U feed is active
        val isHP4UActive = ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig?.hp4uEnabled == true && ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig?.enabled == true

        // Both flags must be exactly true: a missing fronts config or a null flag makes the check
        // false, so premium items then keep their label.
        composeView.bindAssetLabels(
            model.isLive,
            model.isExclusive,
            model.isOpinion,
            model.isPremium && !isHP4UActive,
            AssetLabelsStyle.SHORT
        )
    }

    private fun setPoster(model: FrontContentViewModel, cropToUse: String) {
        val baseBinding = binding.assetCardContent
        val image = model.image
        val imageUrl = model.imageUrl

        // The container may be absent from the binding, in which case only the image view below is
        // handled.
        baseBinding.posterImageContainer?.let { container ->
            if (image != null || !imageUrl.isNullOrBlank()) {
                container.visibility = VISIBLE
                // Clipping trims the poster to the container's outline, which comes from the
                // container's background.
                container.clipToOutline = true
            } else {
                container.visibility = GONE
            }
        }

        val imageView = baseBinding.posterImageView
        // Reset to visible first, because an earlier bind with no image may have left it GONE.
        imageView.visibility = VISIBLE
        if (image != null) {
            // Only the image-object path uses the crop; a URL is loaded as given.
            imageView.setImageWithSpecifiedCrop(image, cropToUse)
        } else if (!imageUrl.isNullOrBlank()) {
            imageView.setImageUrl(imageUrl)
        } else {
            imageView.visibility = GONE
        }
    }

    private fun setMediaIcon(model: FrontContentViewModel, mediaIconView: MediaIconView) {
        val mediaIcon: MediaIconType? = model.mediaIcon
        // The icon needs both an icon type and hasImage(); an item with an icon type but no image
        // gets no icon.
        if (mediaIcon != null && model.hasImage()) {
            mediaIconView.visibility = VISIBLE
            mediaIconView.setIcon(mediaIcon)
        } else {
            mediaIconView.visibility = GONE
        }
    }

    private fun setHeadline(model: FrontContentViewModel, headlineTextView: AppCompatTextView) {
        headlineTextView.text = model.title
    }

    private fun setBrief(model: FrontContentViewModel, briefTextView: AppCompatTextView?) {
        val briefText = model.shortDescription
        briefTextView?.apply {
            // Ad items and a null brief hide the view; otherwise the text is trimmed of
            // surrounding whitespace.
            if (model.isAdContent || briefText == null) {
                visibility = GONE
            } else {
                visibility = VISIBLE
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
            adContentTextView.visibility = VISIBLE
            adContentTextView.text = model.description
        } else {
            adContentTextView.visibility = GONE
        }
    }

    fun refreshContentBySavedState(isSaved: Boolean) {
        // Updates only the save state in the metadata view, without rebinding the whole card.
        binding.assetCardContent.metadataView.refreshContentBySavedState(isSaved)
    }

    fun hideBrief() {
        // Must follow setData, since setBrief sets the brief VISIBLE for non-null, non-ad items;
        // nothing happens when the brief view is absent.
        binding.assetCardContent.briefTextView?.visibility = GONE
    }

    fun hideSection() {
        // The section display belongs to the metadata view, so hiding is delegated there.
        binding.assetCardContent.metadataView.hideSection()
    }
}
