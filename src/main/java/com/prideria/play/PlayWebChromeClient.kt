/*
 * Handles WebView requests to open a new window. It reads the link's href first. A redirect or
 * offer URL loads in the current view and declines the window. Otherwise a new transport WebView
 * that shares the PlayWebViewClient is returned through resultMsg.
 */
package com.prideria.play

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class PlayWebChromeClient(private val playWebViewClient: PlayWebViewClient) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        view?.context?.let { context ->
            val href = view.handler.obtainMessage()
            view.requestFocusNodeHref(href)

            href.data.getString("url")?.let { url ->
                val arkadiumRedirectUrl = playWebViewClient.getArkadiumRedirectUrl(url)
                if (arkadiumRedirectUrl != null)  {
                    view.loadUrl(arkadiumRedirectUrl)
                    // Returning false tells WebView that no window was created, so resultMsg goes
                    // unused.
                    return false
                } else if (playWebViewClient.urlHandler.isOfferUrl(url)) {
                    view.loadUrl(url)
                    return false
                }
            }

            // The flag is set before the transport starts loading, so the shared client can tell
            // those loads come from a new window.
            playWebViewClient.fromCreateWindow = true
            val transport = WebView(context)
            transport.webViewClient = playWebViewClient
            val webViewTransport = resultMsg?.obj as? WebView.WebViewTransport
            webViewTransport?.webView = transport
            resultMsg?.sendToTarget()

            // True signals that a transport WebView was supplied through resultMsg.
            return true
        }
        // This is reached only when the view or its context is null.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

}
