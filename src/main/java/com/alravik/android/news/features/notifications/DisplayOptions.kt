/*
 * Describes how to render a notification through a sealed set of option types for single content
 * alerts, followed-topic alerts and crossword alerts. Each type shares a content type, an optional
 * image URL and an expanded layout id. The base class maps the content type to a small badge icon.
 */
package com.alravik.android.news.features.notifications

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R

sealed class DisplayOptions(
    val contentType: Content.ContentType?,
    var imageUrl: String? = null,
    @LayoutRes val bigLayout: Int = R.layout.notification_expanded
) {

    @DrawableRes
    fun icon() = when (contentType) {
        Content.ContentType.PHOTOS -> R.drawable.ic_content_gallery_circle
        Content.ContentType.VIDEO, Content.ContentType.VIDEO_PLAYLIST ->
            R.drawable.ic_content_video_circle

        Content.ContentType.VRVIDEO -> R.drawable.ic_content_360video_circle
        else -> null
    }

    class ContentDisplayOptions(
        val notificationId: Int,
        val headline: String,
        val contentId: String?,
        contentType: Content.ContentType?,
        val alertId: String,
        val description: String,
        val promoImageUrl: String?,
        val uaBundle: Bundle?,
        var category: String = "",
        val hat: String?,
        val associatedUrl: String?,
        val deepLinkUrl: String?,
        val segment: String = ""
    ) : DisplayOptions(contentType, promoImageUrl) {

        fun contentText() = description

        fun contentTitle() = headline
    }

    /**
     * Carries the matched topics and the TopicNotificationState, so the title, text and topic
     * content id can be filled in afterwards through the mutable fields.
     */
    class FollowTopics(
        val notificationId: Int,
        val headline: String,
        val contentId: String?,
        val alertId: String,
        contentType: Content.ContentType?,
        promoImageUrl: String?,
        val description: String,
        val uaBundle: Bundle?,
        val matchingTopics: List<FollowedTopic>,
        val state: TopicNotificationState,
        var contentTitle: String = "",
        var contentText: String = "",
        var topicContentId: String? = null,
        val hat: String = "",
        val segment: String = "",
    ) : DisplayOptions(
        contentType,
        promoImageUrl
    ) {

        /**
         * Fixed copy for notifications about one topic and about several topics.
         */
        companion object {
            const val SINGLE_TOPIC_DESCRIPTION = "You've got new stories on this topic." +
                    " Get caught up now!"

            const val MULTI_STORY_DESCRIPTION = "You've got new stories on topics you follow." +
                    " Get caught up now!"

            const val MULTI_TOPIC_HEADLINE = "Multiple Stories"
        }
    }

    /**
     * Crosswords pass no content type, so icon() returns null for them.
     */
    class CrosswordDisplayOptions(
        val notificationId: Int,
        val title: String,
        val description: String,
        val deepLink: String,
        val segment: String = ""
    ) : DisplayOptions(null)
}
