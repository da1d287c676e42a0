/*
 * Holds the user-property key for the store campaign, which differs from the default-parameter key
 * in AnalyticsParams.
 */
package com.prideria.play.analytics

object AnalyticsUserProperties {

    const val STORE_CAMPAIGN: String = "d162_store_campaign"
}
