/*
 * Passes incoming deep-link intents to SubscriptionManager, both when the activity is created and
 * when an already running instance receives a new intent. The activity finishes only when
 * SubscriptionManager reports the link as handled.
 */
package com.alravik.android.crosswords.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alravik.android.subscriptions.SubscriptionManager

import kotlin.jvm.JvmStatic

// Receives deep links with the app's scheme and hands their path to SubscriptionManager.
class ActivityDeepLink : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(activityIntent: Intent) {
        val dataString: String? = activityIntent.dataString

        // An intent without data, or a link that is not handled, leaves the activity open.
        if (dataString != null && handleCustomTabsUrl(this, dataString)) {
            finish()
        }
    }

    fun handleCustomTabsUrl(context: Context?, url: String): Boolean {
        if (url.startsWith(DEEP_LINK_SCHEME)) {
            val deeplinkUrl = url.substring(DEEP_LINK_SCHEME.length)

            if (SubscriptionManager.handleCustomTabsPath(deeplinkUrl)) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic val DEEP_LINK_SCHEME: String = "usat-crossword"

        /**
         * Reads through to DEEP_LINK_SCHEME, so both names always give the same value.
         */
        @JvmStatic val deepLinkScheme : String
            get() = DEEP_LINK_SCHEME
    }
}
