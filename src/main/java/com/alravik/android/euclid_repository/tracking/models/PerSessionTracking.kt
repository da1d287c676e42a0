/*
 * Realm model holding per-session counters; it has no primary key, so session is an ordinary
 * field.
 */
package com.alravik.android.euclid_repository.tracking.models

import io.realm.RealmObject

/** Counters kept for one session. */
open class PerSessionTracking : RealmObject() {
    var session: Long = 0
    var swipeCount: Long = 0
    var time: Long = 0
    var isFollowTopicPromptDisplayed: Boolean = false
}
