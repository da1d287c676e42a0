/*
 * Runs login, account creation or activation pages in a WebView and routes their results to one
 * GupListener kept in the companion object, since an intent cannot carry it. A launch function
 * stores the listener, resets requestCount and starts this screen. onCreate wraps the listener in
 * a ClosingListener, which finishes the screen when the flow ends.
 */
package com.alravik.android.subscriptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.alravik.android.content.gup.entities.GupUser

/**
 * Login, account creation and access activation in a WebView, used when no custom tab can be
 * shown. The GUP pages answer through "app://" URLs ([GupWebViewClientListener]); the screen
 * closes when the flow ends.
 */
class ActivityGup : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = pendingListener
        // With no pending listener, no one awaits a result, so the screen closes without loading
        // anything.
        if (target == null) {
            finish()
            return
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = AppWebViewClient(
            GupWebViewClientListener(webView, intent.getStringExtra(EXTRA_ANONYMOUS_ID), ClosingListener(target))
        )
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onBackPressed() {
        // Backing out reports a cancel to the waiting listener, then clears it.
        pendingListener?.onCancel()
        pendingListener = null
        super.onBackPressed()
    }

    private inner class ClosingListener(private val listener: GupListener) : GupListener {
        override fun onSuccess(user: GupUser, jsonUser: String, featureName: String?) {
            listener.onSuccess(user, jsonUser, featureName)
            // Each success lowers requestCount, and the screen stays open until it reaches zero:
            // at the default 0 the first success ends it, while setRequestCount(2) keeps it open
            // for a second one.
            if (--requestCount <= 0) end()
        }

        override fun onCancel() {
            listener.onCancel()
            end()
        }

        override fun onError(failOpen: Boolean, isNetworkError: Boolean) {
            listener.onError(failOpen, isNetworkError)
            end()
        }

        /**
         * Authentication alone leaves the screen open.
         */
        override fun onAuthenticated(llSessionKey: String?, sessionKey: String?) {
            listener.onAuthenticated(llSessionKey, sessionKey)
        }

        private fun end() {
            pendingListener = null
            finish()
        }
    }

    companion object {
        private const val EXTRA_URL = "gup_url"
        private const val EXTRA_ANONYMOUS_ID = "gup_anonymous_id"
        private const val APP_URLS = "authenticated-url=app://login-authenticated/" +
                "&success-url=app://login-success/&cancel-url=app://login-cancel/"

        private var pendingListener: GupListener? = null
        private var requestCount = 0

        /**
         * launch resets the count to 0, so set it after launching to wait for several successes.
         */
        fun setRequestCount(count: Int) {
            requestCount = count
        }

        fun launchLogin(context: Context, listener: GupListener?, llsKey: String?, sessionKey: String?, anonymousId: String?, qsps: String?) =
            launch(context, listener, Gup.buildLoginUrl("authenticate/?$APP_URLS", llsKey, anonymousId, qsps), anonymousId)

        fun launchCreateAccount(context: Context, listener: GupListener, anonymousId: String?, qsps: String?) =
            launch(context, listener, Gup.buildLoginUrl("authenticate/?requested-state=create-account&$APP_URLS", null, anonymousId, qsps), anonymousId)

        fun launchActivate(context: Context, listener: GupListener, qsps: String?) =
            launch(context, listener, Gup.buildLoginUrl("account-lookup/?$APP_URLS", null, null, qsps), null)

        private fun launch(context: Context, listener: GupListener?, url: String, anonymousId: String?) {
            pendingListener = listener
            requestCount = 0
            // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one.
            context.startActivity(
                Intent(context, ActivityGup::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_ANONYMOUS_ID, anonymousId)
                    .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
