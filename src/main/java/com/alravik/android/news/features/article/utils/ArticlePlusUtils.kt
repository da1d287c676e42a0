/*
 * Helpers that fill the views of an article screen from article data: headline sizing, the
 * follow-topic row with an optional coachmark tooltip, and the image, video and gallery asset
 * blocks. Each public method is static, works on the views handed to it and keeps no state of its
 * own. The only thing persisted is the coachmark-seen flag, written through PreferencesManager.
 * Taps go to the caller's ArticleViewListener, or to the topic screen for the topic tag.
 */
package com.alravik.android.news.features.article.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.news.R
import com.alravik.android.news.entities.Topper
import com.alravik.android.news.features.article.ArticleAdapter
import com.alravik.android.news.features.article.view.ArticleHeadlineView
import com.alravik.android.news.features.article.view.ArticleImageView
import com.alravik.android.news.features.base.Themes
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.utils.getFollowableTopic
import com.alravik.android.news.features.base.view.AssetCaptionTextView
import com.alravik.android.news.features.base.view.FollowTopicButton
import com.alravik.android.news.features.base.view.IconButton
import com.alravik.android.news.features.base.view.InlineViewPager
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.topic_front.ActivityTopic
import kotlin.jvm.JvmStatic

object ArticlePlusUtils {

    /**
     * Turns the stored theme name back into a Themes constant with valueOf, so a stored string
     * must match a constant's name exactly; when nothing is stored, the default theme is used.
     */
    private fun getTheme(context: Context): Themes {
        return if (PreferencesManager.getThemeString(context) != null) {
            Themes.valueOf(PreferencesManager.getThemeString(context))
        } else {
            Themes.getDefaultTheme()
        }
    }

    @JvmStatic
    fun configureHeadlineSpacing(headline: ArticleHeadlineView, topper: Topper) {
        val (fontSize, lineExtra) = if (headline.resources.getBoolean(R.bool.isTablet)) {
            Pair(
                topper.headlineFont.tabletFontSize,
                topper.headlineFont.tabletLineSpaceExtra
            )
        } else {
            Pair(
                topper.headlineFont.phoneFontSize,
                topper.headlineFont.phoneLineSpaceExtra
            )
        }

        headline.setTextSize(
            getTheme(headline.context).getArticleTextSize(headline.context, fontSize))
        // A multiplier of 1 keeps the normal line height, so only the converted extra is added
        // between lines.
        headline.setLineSpacing(FrontUtils.toSp(lineExtra, headline.context), 1f)
    }

    @JvmStatic
    fun configureView(
        itemView: View,
        article: Article,
        preConditionClickListener: FollowTopicButton.PreConditionClickListener?,
        showToolTip: Boolean
    ): SimpleTooltip? {
        val topLine: View = itemView.findViewById(R.id.follow_topic_top_line)
        val bottomLine: View = itemView.findViewById(R.id.follow_topic_bottom_line)
        topLine.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.follow_topic_line_color
            )
        )
        bottomLine.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.follow_topic_line_color
            )
        )
        var tooltip: SimpleTooltip? = null

        getFollowableTopic(itemView.context, article.relatedTopics)?.let { topic ->
            val tag: UnderlineTagTextView = itemView.findViewById(R.id.follow_topic_name)
            tag.text = topic.displayName
            tag.visibility = View.VISIBLE
            // The intent is built with the application context, but the activity is started from
            // the tag's own context.
            tag.setOnClickListener {
                val intent = ActivityTopic.getTopicTagIntent(
                    tag.context.applicationContext, topic.id, topic.displayName
                )
                tag.context.startActivity(intent)
            }
            val followTopicBtn =
                itemView.findViewById<FollowTopicButton>(R.id.follow_topic_button)
            followTopicBtn.visibility = View.VISIBLE
            followTopicBtn.setTopic(
                topic.id,
                topic.displayName,
                "topic", false, preConditionClickListener
            )
            // The seen flag is written right away, while the tooltip is shown only 200 ms later on
            // the main thread, after this method has already returned it.
            if (showToolTip) {
                tooltip =
                    SimpleTooltip.Builder(itemView.context).anchorView(followTopicBtn)
                        .text(
                            itemView.context.getString(
                                R.string.cm_article_description,
                                article.getPrimaryTag()?.displayName
                            )
                        ).gravity(Gravity.TOP).build()

                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        tooltip?.show()
                    } catch (iae: IllegalArgumentException) {
                        // The anchor may no longer be attached when the tooltip is shown
                    }
                }, 200)
                PreferencesManager.setCoachmarkArticleSeen(itemView.context, true)
            }

        } ?: run {
            // Without a followable topic, both the tag and the follow button are hidden.
            itemView.findViewById<UnderlineTagTextView>(R.id.follow_topic_name).visibility = View.GONE
            itemView.findViewById<FollowTopicButton>(R.id.follow_topic_button).visibility = View.GONE
        }
        return tooltip
    }

    @JvmStatic
    fun configureImageAsset(
        image: Image,
        imageView: ArticleImageView,
        listener: ArticleAdapter.ArticleViewListener
    ) {
        imageView.visibility = View.VISIBLE
        imageView.contentDescription = image.description
        imageView.setImageClickListener { view -> listener.onImageClicked(view, image) }
        imageView.displayImageCredit()
    }

    @JvmStatic
    fun configureVideoAsset(
        video: Video,
        videoView: View,
        itemView: View,
        article: Article,
        listener: ArticleAdapter.ArticleViewListener
    ) {
        videoView.visibility = View.VISIBLE
        val thumb = videoView.findViewById<FlexGlideImageView>(R.id.img_video_thumb)
        thumb.setImageUrl(video.videostill)
        thumb.setDegradation(0.7f)
        thumb.setOnClickListener { view -> listener.onVideoClicked(view, video, article) }
        // The accessibility label uses the length as spoken text, while the prompt below uses the
        // visual length format.
        thumb.contentDescription = "Video with ${video.headline} length ${
            Utils.getTalkbackTime(
                video.length
            )
        }"
        val prompt = videoView.findViewById<IconButton>(R.id.aux_info_container)
        prompt.setData(
            ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.ic_video_white,
                itemView.context.theme
            ),
            "Play | " + Utils.formatVideoLength(
                video.length
            )
        )

        val tvDescription =
            videoView.findViewById<AssetCaptionTextView>(R.id.video_description)
        tvDescription.text = video.shortDescription
        val showCaption = videoView.findViewById<LinearLayout>(R.id.showCaption)
        // The caption text is set in every case, and tapping the show-caption control swaps the
        // control for that text. Without a description the control is hidden, so there is nothing
        // to tap.
        if (video.hasDescription()) {
            showCaption.setOnClickListener {
                showCaption.visibility = View.GONE
                tvDescription.visibility = View.VISIBLE
            }
        } else {
            showCaption.visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.video_title).text = video.headline
    }

    @JvmStatic
    fun configureGalleryAsset(gallery: AssetGallery, galleryView: View) {
        galleryView.visibility = View.VISIBLE
        val inlineViewPager =
            galleryView.findViewById<InlineViewPager>(R.id.inlineGallery)
        val galleryTitle = galleryView.findViewById<TextView>(R.id.title)
        inlineViewPager.contentDescription = "Gallery"
        galleryTitle.text = gallery.headline
    }


}
