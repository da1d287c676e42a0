/*
 * Holds the Bundle keys for the screen-view event and for the default event parameters set by
 * FirebasePlayAnalyticsTracker.
 */
package com.prideria.play.analytics

object AnalyticsParams {

    const val SCREEN_NAME: String = "screen_name"

    const val EVENT_MODULE_NAME: String = "d020_event_module_name"

    const val PAGE_ID: String = "d202_page_id"

    const val STORE_CAMPAIGN: String = "d161_store_campaign"
}
