/*
 * A card view that fills a single inflated poster layout from a FrontContentViewModel through
 * setData, which hands each region to its own private helper. The poster uses the model's ready
 * image when there is one. Otherwise it loads the model's image URL, with a diagonal gradient
 * drawable as the default. The brief shows only on wide screens, and the media icon only when the
 * model has one. Save clicks are passed on to the embedded metadata view, which also gets the
 * whole model to render.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.ViewTheme
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.databinding.PosterCardViewBinding
import com.alravik.android.news.features.base.front.FrontContentViewModel

class PosterCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * at construction.
     */
    private val binding = PosterCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once at construction; later setData calls do not look at the size class again.
     */
    private val isWideScreen = context.sizeClass == SizeClass.Wide

    @Suppress("MemberVisibilityCanBePrivate")
    fun setSaveClickListener(onClickListener: OnClickListener?) {
        binding.metadataView.setSaveClickListener(onClickListener)
    }

    /**
     * Each helper writes content or visibility on every call, so a view reused for another model
     * keeps no state from the previous one.
     */
    fun setData(model: FrontContentViewModel) {
        binding.apply {
            setAssetLabels(model, assetLabelsView)
            setPoster(model, posterImageView)
            setMediaIcon(model, mediaIconView)
            setHeadline(model, headlineTextView)
            setBrief(model, briefTextView)
            setMetadata(model, metadataView)
        }
    }

    private fun setPoster(model: FrontContentViewModel, posterImageView: FlexGlideImageView) {
        // A ready image object takes priority; the gradient default and URL path are used only
        // when image is null.
        if (model.image != null) {
            posterImageView.setImage(model.image)
        } else {
            posterImageView.setDefaultImage(
                ContextCompat.getDrawable(posterImageView.context, R.drawable.gradient_diagonal)
            )
            posterImageView.setImageUrl(model.imageUrl)
        }
    }

    private fun setAssetLabels(model: FrontContentViewModel, composeView: ComposeView) {
        composeView.bindAssetLabels(
            model.isLive,
            model.isExclusive,
            model.isOpinion,
            model.isPremium,
            AssetLabelsStyle.SHORT,
            ViewTheme.DARK
        )
    }

    private fun setHeadline(model: FrontContentViewModel, headlineTextView: AppCompatTextView) {
        headlineTextView.text = model.title
    }

    private fun setBrief(model: FrontContentViewModel, briefTextView: AppCompatTextView) {
        when {
            // Both conditions must hold: on a non-wide screen the brief is hidden even with text,
            // and an empty but non-null description still makes the view visible.
            isWideScreen && model.shortDescription != null -> {
                briefTextView.visibility = View.VISIBLE
                // Leading and trailing whitespace is trimmed before display.
                briefTextView.text = model.shortDescription?.trim()
            }
            else -> briefTextView.visibility = View.GONE
        }
    }

    private fun setMediaIcon(model: FrontContentViewModel, mediaIconView: MediaIconView) {
        when {
            // The null check here is what guards the non-null assertion below.
            model.mediaIcon != null -> {
                mediaIconView.visibility = View.VISIBLE
                mediaIconView.setIcon(model.mediaIcon!!)
            }
            else -> mediaIconView.visibility = View.GONE
        }
    }

    private fun setMetadata(model: FrontContentViewModel, metadataView: MetadataView) {
        metadataView.setData(model)
    }

    @Suppress("unused")
    private fun shouldShowAssetLabels(model: FrontContentViewModel): Boolean =
            model.isLive || model.isExclusive || model.isPremium || model.isOpinion
}
