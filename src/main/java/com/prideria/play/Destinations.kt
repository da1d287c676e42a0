/*
 * Screens that are not tabs. The PLAY_WEBVIEW route holds a {url} argument placeholder.
 */
package com.prideria.play

enum class Destinations(override val route: String) : AppRoute {
    PROFILE("profile"),
    SETTINGS("settings"),
    NOTIFICATIONS("notification_settings"),
    PROFILE_ICON("profileLogo"),
    PLAY_WEBVIEW("play_webview?url={url}")
}
