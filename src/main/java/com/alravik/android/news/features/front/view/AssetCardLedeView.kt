/*
 * Binds the lead story card: a poster, labels, a headline, a brief and metadata, plus up to
 * MAX_SPIKES hero spike rows. The content card's top margin is worked out from the screen width so
 * that it starts relative to a 16:9 area. setPoster may then reset that margin when there is no
 * image, so setViewParams must run first. When spikes are shown, setSpikes hides the metadata row
 * that setMetadata has just made visible, so the order of calls in setData matters.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView

import com.alravik.android.common.utils.ScreenSizes
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.core.ui.applyWideScreenMarginRule
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView
import com.alravik.android.news.databinding.AssetCardLedeViewBinding
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListFragment.NewsListClickListener
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.view.MetadataView
import com.alravik.android.news.features.base.view.horizontalMarginWideScreen
import com.alravik.android.news.features.base.view.setWideScreenMargins
import com.alravik.android.news.features.configuration.ApplicationConfiguration

class AssetCardLedeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal val binding =
        AssetCardLedeViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read only inside setSpikes, so a change made with setHeroSpikesEnabled takes effect at the
     * next setData.
     */
    private var spikesEnabled = true

    /**
     * Replaced in init by the four element views. Its size must stay MAX_SPIKES, because setSpikes
     * indexes it from 0 to MAX_SPIKES - 1.
     */
    private var spikeElements: Array<HeroSpikeElement?> = arrayOfNulls(MAX_SPIKES)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.spikesView.let {
            spikeElements = arrayOf(
                it.element0,
                it.element1,
                it.element2,
                it.element3
            )
        }
    }

    fun setData(
        model: FrontContentViewModel,
        newsListClickListener: NewsListClickListener?,
        iconStatusListener: IconStatusUpdateRegistrationListener?
    ) {
        // setViewParams before setPoster, and setMetadata before setSpikes: each later call may
        // override the one before it.
        setViewParams()
        setAssetLabels(model, binding.assetLabelsView)
        setPoster(model)
        setMediaIcon(model, binding.mediaIconView)
        setHeadline(model, binding.headlineTextView)
        setBrief(model, binding.briefTextView)
        setMetadata(model, iconStatusListener, binding.metadataView)
        setSpikes(model, newsListClickListener)
    }

    fun setContentClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    fun setSaveClickListener(listener: OnClickListener?) {
        binding.metadataView.setSaveClickListener(listener)
    }

    fun setHeroSpikesEnabled(enabled: Boolean) {
        spikesEnabled = enabled
    }

    private fun applyWideScreenMarginRule(): Boolean {
        return context.applyWideScreenMarginRule
    }

    private fun setViewParams() {
        binding.apply {
            //1 - Set margins
            val bottomMargin = ScreenSizes.getScreenWidth(context) / 16 * 9 -
                resources.getDimension(R.dimen.big_story_card_content_top_margin).toInt()

            // The card's content starts at that offset, measured against a 16:9 area of the screen
            // width.
            articleCardView.setWideScreenMargins(topMargin = bottomMargin)

            //2 - Set MediaIcon view top margin
            (mediaIconView.layoutParams as ViewGroup.MarginLayoutParams).also {
                // The icon uses the same offset less its own dimension, so it sits that much above
                // the card's top edge.
                it.topMargin = bottomMargin - resources.getDimension(R.dimen.lede_card_media_icon_top_margin).toInt()
                // Extra right margin on wide screens
                if (applyWideScreenMarginRule())
                    // When the rule is false, rightMargin is not written here and keeps whatever
                    // value it already had.
                    it.rightMargin = resources.getDimension(R.dimen.icons_media_icon_margin)
                        .toInt() + context.horizontalMarginWideScreen()
                // Reassigning the params makes the view lay itself out again with the new margins.
                mediaIconView.layoutParams = it
            }
        }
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

    private fun setPoster(item: FrontContentViewModel) {
        // Sets the poster's visibility in every branch, because this card does not set it VISIBLE
        // before the checks.
        binding.apply {
            val image = item.image
            val imageUrl = item.imageUrl
            when {
                // Case 1: with image
                image != null -> {
                    posterImageView.visibility = VISIBLE
                    posterImageView.setImage(image)
                }
                // Case 2: with image url
                !imageUrl.isNullOrBlank() -> {
                    posterImageView.visibility = VISIBLE
                    posterImageView.setImageUrl(imageUrl)
                }
                // Case 3: without image
                else -> {
                    // With no image, the computed offset from setViewParams would leave an empty
                    // gap, so the top margin falls back to page_gap_half. When there is an image,
                    // the computed offset is kept.
                    posterImageView.visibility = GONE
                    // Set top MARGIN for article card view
                    val defaultMargin = resources.getDimension(R.dimen.page_gap_half).toInt()
                    (articleCardView.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.topMargin = defaultMargin
                        articleCardView.layoutParams = it
                    }

                }
            }
        }
    }

    private fun setMediaIcon(item: FrontContentViewModel, mediaIconView: MediaIconView) {
        val mediaIconType = item.mediaIcon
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
        val trimmedDescription = item.description
        // Unlike the large card, this brief does not depend on size class or ad status and uses
        // the full description. A blank string shows as empty text.
        if (trimmedDescription != null) {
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
        // Set visible explicitly to undo a hideMetadata from a previous bind that had spikes.
        metadataView.visibility = VISIBLE
        metadataView.setData(item, iconStatusUpdateRegistrationListener)
    }

    private fun hideMetadata() {
        binding.metadataView.visibility = GONE
    }

    private fun setSpikes(
        item: FrontContentViewModel,
        clickListener: NewsListClickListener?
    ) {
        val spikesView = binding.spikesView
        val spikes = item.heroSpikes

        // If spikes are disabled, null or empty, only the container is hidden and the metadata row
        // stays visible.
        if (!spikesEnabled || spikes.isNullOrEmpty()) {
            spikesView.heroSpikeContainer.visibility = GONE
            return
        }

        spikesView.heroSpikeContainer.visibility = VISIBLE
        hideMetadata()

        // index walks the input list and validIndex counts the filled slots, so rejected spikes
        // use no slot. For example, [a, bad, c, d, e, f] fills slots 0 to 3 with a, c, d and e,
        // and f is never read.
        var index = 0
        var validIndex = 0
        while (validIndex < MAX_SPIKES && index < spikes.size) {
            val spike = spikes[index++]
            if (!HeroSpikeElement.isAcceptableHeroSpike(spike)) {
                continue
            }

            // The headline and promo image are looked up by spike id; a null map or a missing id
            // passes null to configure.
            val headline = item.heroSpikesFrontHeadlines?.get(spike.id)
            val promoImage = item.heroSpikesPromoImages?.get(spike.id)
            spikeElements[validIndex++]?.apply {
                configure(spike, headline, promoImage, clickListener)
                visibility = VISIBLE
            }
        }
        // Unused slots are hidden; two accepted spikes hide slots 2 and 3. If no spike is
        // accepted, the container stays visible with every slot hidden and the metadata still
        // hidden.
        for (i in validIndex until MAX_SPIKES) {
            spikeElements[i]?.visibility = GONE
        }
    }

    private companion object {
        /**
         * Matches the four element views gathered in init.
         */
        const val MAX_SPIKES = 4
    }
}
