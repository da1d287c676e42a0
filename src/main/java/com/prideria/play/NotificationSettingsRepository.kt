package com.prideria.play

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.alravik.android.content.utils.prefs.PreferencesManager
import com.urbanairship.Airship

import dagger.hilt.android.qualifiers.ApplicationContext

import jakarta.inject.Inject

import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Repository that abstracts notification and airship-related operations.
 */
class NotificationSettingsRepository @Inject constructor(
    @param:ApplicationContext private val context: Context
) {
    /**
     * Checks if Airship is using production configuration.
     *
     * @return true if production, false if test
     */
    fun isAirshipInProduction(): Boolean {
        return PreferencesManager.isAirshipInProduction(context)
    }

    /**
     * Sets whether Airship should use production configuration.
     *
     * @param value true for production, false for test
     */
    fun setAirshipInProduction(value: Boolean) {
        PreferencesManager.setAirshipInProduction(context, value)
    }

    /**
     * Gets the current preference state for an alert.
     *
     * @param key the alert key
     * @return true if notifications are enabled for the alert
     */
    fun getAlertPref(key: String): Boolean {
        return PreferencesManager.getAlertPref(context, key, false)
    }

    /**
     * Saves locally first, then mirrors the choice to an Airship tag once Airship is ready. That
     * tag edit may run after this method has returned.
     */
    fun setAlertPref(key: String, value: Boolean, internalName: String): AlertPrefResult {
        PreferencesManager.setAlertPref(context, key, value)

        // An alert named "reminder" gets no on/off tag here.
        if ("reminder" != internalName) {
        // Update Airship tag
            Airship.onReady { airship ->
                if (value) {
                    Airship.channel.editTags()
                        .addTag(internalName)
                        .apply()
                } else {
                    Airship.channel.editTags()
                        .removeTag(internalName)
                        .apply()
                }
            }
        }

        // Turning an alert off never needs permission, so only enabling reports a missing one.
        return if (value) {
            checkNotificationPermission()
        } else {
            AlertPrefResult.Success
        }
    }

    fun checkNotificationPermission(): AlertPrefResult {
        val hasPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        return if (!hasPermission) {
            AlertPrefResult.NeedsNotificationPermission
        } else {
            AlertPrefResult.Success
        }
    }

    /**
     * Gets the current reminder time preference.
     *
     * @return reminder time in hours (0-23)
     */
    fun getReminderTime(): Int = PreferencesManager.getReminderTime(context)

    /**
     * Sets the reminder time.
     *
     * @param hour reminder time in hours (0-23)
     */
    fun setReminderTime(hour: Int, internalName: String) {
        // Update Airship tag
        Airship.onReady { airship ->
            val tagEditor = Airship.channel.editTags()

            // First remove any existing reminder time tag
            Airship.channel.tags.forEach { tag ->
                if (tag.contains("_$internalName")) {
                    // Removes every tag containing "_" plus internalName, not just time tags.
                    tagEditor.removeTag(tag)
                }
            }

            // Then add the new tag
            val zonedReminderTime = ZonedDateTime.now(ZoneId.systemDefault())
                .withHour(hour)
                .withMinute(0)
                .withZoneSameInstant(ZoneOffset.UTC)

            // The tag uses the UTC hour. For example, hour 9 at UTC-5 gives "14:00_" plus
            // internalName. The offset is today's, so a later DST change shifts it. withHour
            // throws for hours outside 0-23. The local hour is saved only after Airship is ready.
            tagEditor.addTag("${zonedReminderTime.hour}:00_$internalName").apply()

            // Persist the change
            PreferencesManager.setReminderTime(context, hour)
        }
    }

    /**
     * Generates a debug info string for Airship configuration.
     *
     * @return formatted debug information string
     */
    fun getAirshipDebugInfo(): String {
        // Missing channel or named user values print as "null". Tags are sorted so repeated dumps
        // line up.
        val sb = StringBuilder()

        sb.append("Channel ID:\n")
        sb.append("${Airship.channel.id}\n\n")

        // Add named user info
        sb.append("Named User:\n")
        sb.append("${Airship.contact.namedUserId}\n\n")

        val tags = Airship.channel.tags

        // Add tags info
        sb.append("Tags (${tags.size}):\n\n")

        tags.sorted().forEach { tag ->
            sb.append("\u2022 $tag\n")
        }

        return sb.toString()
    }

    /**
     * Only local preferences change; Airship tags for these alerts stay as they are.
     */
    fun disableAlertPrefs(keys: List<String>) {
        keys.forEach { key ->
            PreferencesManager.setAlertPref(context, key, false)
        }
    }

    fun hasRequestedNotificationPermission(): Boolean {
        return PreferencesManager.hasRequestedNotificationPermission(context)
    }

    fun setHasRequestedNotificationPermission(value: Boolean) {
        PreferencesManager.setHasRequestedNotificationPermission(context, value)
    }

    /**
     * Removes the reminder tag but leaves the saved reminder hour unchanged.
     */
    fun disableReminder(internalName: String) {
        // Remove any existing reminder time tag
        Airship.onReady { airship ->
            val tagEditor = Airship.channel.editTags()
            Airship.channel.tags.forEach { tag ->
                if (tag.contains("_$internalName")) {
                    tagEditor.removeTag(tag)
                }
            }
            tagEditor.apply()
        }
    }
}
