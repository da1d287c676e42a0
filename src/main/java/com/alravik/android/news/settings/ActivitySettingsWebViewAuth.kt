/*
 * Base screen for the settings web pages; subclasses only supply pageUrl. onCreate sets up the
 * toolbar and web view, then waits for the stored session key before loading. Each key emission
 * sets the session cookie on the page's host when the key is non-empty. The page itself is loaded
 * once, on the first emission.
 */
package com.alravik.android.news.settings

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.news.R
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.utils.UserAgentUseCase
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A settings web page opened as the signed-in user: the stored session key goes along as a cookie,
 * and login, logout and subscribe links are handled by the app.
 */
@AndroidEntryPoint
open class ActivitySettingsWebViewAuth : Hilt_ActivitySettingsWebViewAuth() {
    @Inject
    lateinit var appConfig: IApplicationConfiguration
    @Inject
    lateinit var webViewSubscriptionHeaderHandler: WebViewSubscriptionHeaderHandler
    @Inject
    lateinit var gupLocalDataSource: GupLocalDataSource
    @Inject
    lateinit var userAgentUseCase: UserAgentUseCase

    /**
     * Assigned in onCreate and read by the back handler.
     */
    lateinit var webView: WebView

    /** The page to show; the URL passed in the intent unless a screen names its own. */
    protected open fun pageUrl(): String? = intent.getStringExtra(ActivityLawyerese.URL_TAG)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_feedback_survey_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitleDefault()
        webView = findViewById(R.id.webview_survey)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Appends the use case's text to the web view's own user agent instead of replacing it.
        webView.settings.userAgentString += userAgentUseCase.execute(Unit)
        webView.webViewClient = object : WebViewClient() {
            // Returning true keeps the web view from loading the link, so any link the handler
            // claims is dealt with by the app instead.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                webViewSubscriptionHeaderHandler.handleUrl(request.url.toString())
        }
        // Without a URL the screen closes before anything is observed or loaded.
        val url = pageUrl() ?: return finish()
        gupLocalDataSource.longLivedSessionKeyLiveData.observe(this) { key ->
            if (key.isNotEmpty()) Uri.parse(url).host?.let {
                CookieManager.getInstance().setCookie(it, "$SESSION_COOKIE=$key")
            }
            // Later key changes only refresh the cookie. The page is not reloaded, so it carries
            // the new key on its next request.
            if (webView.url == null) webView.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val SESSION_COOKIE = "gup_lng"
    }
}
