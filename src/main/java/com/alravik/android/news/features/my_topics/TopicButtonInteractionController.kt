/*
 * Toggles one topic's followed state when its follow button is pressed, choosing the direction
 * from whether the topic is currently stored as followed. Each path updates local preferences,
 * alert subscriptions, the optional listener and analytics. When enabled, it also updates remote
 * sync and the sports allow-list. Both paths end with one interaction event carrying the chosen
 * action. Topic id, display name, listener and sync flag come per instance from the assisted
 * factory, while the sync service and application context are injected.
 */
package com.alravik.android.news.features.my_topics

import android.content.Context

import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.FollowedTopicUtil
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity.OnTopicFollowListener
import com.alravik.android.news.utils.GupBucketSyncApiService

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Locale

class TopicButtonInteractionController @AssistedInject constructor(
    private val gupBucketSyncApiService: GupBucketSyncApiService,
    @Assisted("topicId") private val topicId: String,
    @Assisted("topicDisplayName") private val topicDisplayName: String,
    @Assisted private val listener: OnTopicFollowListener?,
    @Assisted private val gupSyncEnabled: Boolean,
    @param:ApplicationContext private val context: Context,
) {

    fun onTopicButtonClicked(originatingSection: String, isOnFront: Boolean) {
        // For example, section "suggestedtopics" with isOnFront false gives "suggested", and any
        // other section gives "articles". isOnFront true always yields "sectionfront".
        val origin = when {
            originatingSection == "suggestedtopics" -> "suggested"
            else -> "articles"
        }
        val sourceMedium = if (isOnFront) "sectionfront" else origin

        val followedAction: String
        if (FollowedTopicUtil.isTopicFollowed(context, topicId)) {
            followedAction = "unfollow"
            // Looked up before the removal. The alert toggle, listener callback, remote unfollow
            // and allow-list step each run only when it was found, while removal and the action
            // event always happen.
            val followedTopic = FollowedTopicUtil.findTopicById(context, topicId)
            val removedIndex = PreferencesManager.removeFollowedTopic(context, topicId)
            followedTopic?.let { AlertsHelper.toggleFollowTopic(it, false, context) }
            listener?.let { listener ->
                followedTopic?.let { listener.onTopicUnfollowed(topicId, topicDisplayName, removedIndex, it.followedStatus)  }
            }
            // Locale.ROOT keeps the lowercased name independent of the device locale, e.g.
            // "suggestedtopics|unfollow|world news" for the name "World News".
            AnalyticsUtility.trackAction(
                originatingSection + "|" + "unfollow" + "|" + topicDisplayName.lowercase(
                    Locale.ROOT
                ), context
            )
            if (gupSyncEnabled) {
                followedTopic?.let { gupBucketSyncApiService.unfollowTopic(it.id)  }
            }
            if (SportsPlusGupTopicUtils.hasAllowList(context) && followedTopic != null) {
                SportsPlusGupTopicUtils.unFollow(followedTopic.id, context)
            }
        } else {
            followedAction = "follow"
            PreferencesManager.addFollowedTopic(context, topicId, topicDisplayName, 2)
            listener?.onTopicFollowed(topicId, topicDisplayName)
            AnalyticsUtility.trackAction(
                originatingSection + "|" + "follow" + "|" + topicDisplayName.lowercase(
                    Locale.ROOT
                ),
                context
            )
            // Looked up after adding, so alerts, the "on" event and remote follow run only if the
            // stored topic can be found. The listener above is notified either way.
            val topic = FollowedTopicUtil.findTopicById(context, topicId)
            topic?.let { t ->
                AlertsHelper.toggleFollowTopic(t, true, context)
                AnalyticsUtility.trackGenericEvent(
                    originatingSection + "|" + "on" + "|" + topicDisplayName.lowercase(
                        Locale.ROOT
                    ), context
                )
                if (gupSyncEnabled) {
                    gupBucketSyncApiService.followTopic(t)
                }
            }

            if (SportsPlusGupTopicUtils.hasAllowList(context) && topic != null) {
                SportsPlusGupTopicUtils.follow(topicId, context, true)
            }
        }

        // Runs after either path with the action chosen above.
        AnalyticsUtility.gaTopicInteraction(
            context,
            sourceMedium, followedAction, topicDisplayName, ""
        )
    }
}
