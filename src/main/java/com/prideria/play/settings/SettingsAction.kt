/*
 * Lists the actions a settings row can trigger. The URL-carrying variants are data classes holding
 * the target, and the rest are singletons. Because the interface is sealed, a when over it can be
 * exhaustive.
 */
package com.prideria.play.settings

sealed interface SettingsAction {
    data class Navigate(
        val route: String,
    ) : SettingsAction

    data class OpenUrl(
        val url: String,
    ) : SettingsAction

    data class OpenPlayWebView(
        val url: String,
    ) : SettingsAction

    data class OpenCustomTab(
        val url: String,
    ) : SettingsAction

    data object ShowAgeSignalPicker : SettingsAction

    data object DeleteAccount : SettingsAction

    data object SignOut : SettingsAction

    data object Dialog : SettingsAction
}
