/*
 * Decides whether the login alert is shown. Subclasses supply the condition. showAlert displays
 * the dialog and then records the session with the tracker.
 */
package com.alravik.android.news.features.subscriptions.subscriberLoginAlert

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class SubscriberLoginAlerter {
    private val tracker = SubscriberLoginAlertTracker()

    abstract fun shouldAlertUser() : Boolean

    suspend fun showAlert(
        context : AppCompatActivity,
        mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    ) : Boolean {
        val shownInSession = tracker.shownInSession(context)
        val fm = context.supportFragmentManager
        // Returns false without showing if the fragment manager is destroyed or has saved state,
        // the dialog is already attached, or the tracker reports it shown this session.
        if (fm.isDestroyed || fm.isStateSaved || fm.findFragmentByTag(SubscriberLoginAlert.DIALOG_TAG) != null || shownInSession.shown) {
            return false
        }
        withContext(mainDispatcher) {
            SubscriberLoginAlert.newInstance().show(fm, SubscriberLoginAlert.DIALOG_TAG)
        }
        // The session is recorded only after show is called.
        tracker.trackSession(context, shownInSession.currentSessionId)
        return true
    }
}
