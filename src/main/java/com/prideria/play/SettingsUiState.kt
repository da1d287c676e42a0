/*
 * Settings screen state is either Loading, or Content holding auth state, rows, the create-account
 * card flag and alert tags.
 */
package com.prideria.play

import com.alravik.android.configuration.entities.AlertTag
import com.prideria.play.settings.SettingsItem

sealed interface SettingsUiState {
    data object Loading : SettingsUiState
    data class Content(val authState: AuthState, val items: List<SettingsItem>, val showCreateAccountCard: Boolean, val alertTags: List<AlertTag>) : SettingsUiState
}
