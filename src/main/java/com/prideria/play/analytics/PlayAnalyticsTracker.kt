package com.prideria.play.analytics

/**
 * Calls may be dropped; the Firebase implementation skips them when config disables analytics.
 */
interface PlayAnalyticsTracker {
    /**
     * Logs [AnalyticsEvents.SCREEN_VIEW_G] with [AnalyticsParams.PAGE_ID] set to a generated identifier.
     *
     * [moduleName] is an optional module name, e.g. from [AnalyticsModules].
     */
    fun logScreenView(screenName: String, moduleName: String?)

    /**
     * Sets [AnalyticsParams.STORE_CAMPAIGN] on default params and [AnalyticsUserProperties.STORE_CAMPAIGN] as a user property.
     */
    fun setStoreCampaign(campaign: String)
}
