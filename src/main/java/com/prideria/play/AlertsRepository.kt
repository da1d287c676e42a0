package com.prideria.play

import com.urbanairship.Airship
import com.prideria.play.config.domain.PlayConfigProvider

import javax.inject.Inject

/**
 * Follows / unfollows alerts by tag id.
 *
 * Routes via [NotificationSettingsRepository.setAlertPref] when the tag id
 * matches the internal name of a configured `AlertTag`. Other tag ids fall
 * through to a direct Airship channel tag edit.
 */
class AlertsRepository @Inject constructor(
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val configProvider: PlayConfigProvider
) {
    fun followTag(tagId: String) {
        val config = configProvider.current()
        // Only the first AlertTag whose internal name matches is used; a null config goes straight
        // to Airship.
        val tag = config?.alertTags?.find { it.internalName == tagId }
        if (tag != null) {
            notificationSettingsRepository.setAlertPref(tag.prefKey, true, tagId)
            return
        }
        // Runs once Airship is ready, so the tag may be added after this returns.
        Airship.onReady { _: Airship ->
            Airship.channel
                .editTags()
                .addTag(tagId)
                .apply()
        }
    }

    /**
     * Keep this lookup identical to followTag so follow and unfollow take the same route.
     */
    fun unfollowTag(tagId: String) {
        val config = configProvider.current()
        val tag = config?.alertTags?.find { it.internalName == tagId }
        if (tag != null) {
            notificationSettingsRepository.setAlertPref(tag.prefKey, false, tagId)
            return
        }
        Airship.onReady { _: Airship ->
            Airship.channel
                .editTags()
                .removeTag(tagId)
                .apply()
        }
    }

    /**
     * Forwards the user notifications enabled state to Airship once it is ready.
     */
    fun setUserNotificationsEnabled(enabled: Boolean) {
        Airship.onReady { _: Airship ->
            Airship.push.userNotificationsEnabled = enabled
        }
    }
}
