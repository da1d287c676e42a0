/*
 * Sends four app milestones to the Adjust SDK. Each public method passes its own fixed event token
 * to one private helper, which wraps the token in an AdjustEvent and tracks it.
 */
package com.prideria.play.analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Has no state, so a single shared instance serves every caller.
 */
@Singleton
class AdjustPlayTracker @Inject constructor() : PlayAdjustTracker {

    override fun trackRegistration() {
        trackEvent("napc9h")
    }

    override fun trackSubscriptionStart() {
        trackEvent("5tvrf5")
    }

    override fun trackPuzzleStart() {
        trackEvent("stkgkn")
    }

    override fun trackPuzzleCompletion() {
        trackEvent("jmwe28")
    }

    private fun trackEvent(token: String) {
        Adjust.trackEvent(AdjustEvent(token))
    }
}
