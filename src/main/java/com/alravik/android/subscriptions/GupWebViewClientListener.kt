package com.alravik.android.subscriptions

import android.webkit.WebView
import com.alravik.android.utils.Network

class GupWebViewClientListener(
    val webView: WebView,
    val anonymousId: String?,
    val listener: GupListener
) : AppWebViewClient.AppWebViewClientListener {
    /**
     * Set by login-authenticated. While it is null, login-success does nothing and returns false.
     */
    var llSessionKey: String? = null
    var sessionKey: String? = null

    override fun onHandleAppUrl(url: String, returnParams: Map<String, String>?): Boolean {
        when (url) {
            "app://login-authenticated/" -> {

                llSessionKey = returnParams?.get("lls-key")
                sessionKey = returnParams?.get("session-key")
                // If both keys are missing, onError is called with failOpen true and
                // isNetworkError false.
                if (llSessionKey == null && sessionKey == null) {
                    listener.onError(true, false)
                } else {
                    val redirectUrl = returnParams?.get("continue-url")
                    // A missing or explicit success URL is handled at once by calling this method
                    // again with the same params. Any other URL is loaded, and its own
                    // login-success is handled later.
                    if (redirectUrl == "app://login-success/" || redirectUrl == null) {
                        onHandleAppUrl("app://login-success/", returnParams)
                    } else {
                        webView.loadUrl(redirectUrl)
                    }
                }
            }
            "app://login-cancel/" -> listener.onCancel()
            "app://login-success/" -> {
                // A session-key alone is not enough here. During the call from
                // login-authenticated, the false result is discarded and the outer call still
                // returns true.
                if (llSessionKey == null) return false
                // return success with session key
                listener.onAuthenticated(llSessionKey!!, sessionKey)

                // Use lls-key to request user data
                ActivityGup.setRequestCount(
                    Gup.requestUserData(llSessionKey, anonymousId, listener)
                )
            }
        }
        // Unknown app URLs also count as handled.
        return true
    }

    override fun onError(errorCode: Int, message: String, failingUrl: String) {
        if (errorCode == -10) {
            // Error code -10 is treated as the user cancelling login
            listener.onCancel()
        } else {
            // failOpen is only set when the network is available; otherwise the error is reported as a network error
            val isNetworkAvailable = Network.isNetworkAvailable(webView.context)
            // For example, with no network this calls onError(false, true).
            listener.onError(isNetworkAvailable, !isNetworkAvailable)
        }
    }
}
