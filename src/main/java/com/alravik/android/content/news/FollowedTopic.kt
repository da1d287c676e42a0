package com.alravik.android.content.news

import org.json.JSONArray
import org.json.JSONObject

/**
 * A topic the reader follows. [followedStatus] 2 means alerts are on for it, 0 that they are off.
 */
data class FollowedTopic(val id: String, val name: String, var followedStatus: Int) {
    val displayName: String get() = name

    /** The push tag the topic's alerts are sent under: its tag id. */
    val pushAlertTag: String get() = id

    companion object {
        /** The topics in the form the preferences store them: a JSON array of id, name and status. */
        @JvmStatic
        fun serializeFollowedTopicList(topics: List<FollowedTopic>?): String = JSONArray().apply {
            topics?.forEach { put(JSONObject().put("id", it.id).put("name", it.name).put("status", it.followedStatus)) }
        }.toString()
    }
}
