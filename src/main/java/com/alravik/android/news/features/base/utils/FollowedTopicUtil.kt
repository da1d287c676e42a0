/*
 * Answers questions about the user's followed topics by reading the list stored through
 * PreferencesManager on every call. Nothing is cached, so each answer reflects the list as
 * currently stored.
 */
package com.alravik.android.news.features.base.utils

import android.content.Context

import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.news.features.local_storage.PreferencesManager

object FollowedTopicUtil {
    @JvmStatic
    fun isTopicFollowed(context: Context, topicId: String?): Boolean {

        val followedTopicsList = PreferencesManager.getFollowedTopicsList(context)
        if (followedTopicsList.isEmpty()) {
            return false
        }

        // Stops at the first topic whose id matches topicId.
        for (topic: FollowedTopic in followedTopicsList) {
            if (topic.id.equals(topicId)) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun findTopicById(context: Context, topicId: String?): FollowedTopic? {
        // Returns the first topic with a matching id, or null when none matches or the list is
        // empty.
        return PreferencesManager.getFollowedTopicsList(context).find {
            it.id == topicId
        }
    }
}
