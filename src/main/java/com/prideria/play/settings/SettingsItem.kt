/*
 * Describes one settings row: its ID, string-resource title and optional subtitle, triggered
 * action, and display flags.
 */
package com.prideria.play.settings

import androidx.annotation.StringRes

data class SettingsItem(
    val id: String,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int? = null,
    val action: SettingsAction,
    val isDestructive: Boolean = false,
    val showChevron: Boolean = true,
)
