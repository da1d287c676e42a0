/*
 * Uses the same route strings as AnalyticsModules, so the logged screen name and module name are
 * equal for the same screen. PROFILE_ICON has no module counterpart.
 */
package com.prideria.play.analytics

import com.prideria.play.BottomNavDestinations
import com.prideria.play.Destinations

/**
 * Normalized screen names for [AnalyticsEvents.SCREEN_VIEW_G].
 */
object AnalyticsScreens {

    val FOR_YOU: String = BottomNavDestinations.FOR_YOU.route

    val SPOTLIGHT: String = BottomNavDestinations.SPOTLIGHT.route

    val PROFILE: String = BottomNavDestinations.PROFILE.route

    val SETTINGS: String = Destinations.SETTINGS.route

    val NOTIFICATION_SETTINGS: String = Destinations.NOTIFICATIONS.route

    val PROFILE_ICON: String = Destinations.PROFILE_ICON.route
}
