/*
 * Intercepts navigations with the app scheme and hands them to a listener instead of loading them;
 * other schemes load as usual.
 */
package com.alravik.android.subscriptions

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Hands "app://" navigations (path without query, query as a map) to the listener instead of
 * loading them, and reports main-frame load errors.
 */
open class AppWebViewClient(private val listener: AppWebViewClientListener) : WebViewClient() {

    interface AppWebViewClientListener {
        fun onHandleAppUrl(url: String, returnParams: Map<String, String>?): Boolean
        fun onError(errorCode: Int, message: String, failingUrl: String)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme != "app") return false
        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        // The listener's answer decides whether the WebView skips the load.
        return listener.onHandleAppUrl(uri.buildUpon().clearQuery().build().toString(), params.ifEmpty { null })
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of subresources are ignored; only the page itself reports.
        if (request.isForMainFrame) {
            listener.onError(error.errorCode, error.description.toString(), request.url.toString())
        }
    }
}
