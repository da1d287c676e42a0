/*
 * Each value is read from a navigation route when the object is initialized, so renaming a route
 * also changes the module name sent to analytics. They are vals rather than consts because they
 * come from other objects.
 */
package com.prideria.play.analytics

import com.prideria.play.BottomNavDestinations
import com.prideria.play.Destinations

/**
 * Module names for [AnalyticsEvents.SCREEN_VIEW_G] (`d020_event_module_name`),
 * taken from the navigation routes.
 */
object AnalyticsModules {

    val NOTIFICATION_SETTINGS: String = Destinations.NOTIFICATIONS.route

    val FOR_YOU: String = BottomNavDestinations.FOR_YOU.route

    val SPOTLIGHT: String = BottomNavDestinations.SPOTLIGHT.route

    val PROFILE: String = BottomNavDestinations.PROFILE.route

    val SETTINGS: String = Destinations.SETTINGS.route
}
