package com.prideria.play

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alravik.android.subscriptions.SubscriptionManager

/**
 * Activity that receives the `usat-crossword` deep link and forwards the path
 * after the scheme to [SubscriptionManager.handleCustomTabsPath]. Handles the
 * link both on creation and when delivered to an existing instance.
 */
class ActivityDeepLink : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // The new intent is passed directly, since getIntent() still returns the original one.
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(activityIntent: Intent) {
        val url = activityIntent.dataString ?: return
        // Unhandled links leave the activity open; it only finishes after a successful hand-off.
        if (!handleCustomTabsUrl(url)) return
        finish()
    }

    private fun handleCustomTabsUrl(url: String): Boolean {
        if (url.startsWith(DEEP_LINK_SCHEME)) {
            val path = url.substring(DEEP_LINK_SCHEME.length)
            if (SubscriptionManager.handleCustomTabsPath(path)) {
                return true
            }
        }
        return false
    }

    companion object {
        const val DEEP_LINK_SCHEME = "usat-crossword"
    }
}
