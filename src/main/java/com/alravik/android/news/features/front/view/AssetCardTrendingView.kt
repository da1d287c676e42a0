/*
 * Renders a ranked trending card: setData binds labels, poster, headline, brief, metadata and ad
 * text from a FrontContentViewModel, and also takes the item's Content, whose classification
 * section picks the poster's tint color. Unlike the compact card, the poster area is never
 * collapsed: a missing image only makes the image view invisible, while the tint overlay and the
 * position number are shown on every bind. Each setter sets visibility again on each call, so a
 * card can be rebound to another item. Card taps and save taps are wired through separate listener
 * setters.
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
import androidx.core.content.ContextCompat
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.databinding.AssetCardTrendingViewBinding
import com.alravik.android.news.features.base.SectionEnum
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.MetadataView
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins

class AssetCardTrendingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached at construction; internal, so code in the same module can reach the
     * child views directly.
     */
    internal val binding: AssetCardTrendingViewBinding = AssetCardTrendingViewBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        // Default params make the card span its parent's width and take its content's height when
        // added without params of its own.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * content supplies only the section used for the tint; all displayed text comes from model.
     */
    fun setData(model: FrontContentViewModel, content: Content, iconStatusListener: IconStatusUpdateRegistrationListener?) {
         val contentBinding = binding.assetCardTrendingContent

        // Margins are applied on every bind, to the card root inside the binding rather than to
        // this FrameLayout.
        setViewParams()

        val assetLabelsView = contentBinding.assetLabelsView
        setAssetLabels(model, assetLabelsView)
        setPoster(model, content)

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

    fun setSaveClickListener(onClickListener: OnClickListener?) {
        val metadataView = binding.assetCardTrendingContent.metadataView
        // Save taps belong to the metadata view, so the listener is passed there.
        metadataView.setSaveClickListener(onClickListener)
    }

    private fun setViewParams() {
        val rootCardView = binding.assetCardTrendingView
        rootCardView.setWideScreenHorizontalMargins()
    }

    private fun setAssetLabels(model: FrontContentViewModel, composeView: ComposeView) {
        composeView.bindAssetLabels(model.isLive, model.isExclusive, model.isOpinion, model.isPremium, AssetLabelsStyle.SHORT)
    }

    private fun setPoster(model: FrontContentViewModel, content: Content) {
        val baseBinding = binding.assetCardTrendingContent
        // Clipping is set on every bind, because the container stays in the layout even when there
        // is no image.
        baseBinding.posterImageContainer.clipToOutline = true

        val imageView = baseBinding.posterImageView
        val image = model.image
        val imageUrl = model.imageUrl
        if (image != null) {
            imageView.visibility = VISIBLE
            imageView.setImage(image)
        } else if (!imageUrl.isNullOrBlank()) {
            imageView.visibility = VISIBLE
            imageView.setImageUrl(imageUrl)
        } else {
            // INVISIBLE, not GONE, keeps the image's space in the layout, so the poster area keeps
            // its size without an image.
            imageView.visibility = INVISIBLE
        }

        // Tint the poster with the section's highlight color
        val filterView = baseBinding.posterFilterView
        // The section is resolved from the content's classification section name; its
        // navHighlightColor resource gives the tint.
        val sectionEnum =
            SectionEnum.toUpperCaseValueOf(content.classification.section, filterView.context)
        val navHighlightColor = ContextCompat.getColor(filterView.context, sectionEnum.navHighlightColor)
        // Shown on every bind, whether or not an image was set.
        filterView.visibility = VISIBLE
        filterView.setBackgroundColor(navHighlightColor)
        // Alpha is applied to the background drawable after setBackgroundColor has installed it;
        // 76 out of 255 is about 30% opacity, so the section color shows at roughly 0.3 strength.
        filterView.background.alpha = 76

        // The rank comes straight from the module position, e.g. position 3 shows as "3".
        baseBinding.positionTextView.text = model.sectionModulePosition.toString()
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
}
