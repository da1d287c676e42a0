/*
 * Binds one supporting story row inside the big story card: labels, an optional poster and a
 * headline. The row is built and bound by BigStoryCardView, which also sets its click listener.
 * Poster container, spacer and image visibility are set on every bind from the same image test.
 */
package com.alravik.android.news.features.front.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible

import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.ViewTheme
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.databinding.BigStoryContentCardViewBinding
import com.alravik.android.news.features.base.front.FrontContentViewModel

class BigStoryContentCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : FrameLayout(context,
        attrs, defStyleAttr) {
    /**
     * Inflated and attached as this view's child; only this class touches it.
     */
    private val binding = BigStoryContentCardViewBinding.inflate(LayoutInflater.from(context), this,
            true)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Binds labels, then poster, then headline; each reads only the model, so no step depends on
     * another.
     */
    fun setData(model: FrontContentViewModel) {
        with(binding) {
            setAssetLabels(model, assetLabelsView)
            setPoster(model)
            setHeadline(model, headlineTextView)
        }
    }

    fun setContentClickListener(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    /**
     * Same full style and forced dark theme as the parent card's labels.
     */
    private fun setAssetLabels(model: FrontContentViewModel, assetLabelsView: ComposeView) {
        assetLabelsView.bindAssetLabels(isLive = model.isLive,
                isExclusive = model.isExclusive,
                isOpinion = model.isOpinion,
                isPremium = model.isPremium,
                style = AssetLabelsStyle.FULL,
                forceTheme = ViewTheme.DARK)
    }

    /**
     * The container and the image itself are toggled separately below; both use the same test, so
     * they agree.
     */
    private fun setPoster(model: FrontContentViewModel) {
        with(binding) {
            // Set poster image from the image entity, or from its url if that is not blank.
            with(posterImageContainer) {
                // The container and spacer are set both ways on every bind, so a reused row
                // reflects the current model. They are shown when either image source is present;
                // a blank URL counts as none.
                if (model.image == null && model.imageUrl.isNullOrBlank()) {
                    isVisible = false
                    posterImageContainerSpace.isVisible = false
                } else {
                    isVisible = true
                    // Clips the poster to the container's outline shape.
                    clipToOutline = true
                    posterImageContainerSpace.isVisible = true
                }
            }

            // Reset on each bind because an earlier bind may have hidden it.
            posterImageView.isVisible = true
            model.image?.let {
                posterImageView.setImage(it)
            } ?: run {
                model.imageUrl?.takeUnless { it.isBlank() }?.let {
                    posterImageView.setImageUrl(it)
                } ?: run {
                    // Reached under the same condition that hid the container, so nothing of the
                    // poster shows.
                    posterImageView.isVisible = false
                }
            }
        }
    }

    private fun setHeadline(model: FrontContentViewModel, headlineTextView: AppCompatTextView) {
        headlineTextView.text = model.title
    }
}
