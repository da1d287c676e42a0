/*
 * Exposes the shared active alert tags and followed topics from AlertsHelper as LiveData, and
 * turns individual subscriptions off. Each clear call first writes the disabled state to
 * PreferencesManager and then asks AlertsHelper to toggle the tag or topic off, so the stored
 * preference and the helper change together.
 */
package com.alravik.android.news.features.notifications

import android.content.Context
import androidx.lifecycle.LiveData
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.urbanairship.Airship
import javax.inject.Inject

/**
 * Implementation of [AlertTagsRepository].
 */
class AlertTagsRepositoryImpl @Inject constructor() : AlertTagsRepository {

    /**
     * Both LiveData fields are read once at construction and hold the instances AlertsHelper
     * exposes, so every repository instance observes the same shared state.
     */
    private val activeAlertsLiveData: LiveData<List<AlertTag>> = AlertsHelper.activeAlertTagsLiveData

    private val activeFollowedTopicsLiveData: LiveData<List<FollowedTopic>> =
        AlertsHelper.activeFollowedTopicsLiveData

    override fun getActiveAlertsLiveData(): LiveData<List<AlertTag>> = activeAlertsLiveData

    override fun getActiveFollowedTopicsLiveData(): LiveData<List<FollowedTopic>> =
        activeFollowedTopicsLiveData

    override fun clearAlertTag(tag: AlertTag, context: Context) {
        PreferencesManager.setAlertPref(context, tag.prefKey, false)
        AlertsHelper.toggleTag(tag, false, context)
    }

    override fun clearFollowedTopic(topic: FollowedTopic, context: Context) {
        // A status of 0 is stored for the topic id before the helper toggles the follow off.
        PreferencesManager.editFollowedTopicStatus(context, topic.id, 0)
        AlertsHelper.toggleFollowTopic(topic, false, context)
    }

    override fun areAlertsEnabled(context: Context) = AlertsHelper.determineAlertsEnabled(context)

    /**
     * The push flag is set only once Airship is ready, so this returns at once and the change may
     * land later, inside the callback.
     */
    override fun setUserNotificationEnabled(enabled: Boolean) {
        Airship.onReady { _ ->
            Airship.push.userNotificationsEnabled = enabled
        }
    }
}
