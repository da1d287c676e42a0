/*
 * Holds the event name that FirebasePlayAnalyticsTracker logs for each permitted screen view.
 */
package com.prideria.play.analytics

object AnalyticsEvents {

    const val SCREEN_VIEW_G: String = "screen_view_g"
}
