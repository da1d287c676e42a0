package com.alravik.android.news.features.notifications

import android.Manifest
import android.content.Context
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.PermissionsUtility
import com.urbanairship.PrivacyManager
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager
import timber.log.Timber

fun initNotificationPreferences(
    appContext: Context,
    allAlertTags: Collection<AlertTag>,
    privacyManager: PrivacyManager,
    pushPrefs: PushManager,
    airshipChannel: AirshipChannel
) {
    // Default alert tags are set up only when the notification permission check passes; the sync
    // and campaign tag below run either way.
    if (PermissionsUtility.hasPermission(appContext, Manifest.permission.POST_NOTIFICATIONS, 33)) {
        Timber.tag(LOG_TAG).d("allAlertTags: $allAlertTags")
        // A default-on tag with no stored preference takes the current opt-in status once. Later
        // runs find the stored value and leave it alone.
        allAlertTags.forEach { at ->
            if (at.isOnByDefault && !PreferencesManager.containsAlertPref(appContext, at.prefKey)) {
                if (!at.requiresSubscription || SubscriptionManager.hasKnownAccess(appContext)) {
                    val optInStatus: Boolean = pushPrefs.userNotificationsEnabled
                    PreferencesManager.setAlertPref(appContext, at.prefKey, optInStatus)
                    AlertsHelper.toggleTagDirect(
                        appContext,
                        privacyManager,
                        pushPrefs,
                        airshipChannel,
                        at,
                        optInStatus,
                        AlertsHelper.determineAlertsEnabled(appContext)
                    )
                }
            } else if (at.requiresSubscription && !SubscriptionManager.hasKnownAccess(appContext)) {
                // A subscription tag is forced off whenever access isn't known, even if it was
                // stored as on.
                PreferencesManager.setAlertPref(appContext, at.prefKey, false)
                AlertsHelper.toggleTagDirect(
                    appContext,
                    privacyManager,
                    pushPrefs,
                    airshipChannel,
                    at,
                    false,
                    AlertsHelper.determineAlertsEnabled(appContext)
                )

            }
            // Reads the preference after the steps above, so a value just stored or cleared
            // decides the local behaviour.
            if (at.localBehavior != null && PreferencesManager.getAlertPref(appContext, at.prefKey)) {
                AlertsHelper.scheduleLocalBehavior(appContext, at, true)
            }
        }
    }
    // Runs even without the permission, so channel tags still follow stored preferences.
    AlertsHelper.synchronizeAlertPrefs(airshipChannel, appContext, allAlertTags)

    val adjustCampaignId = PreferencesManager.getAdjustCampaignId(appContext)
    AlertsHelper.addUniqueTag(adjustCampaignId)
    // Skips an empty id, one already on the channel, and the literal text "null", so no bogus or
    // duplicate tag is added.
    if (!adjustCampaignId.isNullOrEmpty() &&
        !airshipChannel.tags.contains(adjustCampaignId)
        && adjustCampaignId != "null"
    ) {
        airshipChannel.editTags().addTag(adjustCampaignId).apply()
    }
    SportsPlusGupTopicUtils.initGupAlertsSync(appContext)
}

private const val LOG_TAG = "UAAutoPilot"
