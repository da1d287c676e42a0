/*
 * Renders one ranked trending story: asset labels, a poster image under a tinted overlay, a
 * 1-based position number and the headline. setData fills every part from a FrontContentViewModel
 * and the Content it belongs to, with Content used only for its section, which picks the overlay
 * color. Clicks anywhere on the item go to the listener passed to setContentClickListener.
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
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.databinding.TrendingItemViewBinding
import com.alravik.android.news.features.base.SectionEnum
import com.alravik.android.news.features.base.front.FrontContentViewModel

class TrendingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
{
    private val binding = TrendingItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        // Overlay opacity as a fraction; 0.3 * 256 = 76.8 becomes alpha 76 out of 255.
        const val POSTER_ALPHA = 0.3
    }

    init {
        // Default size: full parent width, height of the content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(model: FrontContentViewModel, content: Content, position: Int) {
        setAssetLabels(model, binding.assetLabelsView)
        setPoster(model, content, position)
        setHeadline(model, binding.headlineTextView)
    }

    /**
     * The whole item is the tap target.
     */
    fun setContentClickListener(onClickListener: OnClickListener) {
        setOnClickListener(onClickListener)
    }

    private fun setAssetLabels(model: FrontContentViewModel, composeView: ComposeView) {
        composeView.bindAssetLabels(
            isLive = model.isLive,
            isExclusive = model.isExclusive,
            isOpinion = model.isOpinion,
            isPremium = model.isPremium,
            style = AssetLabelsStyle.FULL
        )
    }

    private fun setPoster(model: FrontContentViewModel, content: Content, position: Int) {
        // Clips the poster to the container's outline so the image takes the container's shape.
        binding.posterImageContainer.clipToOutline = true
        val posterImageView = binding.posterImageView
        val image: Image? = model.image
        val bylineImageUrl: String? = model.imageUrl

        // Prefer the image entity, fall back to the image URL
        if (image != null) {
            posterImageView.visibility = View.VISIBLE
            posterImageView.setImage(image)
        } else if (!bylineImageUrl.isNullOrBlank()) {
            posterImageView.visibility = View.VISIBLE
            posterImageView.setImageUrl(bylineImageUrl)
        } else {
            // INVISIBLE keeps the poster's space, so items without an image keep the same layout.
            posterImageView.visibility = View.INVISIBLE
        }

        val posterFilterView = binding.posterFilterView
        // A missing section becomes an empty string before the lookup; the section's nav highlight
        // color resource is then resolved to the overlay color.
        val backgroundColor = SectionEnum.toUpperCaseValueOf(
            content.classification?.section ?: "",
            posterFilterView.context
        ).navHighlightColor
        val posterFilterColor = ContextCompat.getColor(posterFilterView.context, backgroundColor)
        posterFilterView.visibility = View.VISIBLE
        posterFilterView.setBackgroundColor(posterFilterColor)
        // Opacity is set on the background drawable only, so the poster shows through the tint.
        posterFilterView.background.alpha = (POSTER_ALPHA * 256).toInt()

        // Position is 0-based, so position 0 shows "1".
        val positionText = (position + 1).toString()
        binding.positionTextView.text = positionText
    }

    private fun setHeadline(model: FrontContentViewModel, headlineTextView: AppCompatTextView) {
        headlineTextView.text = model.title
    }
}
