/*
 * Holds process-wide state for the one topic notification being shown, and steps it through
 * INACTIVE, SINGLE_ITEM, SINGLE_TOPIC and MULTI_TOPIC as new topic matches arrive. update moves
 * the state, while forceState overwrites every field directly. save and restore persist the state
 * through PreferencesManager as one pipe-separated string, and reset clears both memory and the
 * stored string.
 */
package com.alravik.android.news.features.notifications

import android.content.Context
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.news.features.local_storage.PreferencesManager

object CurrentTopicNotification {
    var contentId: String? = null
        private set
    var topic: FollowedTopic? = null
        private set
    var state = TopicNotificationState.INACTIVE
        private set
    var imageUrl: String? = null

    fun update(inContentId: String?,
               matchingTopics: List<FollowedTopic>): TopicNotificationState {
        // Example: from INACTIVE with content id "a", the first call gives SINGLE_ITEM on the
        // first matching topic. A later call whose list holds that topic gives SINGLE_TOPIC, and
        // one without it gives MULTI_TOPIC with no topic. contentId is dropped on any second
        // arrival.
        when (state) {
            TopicNotificationState.INACTIVE -> {
                // matchingTopics must not be empty here, because index 0 is read in both branches.
                if (inContentId == null) {
                    contentId = null
                    topic = matchingTopics[0]
                    state = TopicNotificationState.SINGLE_TOPIC
                } else {
                    contentId = inContentId
                    topic = matchingTopics[0]
                    state = TopicNotificationState.SINGLE_ITEM
                }
            }
            TopicNotificationState.SINGLE_ITEM,
            TopicNotificationState.SINGLE_TOPIC -> {
                val match = matchingTopics.find { it.id == topic?.id }
                if (match == null) {
                    state = TopicNotificationState.MULTI_TOPIC
                    topic = null
                } else {
                    state = TopicNotificationState.SINGLE_TOPIC
                }
                contentId = null
            }
            // MULTI_TOPIC absorbs further updates; only reset or forceState move out of it.
            TopicNotificationState.MULTI_TOPIC -> {
            }
        }
        return state
    }

    fun forceState(contentId: String,
                   topic: FollowedTopic?,
                   imageUrl: String?,
                   state: TopicNotificationState
    ) {
        CurrentTopicNotification.contentId = contentId
        CurrentTopicNotification.topic = topic
        CurrentTopicNotification.imageUrl = imageUrl
        CurrentTopicNotification.state = state
    }

    fun save(context: Context) {
        // The string is stored as contentId|topicId|state ordinal|imageUrl, and a missing topic is
        // written as an empty id.
        PreferencesManager.setCurrentTopicNotification(
                context,
                "$contentId|${topic?.id ?: ""}|${state.ordinal}|$imageUrl")
    }

    fun restore(context: Context,
                followedTopics: List<FollowedTopic>) {
        val preference = PreferencesManager.getCurrentTopicNotification(context)!!
        val values = preference.split("|")
        // Any string that does not split into exactly four parts, such as the empty string written
        // by reset, leaves every field unchanged.
        if (values.size == 4) {
            contentId = values[0]
            // topic becomes null when the saved id is not among followedTopics.
            topic = followedTopics.find { it.id == values[1] }

            // A non-numeric value keeps the current state, while a number that matches no ordinal
            // gives INACTIVE.
            values[2].toIntOrNull()?.let {
                state = TopicNotificationState.entries.find { status -> status.ordinal == it }
                        ?: TopicNotificationState.INACTIVE
            }
            imageUrl = values[3]
        }
    }

    fun reset(context: Context) {
        contentId = null
        topic = null
        imageUrl = null
        state = TopicNotificationState.INACTIVE
        PreferencesManager.setCurrentTopicNotification(context, "")
    }
}
