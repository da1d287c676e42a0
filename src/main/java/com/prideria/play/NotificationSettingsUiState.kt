package com.prideria.play

import com.alravik.android.configuration.entities.AlertTag

/**
 * Data class to hold UI state for notification settings.
 */
data class NotificationSettingsUiState(
    val alertTags: List<AlertTag> = emptyList(),
    val alertPrefs: Map<String, Boolean> = emptyMap(),
    val reminderTime: Int = 9,  // Default reminder time in hours
    val isAirshipInProduction: Boolean = false,
    val showPermissionSettingsDialog: Boolean = false
)
