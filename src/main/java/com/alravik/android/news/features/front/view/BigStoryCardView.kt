/*
 * Builds the front-page big story module: a poster with labels, an optional big headline, a
 * headline and an optional brief, plus an inner card listing supporting stories. setData is the
 * only entry point and binds everything in a fixed order, so setPoster runs after setViewParams
 * and, when there is no image, sets the inner card's top margin to zero. setContentItems rebuilds
 * the supporting rows on every bind and reports an analytics impression for each one. Clicks on
 * the whole card come from the caller through setContentClickListener, and clicks on rows go to
 * the NewsListClickListener.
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

import com.alravik.android.common.utils.ScreenSizes
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.ViewTheme
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.databinding.BigStoryCardViewBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.view.setWideScreenMargins
import com.alravik.android.news.utils.toHtml

class BigStoryCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : FrameLayout(context, attrs,
        defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child.
     */
    internal val binding = BigStoryCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Defaults to full width and content height; a parent that adds the view with its own
        // params replaces these.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Each pair holds the Content used for analytics and clicks, and the view model used for
     * display; modulePosition is zero-based and reported plus one.
     */
    fun setData(model: FrontContentViewModel,
                bigStoryContentItems: List<Pair<Content, FrontContentViewModel>>?,
                newsListClickListener: NewsListFragment.NewsListClickListener?,
                modulePosition: Int, modulesTracked: Set<String>) {
        with(binding) {
            setViewParams()
            setAssetLabels(model, assetLabelsView)
            setBigHeadline(model, bigHeadlineTextView)
            setHeadline(model, headlineTextView)
            setBrief(model, briefTextView)
            setPoster(model)
            setContentItems(bigStoryContentItems,
                    newsListClickListener,
                    modulePosition,
                    modulesTracked)
        }
    }

    fun setContentClickListener(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

    private fun BigStoryCardViewBinding.setViewParams() {
        // The poster is taken to be 16:9 of the screen width, less a dimen overlap. Integer
        // division comes before the multiply: a width of 1080 gives 1080/16 = 67, then 67*9 = 603,
        // and a 48px dimen gives 555.
        val topMargin = ScreenSizes.getScreenWidth(context) / 16 * 9 -
                context.resources.getDimension(R.dimen.big_story_card_content_top_margin).toInt()
        contentCardView.setWideScreenMargins(topMargin = topMargin)
    }

    private fun setBigHeadline(model: FrontContentViewModel, bigHeadlineTextView: AppCompatTextView) {
        with(bigHeadlineTextView) {
            // Only null hides the view; an empty string is still shown.
            model.bigHeadline?.let {
                isVisible = true
                text = it
            } ?: run {
                isVisible = false
            }
        }
    }

    private fun setHeadline(model: FrontContentViewModel, headlineTextView: AppCompatTextView) {
        headlineTextView.text = model.title
    }

    private fun setBrief(model: FrontContentViewModel, briefTextView: AppCompatTextView) {
        with(briefTextView) {
            model.shortDescription?.let {
                // The description is trimmed, placed into the string resource, then parsed as
                // HTML, so markup in either renders.
                val shortDescription =
                        context.getString(R.string.section_big_story_read_full_story, it.trim())
                isVisible = true
                text = shortDescription.toHtml()
            } ?: run {
                isVisible = false
            }
        }
    }

    private fun setAssetLabels(model: FrontContentViewModel, assetLabelsView: ComposeView) {
        // Labels always use the full style and the dark theme, whatever the app theme is.
        assetLabelsView.bindAssetLabels(isLive = model.isLive,
                isExclusive = model.isExclusive,
                isOpinion = model.isOpinion,
                isPremium = model.isPremium,
                style = AssetLabelsStyle.FULL,
                forceTheme = ViewTheme.DARK)
    }

    private fun setPoster(model: FrontContentViewModel) {
        with(binding) {
            // Shown again on each bind because an earlier bind may have hidden it.
            posterImageView.isVisible = true
            // Set poster image from the image entity, or from its url if that is not blank.
            model.image?.let {
                posterImageView.setImage(it)
            } ?: run {
                model.imageUrl?.takeUnless { it.isBlank() }?.let {
                    posterImageView.setImageUrl(it)
                } ?: run {
                    // With neither an image entity nor a non-blank URL, the poster is hidden.
                    posterImageView.isVisible = false
                    // Remove margin between card top and content card if there is no poster image
                    val params = contentCardView.layoutParams as MarginLayoutParams
                    params.topMargin = 0
                    // The params are assigned back so the view requests a new layout with the
                    // changed margin.
                    contentCardView.layoutParams = params
                }
            }
        }
    }

    private fun setContentItems(bigStoryContentItems: List<Pair<Content, FrontContentViewModel>>?,
                                newsListClickListener: NewsListFragment.NewsListClickListener?,
                                modulePosition: Int,
                                modulesTracked: Set<String>) {
        with(binding) {
            // A null or empty list hides the inner card entirely.
            if (!bigStoryContentItems.isNullOrEmpty()) {
                with(contentCardView) {
                    isVisible = true
                    // Avoid click pass through once card view bounds are determine.
                    setOnClickListener {}
                }
                with(itemsContainer) {
                    // Clears the previous rows so a rebind does not add duplicates.
                    removeAllViews()
                    // The impression is sent during binding, once per item, with the module
                    // position made one-based.
                    bigStoryContentItems.forEachIndexed { index, item ->
                        AnalyticsUtility.gaModuleImpressionInformation(context, modulesTracked,
                                "big story supporting",
                                modulePosition + 1, item.first)
                        // Separators go only between rows: three items give row, separator, row,
                        // separator, row.
                        if (index > 0) {
                            addView(BigStoryContentSeparatorView(context).apply {
                                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT)
                            })
                        }
                        addView(BigStoryContentCardView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                            setData(item.second)
                            setContentClickListener {
                                // The first flag is true for every content type except TEXT and
                                // LIVESTORY.
                                AnalyticsUtility.setOriginatingFrontCardContext(
                                        item.first.contentType != Content.ContentType.TEXT &&
                                                item.first.contentType != Content.ContentType.LIVESTORY,
                                        false, false)
                                // Passes the row view and a one-based position, so the first item
                                // reports 1.
                                newsListClickListener?.onContentClicked(item.first, this,
                                        index + 1)
                                // Module article tap GA event
                                AnalyticsUtility.gaModuleArticleTap(context,
                                        "big story supporting",
                                        item.first, index + 1)
                            }
                        })
                    }
                }
            } else {
                contentCardView.isVisible = false
            }
        }
    }
}
