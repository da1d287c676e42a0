/*
 * Keeps one e-edition WebView for the app's lifetime. getWebView builds it lazily: JavaScript,
 * storage and cookie settings, an extended user agent, and multi-window requests forwarded to
 * NewWindowCallback. Its client reloads the e-edition URL whenever a page on the e-edition host
 * lacks the gup_lsid cookie. Observers on the login key and on the user clear all cookies when a
 * value differs from the one captured at construction, and reload when a value is present.
 * loadPaperUrl sets consent cookies before loading and does nothing until the WebView exists.
 */
package com.alravik.android.news.features.e_edition

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.alravik.android.ads.ConsentService
import com.alravik.android.common.ui.view.DarkeningWebView
import com.alravik.android.extensions.setCookies
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.utils.UserAgentUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ENewspaperWebViewHolder @Inject constructor(
    subscriptionRepository: SubscriptionRepository,
    private val getEEditionUrlUseCase: GetEEditionUrlUseCase,
    private val userAgentUseCase: UserAgentUseCase,
    @ApplicationContext val context: Context
) {

    private lateinit var callback: EEditionViewModel.NewWindowCallback
    private var webView: WebView? = null

    /**
     * These snapshots are taken once. Later emissions are compared with them, not with the
     * previous emission. For example, with an initial value "a", two later emissions of "b" each
     * clear cookies.
     */
    private val initialLlsValue: String? = subscriptionRepository.llsKey.value
    private val initialUserIdValue: String? = subscriptionRepository.gupUser.value?.guid

    init {
        // observeForever delivers the current value right away. That first emission matches the
        // snapshot, and the load it triggers is a no-op while webView is null.
        subscriptionRepository.llsKey.observeForever { lls ->
            if (lls != initialLlsValue) {
                clearCookies()
            }

            // A null or empty key stops here, after any cookie clearing has already happened.
            if (lls.isNullOrEmpty()) return@observeForever
            loadPaperUrl()
        }
        subscriptionRepository.gupUser.observeForever { user ->
            if (user?.guid != initialUserIdValue) {
                clearCookies()
            }

            if (user?.guid == null) return@observeForever
            loadPaperUrl()
        }
    }

    private fun loadPaperUrl() {
        webView?.apply {
            setCookies(
                getEEditionUrlUseCase().toString(),
                ConsentService.getTargetingCookieValue(this@ENewspaperWebViewHolder.context)
            )
        }

        webView?.loadUrl(getEEditionUrlUseCase().toString())
    }

    private fun clearCookies() {
        // This removes every cookie in the app's shared CookieManager, not only the e-edition
        // ones.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun applySettings(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.databaseEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // allow web view to get the newspaper cookies
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Third-party cookie acceptance is set per WebView, so it is applied to this view
            // specifically.
            setAcceptThirdPartyCookies(webView, true)
        }
    }

    /**
     * Only URLs on exactly the e-edition host are checked, and any other host returns false. The
     * check is a substring test on the whole cookie string.
     */
    private fun lsidCookieMissing(url: Uri?): Boolean {
        val eUrl = getEEditionUrlUseCase()
        val cookie = CookieManager.getInstance().getCookie(eUrl.host)
        return if (url?.host == eUrl.host) {
            cookie == null || !cookie.contains("gup_lsid")
        } else {
            false
        }
    }

    fun getWebView(callback: EEditionViewModel.NewWindowCallback): WebView {
        // The callback is replaced on every call, so new-window requests go to the most recent
        // caller even when the WebView is reused.
        this.callback = callback

        if (webView == null) {
            val newWebView = DarkeningWebView(context)
            applySettings(newWebView)
            newWebView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            newWebView.settings.javaScriptCanOpenWindowsAutomatically = true
            newWebView.settings.setSupportMultipleWindows(true)
            with(newWebView.settings) {
                // The use case output is appended directly, with no separator.
                userAgentString = "$userAgentString${userAgentUseCase.execute(Unit)}"
            }

            newWebView.webViewClient = object : EEditionWebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    val uri = Uri.parse(url)

                    // The current load is stopped before reloading the e-edition URL, so the
                    // cookie-less page does not finish.
                    if (lsidCookieMissing(uri)) {
                        newWebView.stopLoading()
                        loadPaperUrl()
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val uri = request?.url

                    // Returning true cancels this navigation; loadPaperUrl starts a new load
                    // instead.
                    if (lsidCookieMissing(uri)) {
                        loadPaperUrl()
                        return true
                    }

                    // This falls back to the base client's external-intent and token-redirect
                    // handling.
                    return super.shouldOverrideUrlLoading(view, request)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    val backForwardList = view?.copyBackForwardList()
                    // With a null history or a current index of 0, this gives -1 and the check is
                    // skipped.
                    val previousIndex = (backForwardList?.currentIndex ?: 0) - 1

                    if (previousIndex >= 0) {
                        val previousUrl = backForwardList?.getItemAtIndex(previousIndex)?.url

                        if (previousUrl?.contains("login") == true ||
                            previousUrl?.contains("subscriber-only-access-enews") == true ||
                            previousUrl == url || (
                                previousUrl?.contains("licenseType=mobile_subscriber") == true &&
                                    url?.contains("licenseType=mobile_subscriber") == true
                                )
                        ) {
                            // clearHistory keeps only the current entry, so Back cannot return to
                            // login, access-gate or repeated pages.
                            newWebView.clearHistory()
                        }
                    }
                }
            }

            newWebView.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    originalWebview: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message,
                ): Boolean {
                    // Returning true tells the WebView a window will be supplied through
                    // resultMsg, which is passed on to the callback.
                    this@ENewspaperWebViewHolder.callback.newWindow(resultMsg)
                    return true
                }
            }

            webView = newWebView
            loadPaperUrl()
        }

        // The cast holds because webView is assigned above whenever it was null.
        return webView as WebView
    }
}
