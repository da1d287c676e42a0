/*
 * Binds one front content item into a full-width card with a poster, labels, a media icon, a
 * headline, an optional brief and a metadata row. setData is the single entry point and runs a
 * fixed sequence of private setters against the views of an inflated binding. Each setter writes
 * both its shown and its hidden state, so a card that is bound again never keeps state from an
 * earlier item. Click handlers are attached separately: one on the whole card, and one that is
 * passed on to the metadata view's save action.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView

import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView
import com.alravik.android.news.databinding.AssetCardLargeViewBinding
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.MetadataView
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins
import com.alravik.android.news.features.configuration.ApplicationConfiguration

class AssetCardLargeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this FrameLayout; it is
     * internal so that code elsewhere in the module can reach the child views.
     */
    internal val binding =
        AssetCardLargeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Default params of full width and wrapped height, so a card created in code without
        // params still fills its row.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setData(
        model: FrontContentViewModel,
        cropToUse: String,
        iconStatusListener: IconStatusUpdateRegistrationListener?
    ) {
        setViewParams()
        // Margins are set first, and the later setters each rewrite their own views, so nothing
        // from a previous item is left behind.
        setAssetLabels(model, binding.assetLabelsView)
        setPoster(model, cropToUse)
        setMediaIcon(model, binding.mediaIconView)
        setHeadline(model, binding.headlineTextView)
        setBrief(model, binding.briefTextView)
        setMetadata(model, iconStatusListener, binding.metadataView)
    }

    fun setContentClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    /**
     * Only the save action is routed to the metadata view; the click on the card itself is set
     * through setContentClickListener.
     */
    fun setSaveClickListener(listener: OnClickListener?) {
        binding.metadataView.setSaveClickListener(listener)
    }

    private fun setViewParams() {
        binding.assetCardView.setWideScreenHorizontalMargins()
    }

    private fun setAssetLabels(item: FrontContentViewModel, labelsView: ComposeView) {
        // The premium label is suppressed while Taboola HP4U fronts are enabled
        val taboolaEnabled =
            ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig?.hp4uEnabled == true && ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig?.enabled == true
        labelsView.bindAssetLabels(
            isLive = item.isLive,
            isExclusive = item.isExclusive,
            isOpinion = item.isOpinion,
            isPremium = item.isPremium && !taboolaEnabled,
            style = AssetLabelsStyle.SHORT
        )
    }

    private fun setPoster(item: FrontContentViewModel, crop: String) {
        with(binding.posterImageView) {
            val image = item.image
            val imageUrl = item.imageUrl
            // Made visible before the checks so that a GONE from an earlier bind is undone
            // whenever this item has an image.
            visibility = VISIBLE
            // The image object wins over the URL. The URL is used only if it is non-blank, so a
            // URL of only spaces hides the poster.
            when {
                image != null -> {
                    setImage(image, false, crop)
                }

                !imageUrl.isNullOrBlank() -> {
                    setImageUrl(imageUrl)
                }

                else -> {
                    visibility = GONE
                }
            }
        }
    }

    private fun setMediaIcon(item: FrontContentViewModel, mediaIconView: MediaIconView) {
        val mediaIconType = item.mediaIcon

        // The icon needs both a type and an image, so an item with a media type but no image shows
        // no icon.
        if (mediaIconType != null && item.hasImage()) {
            mediaIconView.visibility = VISIBLE
            mediaIconView.setIcon(mediaIconType)
        } else {
            mediaIconView.visibility = GONE
        }
    }

    private fun setHeadline(item: FrontContentViewModel, headlineTextView: AppCompatTextView) {
        headlineTextView.text = item.title
    }

    private fun setBrief(item: FrontContentViewModel, briefTextView: AppCompatTextView) {
        val trimmedDescription = item.getShortDescription()

        // Shown only on the Wide size class, for content that is not an ad, when a short
        // description exists. On any other size class the brief is hidden whatever the item holds.
        // A blank description still passes this check and shows as empty text after trimming.
        if (briefTextView.context.sizeClass == SizeClass.Wide && !item.isAdContent && trimmedDescription != null) {
            //show brief
            briefTextView.visibility = VISIBLE
            briefTextView.text = trimmedDescription.trim()
        } else {
            //hide brief
            briefTextView.visibility = GONE
        }
    }

    private fun setMetadata(
        item: FrontContentViewModel,
        iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener?,
        metadataView: MetadataView
    ) {
        metadataView.setData(item, iconStatusUpdateRegistrationListener)
    }
}
