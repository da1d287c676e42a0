/*
 * Routes each WebView navigation through a fixed chain: the subscription URL handler first, then
 * the configured redirect map, then the system browser for popup windows or matching patterns,
 * then optional test-ad query parameters; if none applies, the WebView loads the URL itself. Page
 * callbacks publish loading and back-navigation flags through a StateFlow and report visited URLs
 * to onNavigationUrl. A single one-shot action can be queued to run when the next page finishes,
 * fails in the main frame or hits a certificate error.
 */
package com.prideria.play

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.prideria.play.config.domain.PlayConfigProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class PlayWebViewClient(
    val urlHandler: PlayWebViewSubscriptionUrlHandler,
    appConfigProvider: PlayConfigProvider,
    private val onNavigationUrl: (String?) -> Unit,
    private val testAdsEnabled: () -> Boolean = { false }
) : WebViewClient() {

    // Reads the provider again on every call, so config changes apply to the next navigation; a
    // null config makes each check fall back to empty or false.
    private val config = { appConfigProvider.current() }
    // While true, the next navigation that reaches the browser check goes to an external app, this
    // view is destroyed, and the flag is cleared.
    var fromCreateWindow = false
    
    private val _state = MutableStateFlow(PlayWebViewClientState())
    val state: StateFlow<PlayWebViewClientState> = _state.asStateFlow()

    // Holds one action only; registering again before the page finishes replaces the earlier one.
    private var onNextPageFinishedAction: ((WebView) -> Unit)? = null

    fun runAfterNextPageFinished(action: (WebView) -> Unit) {
        onNextPageFinishedAction = action
    }

    // Returns null when no config or redirect map exists; otherwise the map lookup decides.
    fun getArkadiumRedirectUrl(url: String): String? {
        val redirects = config()?.arkadium?.chromelessURLsByChromedURL ?: return null
        return ArkadiumUrlRedirector.redirectUrlFor(url, redirects)
    }

    // The slot is cleared before the action runs, so it runs at most once and may queue a new
    // action; with a null view the action is dropped.
    private fun dispatchPageFinished(view: WebView?) {
        onNextPageFinishedAction?.let {
            onNextPageFinishedAction = null
            view?.let(it)
        }
    }

    // Returning true cancels the WebView's own load; a null request or URL falls through to the
    // default behaviour.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The handler gets the configured product list, or an empty list without config.
        request?.url?.let { uri ->
            if (urlHandler.handleUrl(uri, config()?.inAppPurchaseProducts ?: emptyList())) {
                return true
            }

            val url = uri.toString()
            val arkadiumRedirectUrl = getArkadiumRedirectUrl(url)
            if (arkadiumRedirectUrl != null) {
                // The mapped URL is loaded instead, and it passes through this method again.
                view?.loadUrl(arkadiumRedirectUrl)
                return true
            }

            val shouldUseSystemBrowser = fromCreateWindow || (config()?.systemBrowserNavigationUrlPatterns?.any { uri.toString().contains(it) } == true)

            if (shouldUseSystemBrowser) {
                try {
                    // NEW_TASK lets the start succeed even when the view's context is not an
                    // Activity.
                    view?.context?.startActivity(Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (ex: Exception) {
                    // Any failure, such as no app handling the link, shows a toast instead.
                    view?.context?.let {
                        Toast.makeText(
                            it,
                            it.resources.getString(R.string.no_apps),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // A popup view has nothing left to show once its URL is handed off.
                if (fromCreateWindow) {
                    view?.destroy()
                }
                fromCreateWindow = false
                return true
            }

            // The check for an existing usatai parameter stops the reloaded URL from being
            // rewritten again, so the second pass returns false.
            if (testAdsEnabled() &&
                request.isForMainFrame &&
                request.method.equals("GET", ignoreCase = true) &&
                uri.isHierarchical &&
                !uri.queryParameterNames.contains("usatai")
            ) {
                // buildUpon keeps the existing query and appends the two parameters.
                val modifiedUri = uri.buildUpon()
                    .appendQueryParameter("usatai", "7070")
                    .appendQueryParameter("usatl", "baseline")
                    .build()
                view?.loadUrl(modifiedUri.toString())
                return true
            }
            return false
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // Reads canGoBack from the view on each history change; a null view gives false.
        _state.update { it.copy(canGoBack = view?.canGoBack() == true) }
        url?.let(onNavigationUrl)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        _state.update { it.copy(isLoading = true) }
        // URLs are reported both here and on history updates, so the callback can see the same URL
        // twice.
        url?.let(onNavigationUrl)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        _state.update { it.copy(isLoading = false) }
        dispatchPageFinished(view)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // Subresource failures are ignored; only a main-frame failure ends loading and runs the
        // queued action.
        if (request?.isForMainFrame == true) {
            _state.update { it.copy(isLoading = false) }
            dispatchPageFinished(view)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        // Any load with a bad certificate is cancelled.
        handler.cancel()
        // The queued action still runs even though the load was cancelled.
        dispatchPageFinished(view)
    }

    @Suppress("unused", "UnusedPrivateMember")
    private fun isCertificateValid(certificate: SslCertificate) = when (certificate.issuedBy.dName) {
        "CN=ExampleCo-ForwardTrust-CA,O=Example Co.\\, Inc." -> true
        else -> false
    }
}
