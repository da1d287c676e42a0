package com.alravik.android.news.features.subscriptions.subscriberLoginAlert

import android.content.Context
import java.util.UUID

/**
 * A session is one run of the process; the alert is shown at most once per session.
 */
internal class SubscriberLoginAlertTracker {
    data class SessionState(val shown: Boolean, val currentSessionId: String)

    fun shownInSession(context: Context) =
        SessionState(prefs(context).getString(KEY_SESSION, null) == SESSION_ID, SESSION_ID)

    fun trackSession(context: Context, sessionId: String) {
        prefs(context).edit().putString(KEY_SESSION, sessionId).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private companion object {
        val SESSION_ID: String = UUID.randomUUID().toString()
        const val PREFS = "subscriber_login_alert"
        const val KEY_SESSION = "shown_session"
    }
}
