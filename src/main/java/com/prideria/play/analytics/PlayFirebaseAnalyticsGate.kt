package com.prideria.play.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.prideria.play.config.domain.PlayConfigProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Mirrors the Google Analytics flag of the current app configuration into
 * [FirebaseAnalytics.setAnalyticsCollectionEnabled] before forwarding any Firebase Analytics events.
 */
@Singleton
class PlayFirebaseAnalyticsGate @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val playConfigProvider: PlayConfigProvider,
) {

    /** Applies the feature flag to Firebase SDK and returns whether events may be logged. */
    fun syncCollectionAndShouldForwardEvents(): Boolean {
        // A null config or a null or false flag disables collection; only an explicit true enables
        // it.
        val enabled = playConfigProvider.current()?.googleAnalyticsEnabled == true
        // Applied on every call, so collection follows the latest config in either direction.
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        return enabled
    }
}
