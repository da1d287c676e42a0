/*
 * Holds the fields of one Airship push and turns them into one of four DisplayOptions kinds:
 * crossword, content, associated URL or followed topics. The followed-topics path and content()
 * share global state in CurrentTopicNotification and in NotificationView's set of active content
 * notifications. That state decides whether a topic push updates, replaces or is skipped.
 * content() adds its id to the active set, which the topic path later checks. The companion's
 * hatPreContentLoad builds the label shown above the headline from the push's segment and
 * protection extras.
 */
package com.alravik.android.news.features.notifications

import android.os.Bundle
import com.alravik.android.configuration.entities.Environment
import com.alravik.android.configuration.entities.NewsSegment
import com.alravik.android.configuration.impl.EnvironmentImpl
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.staticvalues.toNotificationId
import com.urbanairship.actions.ActionValue
import com.urbanairship.push.PushMessage

class UAPayload(
		val notificationId: Int,
		val contentId: String?,
		val contentType: Content.ContentType?,
		val headline: String,
		val alertId: String,
		val description: String,
		val promoImageUrl: String?,
		val associatedUrl: String?,
		val tags: String?,
		var category: String,
		val uaBundle: Bundle?,
		var hat: String?,
		var deepLinkUrl: String?
) {
	val isFollowTopics: Boolean get() = !tags.isNullOrEmpty()
	val isContentAlert: Boolean get() = !contentId.isNullOrEmpty()
	val isDeepLinkAlert: Boolean get() = deepLinkUrl != null
	/**
	 * A non-empty contentId takes precedence, so a push with both an article and an associated URL
	 * counts only as a content alert.
	 */
	val isAssociatedUrlAlert: Boolean get() = contentId.isNullOrEmpty() && associatedUrl != null

	/**
	 * Matches when any action value, in any position, holds both link markers; crossword() relies
	 * on this to find that same value.
	 */
	fun isCrossword(actions: Map<String, ActionValue>): Boolean = actions.values.any { isCrosswordLink(it) }

	private fun isCrosswordLink(value: ActionValue): Boolean =
		value.toString().contains("usat-games:") && value.toString().contains("puzzles.newsapp.example")

	fun isENewspaper(actions: Map<String, ActionValue>): Boolean =
		actions.values.any { it.string?.contains("enewspaper") == true }

	/**
	 * Returns null when the feature is off or no update is due. Otherwise it updates
	 * CurrentTopicNotification first, so the state it passes on already reflects this push.
	 */
	fun createFollowTopics(configs: Configs, determineMatchingTopics: (String) -> List<FollowedTopic>): DisplayOptions? {
		if (!configs.isFollowTopicEnabled) return null

		return getMatchingTopicsIfShouldUpdate(determineMatchingTopics)?.let {
			val state = CurrentTopicNotification.update(contentId, it)
			createFollowTopicsOptions(it, state)
		}
	}

	/**
	 * SINGLE_TOPIC and MULTI_TOPIC use generic summary text and no content id. Any other state
	 * shows this push's headline and keeps contentId so the article can open.
	 */
	private fun createFollowTopicsOptions(matchingTopics: List<FollowedTopic>, state: TopicNotificationState): DisplayOptions {
		val title: String
		val displayName: String
		val bodyText: String
		val contentIdForDisplay: String?

		when (state) {
			TopicNotificationState.SINGLE_TOPIC -> {
				displayName = matchingTopics[0].displayName
				title = "Your Topics |  " + matchingTopics[0].displayName
				bodyText = "You've got new stories on this topic. Get caught up now!"
				contentIdForDisplay = null
			}
			TopicNotificationState.MULTI_TOPIC -> {
				displayName = "Your Topics |  Multiple Stories"
				title = "Your Topics"
				bodyText = "You've got new stories on topics you follow. Get caught up now!"
				contentIdForDisplay = null
			}
			else -> {
				displayName = matchingTopics[0].displayName
				title = "Your Topics |  " + matchingTopics[0].displayName
				bodyText = headline
				contentIdForDisplay = contentId
			}
		}

		// Falls back to the last remembered topic image, so a later update without a promo image
		// keeps the earlier picture.
		val displayImageUrl = promoImageUrl ?: CurrentTopicNotification.imageUrl
		// For example, matched topics tagged "a" and "b" give "a|b".
		val tagsForNotification = matchingTopics.joinToString(separator = "|") { it.pushAlertTag }

		return DisplayOptions.FollowTopics(
				notificationId, headline, contentId, alertId, contentType, displayImageUrl, description,
				uaBundle, matchingTopics, state, displayName, bodyText, contentIdForDisplay, title, tagsForNotification
		).also {
			// Stores the chosen image for the next topic update.
			it.imageUrl?.let { url -> CurrentTopicNotification.imageUrl = url }
		}
	}

	/**
	 * The guards run in order and any one of them skips the update. They skip when topics are
	 * already merged into multi-topic, and when this article is the one already shown. They skip
	 * when no topic notification is active but this article already has its own content
	 * notification. They also skip when there are no tags. The result is null if nothing matches
	 * or the first match is the topic already shown.
	 */
	private fun getMatchingTopicsIfShouldUpdate(determineMatchingTopics: (String) -> List<FollowedTopic>): List<FollowedTopic>? {
		if (CurrentTopicNotification.state == TopicNotificationState.MULTI_TOPIC) return null
		if (contentId == null || contentId == CurrentTopicNotification.contentId) return null
		if (CurrentTopicNotification.state == TopicNotificationState.INACTIVE && toNotificationId(contentId) in NotificationView.getActiveContentNotifications()) return null
		if (tags.isNullOrEmpty()) return null

		return determineMatchingTopics(tags).takeUnless { it.isEmpty() || it[0] == CurrentTopicNotification.topic }
	}

	fun crossword(message: PushMessage, segment: String): DisplayOptions {
		val headline = message.title ?: ""
		val description = message.alert ?: ""
		// The puzzle link is the action value isCrossword matched, wherever it sits among the
		// actions; build calls this only after isCrossword returned true.
		val crosswordUrl = message.actions.values.first { isCrosswordLink(it) }.getString("usat-games://")

		return DisplayOptions.CrosswordDisplayOptions(
				notificationId, headline, description, crosswordUrl, segment
		)
	}

	fun content(replaceNotification: (id: Int) -> Unit, segment: String): DisplayOptions {
		// When this article is currently shown as the topic notification, that notification is
		// replaced instead of leaving a duplicate.
		if (contentId != null && contentId == CurrentTopicNotification.contentId) {
			replaceNotification(TOPIC_NOTIFICATION)
		}

		// Records this notification so later topic pushes see it in the active set.
		NotificationView.getActiveContentNotifications().add(notificationId)

		return DisplayOptions.ContentDisplayOptions(
				notificationId, headline, contentId, this@UAPayload.contentType, alertId, description,
				promoImageUrl, uaBundle, category, hat, associatedUrl, deepLinkUrl, segment
		)
	}

	/**
	 * Same display as content(), but with no content id and without touching the shared topic or
	 * active-notification state.
	 */
	fun associatedUrl(segment: String): DisplayOptions {
		return DisplayOptions.ContentDisplayOptions(
				notificationId, headline, null, contentType, alertId, description,
				promoImageUrl, uaBundle, category, hat, associatedUrl, deepLinkUrl, segment
		)
	}

	data class Configs(
			val isProd: Boolean = false,
			val isFollowTopicEnabled: Boolean = false,
			val isPaywallEnabled: Boolean = false,
			val segmentConfig: List<NewsSegment> = emptyList(),
			val isForSubscribersHatEnabled: Boolean = false,
			val environment: Environment = EnvironmentImpl(),
			val userSelectedChannels: List<String> = emptyList(),
			val hasAccess: Boolean = false
	)

	companion object {
		private const val TOPIC_NOTIFICATION: Int = 42

		/**
		 * For example, segments "sports,news" with both hats enabled and only "news" selected by
		 * the user give the news hat. A premium push with the paywall and subscriber hat enabled
		 * then prefixes the subscriber title.
		 */
		fun hatPreContentLoad(message: PushMessage, configs: Configs): String? {
			val rawSegmentList = message.getExtra("segment", "")
			val segmentList = rawSegmentList.split(",")
			val protectionState = message.getExtra("protectionState", "")

			val isBreaking = segmentList.contains(Hats.BreakingNews.segment)
						  && configs.segmentConfig.any { it.segment == Hats.BreakingNews.segment && it.notification_hat_enabled }

			// First configured segment of this push whose hat is enabled
			val correctAll = configs.segmentConfig.firstOrNull {
				segmentList.contains(it.segment) && it.notification_hat_enabled
			}
			val hat = correctAll?.display

			// Same lookup, restricted to the channels the user selected
			val userChannel = configs.segmentConfig.firstOrNull {
				segmentList.contains(it.segment) && it.notification_hat_enabled && configs.userSelectedChannels.contains(it.segment)
			}
			val hatOfSelectedChannel = userChannel?.display

			// Whenever a selected-channel hat exists it wins. Otherwise the first enabled hat is
			// used, or null.
			val correctHat = if (hat != null && hatOfSelectedChannel != null) {
				if (hat != hatOfSelectedChannel) {
					hatOfSelectedChannel
				} else {
					hat
				}
			} else {
				hatOfSelectedChannel ?: hat
			}

			// A breaking-news premium push drops the channel hat in favour of the breaking title.
			return if (protectionState == "premium" &&
					configs.isPaywallEnabled && configs.isForSubscribersHatEnabled) {
				if (isBreaking) {
					Hats.BreakingNews.title + " | " + Hats.ForSubscribers.title
				} else if (!correctHat.isNullOrEmpty()) {
					Hats.ForSubscribers.title + " | " + correctHat
				} else {
					Hats.ForSubscribers.title
				}
			} else {
				correctHat
			}
		}
	}
}
