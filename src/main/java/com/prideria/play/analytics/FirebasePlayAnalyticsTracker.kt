/*
 * Forwards screen views and the store campaign to Firebase Analytics. Every call first asks
 * PlayFirebaseAnalyticsGate, which also syncs the SDK's collection switch with the current config,
 * and returns early without logging when the gate refuses.
 */
package com.prideria.play.analytics

import android.os.Bundle
import com.alravik.android.utils.IdentifierUtils
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class FirebasePlayAnalyticsTracker @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseAnalyticsGate: PlayFirebaseAnalyticsGate,
) : PlayAnalyticsTracker {

    override fun logScreenView(screenName: String, moduleName: String?) {
        val shouldSend = firebaseAnalyticsGate.syncCollectionAndShouldForwardEvents()
        if (!shouldSend) return
        val params = Bundle().apply {
            putString(AnalyticsParams.SCREEN_NAME, screenName)
            // moduleName may be null; the key is then stored with a null value rather than left
            // out.
            putString(AnalyticsParams.EVENT_MODULE_NAME, moduleName)
            putString(AnalyticsParams.PAGE_ID, IdentifierUtils.getOrGenerate())
        }
        firebaseAnalytics.logEvent(AnalyticsEvents.SCREEN_VIEW_G, params)
    }

    override fun setStoreCampaign(campaign: String) {
        val shouldSend = firebaseAnalyticsGate.syncCollectionAndShouldForwardEvents()
        if (!shouldSend) return
        val defaults = Bundle().apply {
            putString(AnalyticsParams.STORE_CAMPAIGN, campaign)
        }
        // Default parameters attach the campaign to later events, while the user property also
        // records it on the user.
        firebaseAnalytics.setDefaultEventParameters(defaults)
        firebaseAnalytics.setUserProperty(AnalyticsUserProperties.STORE_CAMPAIGN, campaign)
    }
}
