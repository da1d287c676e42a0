package com.alravik.android.content.news

/**
 * A topic the reader follows. [followedStatus] 2 means alerts are on for it, 0 that they are off.
 */
data class FollowedTopic(val id: String, val name: String, val followedStatus: Int) {
    val displayName: String get() = name

    /** The push tag the topic's alerts are sent under: its tag id. */
    val pushAlertTag: String get() = id
}
