/*
 * Each change to a followed topic is written through SportsPlusGupTopicUtils with the application
 * context, and follows and unfollows are then tracked through AnalyticsUtility. follow and
 * unFollow run the lambdas registered through onCurrentUserGupTopicPrefsAdd and
 * onCurrentUserGupTopicPrefsRemove only when notify is true. With notify left at its default of
 * false, no listener is told. Listeners stay registered for the life of the view model, because
 * this class has no call that removes them.
 */
package com.alravik.android.news.ui.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import java.util.Locale

/**
 * Follows and unfollows the reader's sports+ topics for the screens of one activity: the topic list
 * of My Topics and the dialog of all followable topics. Changes made with notify set reach the
 * listeners, so the My Topics list follows what the dialog does.
 */
class UserGupTopicViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Listeners run in the order they were added, and a lambda that is registered twice runs
     * twice.
     */
    private val addListeners = mutableListOf<(String) -> Unit>()
    private val removeListeners = mutableListOf<(String) -> Unit>()

    fun onCurrentUserGupTopicPrefsAdd(listener: (topicId: String) -> Unit) {
        addListeners.add(listener)
    }

    fun onCurrentUserGupTopicPrefsRemove(listener: (topicId: String) -> Unit) {
        removeListeners.add(listener)
    }

    fun follow(
        buttonLocation: String,
        section: String,
        topicConfig: FollowableTopicConfig?,
        notificationsOnByDefault: Boolean,
        notify: Boolean = false
    ) {
        // A null config, or a config with no contentTagId, does nothing: there is no follow, no
        // tracking and no listener call.
        val topicId = topicConfig?.contentTagId ?: return
        SportsPlusGupTopicUtils.follow(topicId, getApplication(), notificationsOnByDefault)
        // When the config has no name, the topic id is tracked instead.
        track(buttonLocation, section, "follow", topicConfig.name ?: topicId)
        if (notify) addListeners.forEach { it(topicId) }
    }

    fun unFollow(buttonLocation: String, section: String, topicId: String, notify: Boolean = false) {
        // The name is looked up in the allow list before the unfollow, and an id that is not found
        // there is tracked as itself.
        val name = SportsPlusGupTopicUtils.getAllowList(getApplication())
            .firstOrNull { it.contentTagId == topicId }?.name ?: topicId
        SportsPlusGupTopicUtils.unFollow(topicId, getApplication())
        track(buttonLocation, section, "unfollow", name)
        if (notify) removeListeners.forEach { it(topicId) }
    }

    fun updateFollowedTopicStatus(buttonLocation: String, section: String, topicConfig: FollowableTopicConfig, isOn: Boolean) {
        val topicId = topicConfig.contentTagId ?: return
        SportsPlusGupTopicUtils.setAlertState(topicId, getApplication(), isOn)
        // Tracked as a generic event rather than through track. For example, section "nfl", isOn
        // true and name "Bills" give "nfl|on|bills". No listener is told.
        AnalyticsUtility.trackGenericEvent(
            section + "|" + (if (isOn) "on" else "off") + "|" + (topicConfig.name ?: topicId).lowercase(Locale.ROOT),
            getApplication()
        )
    }

    fun updateOrder(sourcePosition: Int, targetPosition: Int) {
        // The two positions are passed straight through. Nothing is tracked and no listener is
        // told.
        SportsPlusGupTopicUtils.updateOrder(sourcePosition, targetPosition, getApplication())
    }

    /**
     * Two reports are made for each change. The first is an action string, where "nfl", "follow"
     * and "Bills" give "nfl|follow|bills". The second is a topic interaction that keeps the name's
     * case and passes an empty last argument.
     */
    private fun track(buttonLocation: String, section: String, action: String, topicName: String) {
        AnalyticsUtility.trackAction(section + "|" + action + "|" + topicName.lowercase(Locale.ROOT), getApplication())
        AnalyticsUtility.gaTopicInteraction(getApplication(), buttonLocation, action, topicName, "")
    }
}
