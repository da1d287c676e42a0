/*
 * Renders one personalized content card in a carousel: a poster with an optional section-colored
 * overlay, asset labels, a media icon or rank number, a headline, and a footer that varies by
 * adapter view type. setData is the single entry point and runs the setters in a fixed order. Each
 * setter reads the FrontContentViewModel and writes into views from the shared binding. Most
 * setters set visibility both ways because cards are rebound, but the footer setters only ever
 * show their views. On attach, the card and its parent turn off clipping.
 */
package com.alravik.android.news.features.base.view

import android.util.AttributeSet
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.AssetLabelsStyle
import com.alravik.android.news.core.ui.bindAssetLabels
import com.alravik.android.news.core.ui.components.mediaicon.MediaIconView
import com.alravik.android.news.databinding.CarouselCardViewBinding
import com.alravik.android.news.features.base.PersonalizeContentAdapter
import com.alravik.android.news.features.base.SectionEnum
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.topic_front.ActivityTopic
import com.alravik.android.news.utils.toHtml

class CarouselCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this FrameLayout at construction, so every setter can reach the
     * child views before the card is attached.
     */
    private val binding = CarouselCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Parent clipping is changed here because the parent is the ViewGroup holding the card at
     * attach time; it is applied again on each attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Let content draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false

        // Similar to above, but also need to set parent clip settings.
        val parent = parent as? ViewGroup
        parent?.clipChildren = false
        parent?.clipToPadding = false
    }

    @JvmOverloads
    fun setData(
        viewType: Int,
        model: FrontContentViewModel,
        content: Content,
        position: Int,
        topic: SuggestedTopic? = null,
        contentClickListener: PersonalizeContentAdapter.ContentClickListener? = null,
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener? = null
    ) {
        setAssetLabels(model, binding.assetLabelsView)
        setPoster(viewType, model, content)
        setMediaIcon(viewType, model, position, binding.mediaIconView)
        setHeadline(viewType, model, binding.headlineTextView)
        setFooter(viewType, model, content, topic, contentClickListener, onTopicFollowListener)
    }

    /**
     * Passes the four model flags to the compose labels view; shouldShowAssetLabels checks the
     * same flags to size the headline.
     */
    private fun setAssetLabels(
        model: FrontContentViewModel,
        composeView: ComposeView
    ) {
        composeView.bindAssetLabels(
            isLive = model.isLive,
            isExclusive = model.isExclusive,
            isOpinion = model.isOpinion,
            isPremium = model.isPremium,
            style = AssetLabelsStyle.FULL
        )
    }

    private fun setPoster(viewType: Int, model: FrontContentViewModel, content: Content) {
        val posterImageView = binding.posterImageView
        val image = model.image
        val imageUrl = model.imageUrl
        // A ready image wins over a URL. With neither, the poster is hidden.
        posterImageView.visibility = View.VISIBLE
        when {
            image != null -> posterImageView.setImage(image)
            !imageUrl.isNullOrBlank() -> posterImageView.setImageUrl(imageUrl)
            else -> posterImageView.visibility = View.INVISIBLE
        }

        val posterFilterView = binding.posterFilterView
        // Only trending cards get a section-colored overlay; every other type hides it.
        if (viewType == PersonalizeContentAdapter.VIEW_TYPE_TRENDING) {
            // A null section falls back to an empty name. The resolved enum entry supplies a color
            // resource id, which getColor turns into a color int.
            val navigationColorHex = SectionEnum.toUpperCaseValueOf(content.classification?.section ?: "", posterFilterView.context).navHighlightColor
            val color = ContextCompat.getColor(posterFilterView.context, navigationColorHex)
            posterFilterView.visibility = View.VISIBLE
            posterFilterView.setBackgroundColor(color)
            // setBackgroundColor leaves a color drawable whose alpha becomes 0.3 × 255 = 76.5,
            // truncated to 76, so the overlay is about 30% opaque.
            posterFilterView.background.alpha = (POSTER_ALPHA * 255).toInt()
        } else {
            posterFilterView.visibility = View.GONE
        }
    }

    private fun setMediaIcon(
        viewType: Int,
        model: FrontContentViewModel,
        position: Int,
        mediaIconView: MediaIconView
    ) {
        if (viewType == PersonalizeContentAdapter.VIEW_TYPE_TRENDING) {
            // Slideshow cards show their position, starting from 1.
            val positionString = (position + 1).toString()
            mediaIconView.visibility = View.VISIBLE
            mediaIconView.setText(positionString)
        } else {
            // Cards other than trending show the model's media icon, or hide the view when there
            // is none.
            val mediaIcon = model.mediaIcon
            if (mediaIcon == null) {
                mediaIconView.visibility = View.GONE
            } else {
                mediaIconView.visibility = View.VISIBLE
                mediaIconView.setIcon(mediaIcon)
            }
        }
    }

    private fun setHeadline(
        viewType: Int,
        model: FrontContentViewModel,
        headlineTextView: AppCompatTextView
    ) {
        headlineTextView.text = model.title
        // Three lines when a topics card shows any asset label, to leave room for it;
        // otherwise four.
        headlineTextView.maxLines = if (viewType == PersonalizeContentAdapter.VIEW_TYPE_TOPICS &&
            shouldShowAssetLabels(model)) HEADLINE_MAX_LINES_ASSETS_LABELS else HEADLINE_MAX_LINES_GENERAL
    }

    private fun setFooter(
        viewType: Int,
        model: FrontContentViewModel,
        content: Content,
        topic: SuggestedTopic?,
        contentClickListener: PersonalizeContentAdapter.ContentClickListener?,
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?
    ) {
        // Footer views are only made visible here, never hidden. Unlisted view types, and a topics
        // card with no topic, leave the footer untouched.
        when (viewType) {
            PersonalizeContentAdapter.VIEW_TYPE_STANDARD,
            PersonalizeContentAdapter.VIEW_TYPE_LIST_NEWS_FOR_YOU,
            PersonalizeContentAdapter.VIEW_TYPE_TRENDING -> setFooterDefault(content, model.time, contentClickListener)
            PersonalizeContentAdapter.VIEW_TYPE_TOPICS -> {
                topic?.let {
                    setFooterTopics(binding.followTopicView, it, onTopicFollowListener)
                }
            }
            // Your-topics cards use the model's topic, not the topic parameter.
            PersonalizeContentAdapter.VIEW_TYPE_YOUR_TOPICS -> setFooterYourTopics(content, model.topic,contentClickListener)
            PersonalizeContentAdapter.VIEW_TYPE_POPULAR_CONTENT,
            PersonalizeContentAdapter.VIEW_TYPE_RECOMMENDED_FOR_YOU -> setFooterDefault(content, model.time, contentClickListener)
        }
    }

    /**
     * Shows the follow control for the suggested topic and tags a follow with the current
     * section's name as its source.
     */
    private fun setFooterTopics(
        followTopicView: FollowTopicView,
        topic: SuggestedTopic,
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?
    ) {
        followTopicView.visibility = View.VISIBLE
        val source = ActivityNavigation.getCurrentSection().name
        followTopicView.setData(topic, onTopicFollowListener, source, true)
    }

    private fun setFooterYourTopics(
        content: Content,
        topic: Topic?,
        contentClickListener: PersonalizeContentAdapter.ContentClickListener?
    ) {
        // With no followed topic, the info text is left as it was, while the save control below is
        // still shown.
        topic?.let { followedTopic ->
            val footerInfoTextView = binding.footerInfoTextView
            footerInfoTextView.visibility = View.VISIBLE
            // The string resource is filled with the display name and passed through toHtml, so
            // markup in it renders as styling.
            footerInfoTextView.text = footerInfoTextView.context.resources.getString(R.string.personalize_following_topic, followedTopic.displayName).toHtml()
            footerInfoTextView.setOnClickListener {
                val topicTagIntent = ActivityTopic.getTopicTagIntent(
                    footerInfoTextView.context,
                    followedTopic.id,
                    followedTopic.displayName
                )
                footerInfoTextView.context.startActivity(topicTagIntent)
            }
        }

        val saveView = binding.saveView
        saveView.visibility = View.VISIBLE
        // Binds the save control to the content id with filled and unfilled icons. A tap goes to
        // the listener, or does nothing when no listener was given.
        saveView.init(content.id, R.drawable.saved_filled, R.drawable.save_unfilled, content.title)
        saveView.setOnClickListener {
            if (contentClickListener != null ) {
                contentClickListener.onSaveClicked(content, it)
            }
        }
    }

    /**
     * Footer for standard, news-for-you, trending, popular and recommended cards: the model's time
     * string as the info text, plus the save control bound as in the your-topics footer.
     */
    private fun setFooterDefault(
        content: Content,
        time: String,
        contentClickListener: PersonalizeContentAdapter.ContentClickListener?
    ) {
        val footerInfoTextView = binding.footerInfoTextView
        footerInfoTextView.visibility = View.VISIBLE
        footerInfoTextView.text = time

        val saveView = binding.saveView
        saveView.visibility = View.VISIBLE
        saveView.init(content.id, R.drawable.saved_filled, R.drawable.save_unfilled, content.title)
        saveView.setOnClickListener {
            if (contentClickListener != null ) {
                contentClickListener.onSaveClicked(content, it)
            }
        }
    }

    /**
     * True when any one of the four label flags is set.
     */
    private fun shouldShowAssetLabels(model: FrontContentViewModel): Boolean {
        return model.isLive ||
            model.isExclusive ||
            model.isPremium ||
            model.isOpinion
    }

    /**
     * POSTER_ALPHA is a fraction from 0 to 1 that setPoster scales to 0–255; the two line counts
     * feed setHeadline.
     */
    private companion object {
        @Deprecated("Replace with Text Styles")
        const val POSTER_ALPHA = 0.3
        @Deprecated("Replace with Text Styles")
        const val HEADLINE_MAX_LINES_GENERAL = 4
        @Deprecated("Replace with Text Styles")
        const val HEADLINE_MAX_LINES_ASSETS_LABELS = 3
    }
}
