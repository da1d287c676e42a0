/*
 * Intercepts back presses to offer the login alert before the user leaves. The check runs in a
 * coroutine on the activity's lifecycle scope. If no alert is shown, the back press is sent again
 * on the main dispatcher.
 */
package com.alravik.android.news.features.subscriptions.subscriberLoginAlert

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriberLoginAlertBackPressCallback(
    private val context : AppCompatActivity,
    private val subscriberLoginAlerter: SubscriberLoginAlerter,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        // Disabled so the re-dispatched back press below reaches the default handling
        isEnabled = false
        context.lifecycleScope.launch(ioDispatcher) {
            // Both calls must return true to consume the press. showAlert returns false when it
            // can't or needn't show the alert. isEnabled is never set back here, so later presses
            // skip this callback.
            if (subscriberLoginAlerter.shouldAlertUser() && subscriberLoginAlerter.showAlert(context)) {
                return@launch
            }
            withContext(mainDispatcher) {
                context.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}
