/*
 * Sets up Airship alert preferences and shows incoming pushes. initNotificationPreferences seeds
 * stored alert preferences and their channel tags from the user's Airship opt-in and subscription
 * access, then schedules local behaviors, syncs preferences with channel tags and adds the
 * campaign id tag. After takeoff, the autopilot sends each push Airship did not post itself to
 * postNotification. postNotification saves the message, builds configs from the preferences
 * repository, derives an id with NotificationIdBuilder, builds options, and posts through
 * NotificationView.
 */
package com.alravik.android.news.features.notifications

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.settings.test_options.notifications_recap.NotificationsRepository
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.PermissionsUtility
import com.urbanairship.Airship
import com.urbanairship.Autopilot
import com.urbanairship.PrivacyManager
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager
import com.urbanairship.push.PushMessage
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import timber.log.Timber

fun initNotificationPreferences(
    appContext: Context,
    allAlertTags: Collection<AlertTag>,
    privacyManager: PrivacyManager,
    pushPrefs: PushManager,
    airshipChannel: AirshipChannel
) {
    // Preference seeding happens only when the notification permission check passes; the sync and
    // campaign-tag steps after this block run either way.
    if (PermissionsUtility.hasPermission(appContext, Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU)) {
        Timber.tag(LOG_TAG).d("allAlertTags: $allAlertTags")
        allAlertTags.forEach { at ->
            if (at.isOnByDefault && !PreferencesManager.containsAlertPref(appContext, at.prefKey)) {
                if (!at.requiresSubscription || SubscriptionManager.hasKnownAccess(appContext)) {
                    // The seeded value mirrors the Airship opt-in, so a user who turned
                    // notifications off gets default alerts stored as off.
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
                // Subscription-only alerts are forced off, both stored and as a tag, whenever
                // access is not known; a default-on alert with no stored preference and no access
                // takes the first branch instead and is left untouched.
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
            // This runs after the branches above, so a preference seeded true in this pass gets
            // its local behavior scheduled right away.
            if (at.localBehavior != null && PreferencesManager.getAlertPref(appContext, at.prefKey)) {
                AlertsHelper.scheduleLocalBehavior(appContext, at, true)
            }
        }
    }
    // This runs with or without permission and reconciles channel tags with the stored preferences
    // of the whole alert tag collection.
    AlertsHelper.synchronizeAlertPrefs(airshipChannel, appContext, allAlertTags)

    val adjustCampaignId = PreferencesManager.getAdjustCampaignId(appContext)
    AlertsHelper.addUniqueTag(adjustCampaignId)
    // The campaign id becomes a channel tag only when it is non-empty, not the literal string
    // "null" and not already on the channel; apply() commits the edit.
    if (!adjustCampaignId.isNullOrEmpty() &&
        !airshipChannel.tags.contains(adjustCampaignId)
        && adjustCampaignId != "null"
    ) {
        airshipChannel.editTags().addTag(adjustCampaignId).apply()
    }
    SportsPlusGupTopicUtils.initGupAlertsSync(appContext)
}

private const val LOG_TAG = "UAAutoPilot"

/**
 * Named by the manifest meta-data com.urbanairship.autopilot: once Airship takes off, every push
 * it receives is shown with NotificationView.
 */
class AlravikNewsUAAutoPilot : Autopilot() {

    /**
     * Lets this class fetch the singleton IPreferencesRepository through EntryPointAccessors
     * without constructor injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AutoPilotEntryPoint {
        fun getPreferencesRepository(): IPreferencesRepository
    }

    override fun onAirshipReady(airship: Airship) {
        val context = Airship.applicationContext
        // Only messages Airship did not post itself (posted false) are handled, so the same push
        // is not shown twice.
        Airship.push.addPushListener { message, posted -> if (!posted) postNotification(context, message) }
    }

    companion object {
        @JvmStatic
        fun postNotification(context: Context, message: PushMessage) {
            // The message is saved before any filtering, so it is recorded even if the options
            // builder drops it or permission is missing.
            NotificationsRepository.save(context, message)
            val prefs = EntryPointAccessors.fromApplication(context, AutoPilotEntryPoint::class.java)
                .getPreferencesRepository()
            val configs = UAPayload.Configs(
                isProd = prefs.getIsUrbanAirshipInProduction(),
                isFollowTopicEnabled = ApplicationConfiguration.getAppConfig().isFollowTopicsEnabled,
                userSelectedChannels = prefs.selectedSections.orEmpty(),
                hasAccess = SubscriptionManager.hasAccess(context)
            )
            val manager = NotificationManagerCompat.from(context)
            // The same id goes to OptionsBuilder and to notify, so a repeated id replaces its
            // earlier notification; a follow-topics push, for example, always gets 42.
            val id = NotificationIdBuilder(message).getNotificationId()
            // A null result from build drops the message. The tags lambda splits the
            // comma-separated string and keeps followed topics whose id appears in it, so "a,b"
            // keeps topics with id a or b.
            val options = OptionsBuilder(message, configs, id).build({ manager.cancel(it) }) { tags ->
                prefs.followedTopicsList.filter { tags.split(',').contains(it.id) }
            } ?: return
            // Permission is checked last, so a missing permission skips only the notify call.
            if (PermissionsUtility.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU))
                manager.notify(id, NotificationView.createNotification(context, options))
        }
    }
}
