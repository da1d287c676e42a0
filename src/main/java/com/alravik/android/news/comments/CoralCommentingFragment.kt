/*
 * Shows a story's comment thread from the configured commenting site inside a WebView, with login
 * and registration handed off to the app's own screens. onCreate reads the story URL from the
 * hosting activity's intent, onViewCreated wires up the WebView, its CommentWebView client and the
 * back-press callback, and onStart loads the page once, guarded by isLoaded. CommentWebView
 * watches outgoing requests and page events: it calls back into the fragment to launch native
 * login or registration, to hide the progress bar and to switch the back callback on or off. The
 * login and registration callbacks clear isLoaded, so the next onStart rebuilds the URL and the
 * cookies and loads the page again.
 */
package com.alravik.android.news.comments

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback

import com.alravik.android.ads.ConsentService
import com.alravik.android.comments.R
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.extensions.clearCookies
import com.alravik.android.extensions.setCookies
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.UserAgentUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class CoralCommentingFragment : Hilt_CoralCommentingFragment(R.layout.fragment_coral_commenting) {

    @Inject
    lateinit var analytics: IAnalyticsService

    @Inject
    lateinit var config: IApplicationConfiguration

    @Inject
    lateinit var userAgentUseCase: UserAgentUseCase

    @Inject
    lateinit var prefences: IPreferencesRepository

    lateinit var webviewCoralCommenting: WebView

    lateinit var progressBar: ProgressBar

    /**
     * Cleared by onLogin and onRegister, so that when the user comes back from the native login or
     * registration screen, onStart reloads the page with the new session's cookies.
     */
    private var isLoaded: Boolean = false

    private var storyURL: String? = null

    /**
     * Starts disabled; CommentWebView turns it on at each page start only when the WebView has
     * history, so system back first walks the WebView history.
     */
    private var onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                webViewGoBack()
            }
        }

    /**
     * Runs from shouldInterceptRequest, which WebView calls off the main thread, so stopLoading is
     * posted to the UI thread while the rest runs on the calling thread.
     */
    private val onLogin: () -> Unit = {
        requireActivity().runOnUiThread {
            webviewCoralCommenting.stopLoading()
        }
        isLoaded = false
        analytics.setScreenName(SCREEN_NAME)
        SubscriptionManager.launchLogin(requireContext(), null)
    }

    private val onRegister: () -> Unit = {
        requireActivity().runOnUiThread {
            webviewCoralCommenting.stopLoading()
        }
        isLoaded = false
        analytics.setScreenName(SCREEN_NAME)
        SubscriptionManager.launchCreateAccount(
            requireContext(),
            "trackingQsps"
        )
    }

    private val onPageFinished: () -> Unit = {
        progressBar.visibility = View.GONE
    }

    // Points the story URL at the configured website host
    private fun getStoryURL(): String? {
        val website = config.website
        val host = storyURL?.let { Uri.parse(it).host }
        if (host != null)
            storyURL = storyURL?.replace(host, website)

        return storyURL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // If the extra is missing, storyURL stays null and the storyUrl query value is built from
        // null.
        activity?.intent?.extras?.getString("CommentActivity.storyUrl")?.let {
            storyURL = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webviewCoralCommenting = view.findViewById(R.id.webview_coral_commenting)
        progressBar = view.findViewById(R.id.progressBar)
        setupWebView()

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this.viewLifecycleOwner, onBackPressedCallback
        )
    }

    override fun onStart() {
        super.onStart()
        if (!isLoaded) {
            displayCoralCommentingInfo()
            isLoaded = true
        }
    }

    class CommentWebView(
        val onLogin: () -> Unit,
        val onRegister: () -> Unit,
        val onPageFinished: () -> Unit,
        val onBackPressedCallback: OnBackPressedCallback
    ) : WebViewClient() {

        /**
         * Set at page start and checked at page finish, so the script is injected once per started
         * load, and only when the finished URL matches the one that started.
         */
        private var urlLoading: String? = null

        private val gupLoginSubdomain = "login"
        private val registerQueryParamKey = "requested-state"
        /**
         * The script looks this up with $(), so it depends on the page defining $. If nothing
         * matches, the click handler is left in place.
         */
        private val guidelinesSelector =
            "body > div.container > div > section > div > div > div > div.coral-talk-header > p:nth-child(4) > a"
        private val headerSelector = "header"
        private val storyTitleSelector = "story-title"
        private val footerSelector = "footer"

        // Hides the page header, story title and footer once the page is loaded
        val script = """javascript:(function(){
            |                       
            |                       var guidelinesButton = $("${guidelinesSelector}");
            |                       if(guidelinesButton[0]) guidelinesButton[0].onclick = null;
            |                       
            |                       var headers = document.getElementsByTagName("${headerSelector}");
            |                       if(headers[0]) headers[0].style.display='none';
            |                       var storyTitles = document.getElementsByClassName("${storyTitleSelector}");
            |                       if(storyTitles[0]) storyTitles[0].style.display='none';
            |                       var footer = document.getElementsByTagName("${footerSelector}");
            |                       if(footer[0]) footer[0].style.display='none';
            |                       
            |                   })()""".trimMargin()

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {

            request?.let { rq ->
                rq.url?.let { url ->
                    if (url.host != null && url.host!!.contains(gupLoginSubdomain)) {
                        if (url.queryParameterNames?.contains(registerQueryParamKey)!!) {
                            onRegister.invoke()
                        } else {
                            onLogin.invoke()
                        }
                    }
                }
            }

            return super.shouldInterceptRequest(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            urlLoading = url
            // Re-evaluated on every navigation, so the back callback follows the WebView's current
            // history.
            onBackPressedCallback.isEnabled = view != null && view.canGoBack()
        }

        override fun onPageFinished(view: WebView, url: String) {
            if (urlLoading == url) {
                view.loadUrl(script)
                urlLoading = null
            }
        }

        /**
         * Fires when the new page is first drawn, which can be before onPageFinished, so the
         * progress bar hides as soon as content is visible.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            //webView redraw itself
            onPageFinished.invoke()
        }
    }

    private fun setupWebView() {
        webviewCoralCommenting.webViewClient = CommentWebView(
            onLogin,
            onRegister,
            onPageFinished,
            onBackPressedCallback,
        )
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookie acceptance is set per WebView, so it takes this view rather than
        // applying globally.
        cookieManager.setAcceptThirdPartyCookies(webviewCoralCommenting, true)

        webviewCoralCommenting.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // Also set again in displayCoralCommentingInfo before each load.
            userAgentString = userAgentUseCase.execute(Unit)
        }
    }

    private fun displayCoralCommentingInfo() {
        // With no comment site configured, a non-fatal exception is logged and nothing loads, so
        // the progress bar stays visible.
        if (config.commentSite == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("ActivityComments in app without commenting configuration"))
            return
        }

        val coralUriBuilder =
            Uri
                .parse(config.commentSite)
                .buildUpon()
                .appendQueryParameter(STORY_URL_PARAM_NAME, getStoryURL())
                .appendQueryParameter(
                    NIGHT_MODE_QUERY_KEY,
                    prefences.nightModeEnabled.toString()
                )

        webviewCoralCommenting.settings.userAgentString = userAgentUseCase.execute(Unit)
        // Cookies are set against the same URL that is then loaded, so they are in place before
        // the first request goes out.
        if (SubscriptionManager.isLoggedIn(requireContext())) {
            webviewCoralCommenting.setCookies(
                coralUriBuilder.toString(),
                ConsentService.getTargetingCookieValue(requireContext())
            )
        } else {
            webviewCoralCommenting.clearCookies()
        }

        webviewCoralCommenting.loadUrl(coralUriBuilder.toString())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation follows the same history-first rule as the back callback and otherwise
        // defers to the back dispatcher.
        return if (item.itemId == android.R.id.home) {
            if (webviewCoralCommenting.canGoBack())
                webviewCoralCommenting.goBack()
            else
                requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Returns whether it navigated; the back callback ignores the result.
     */
    fun webViewGoBack(): Boolean {
        if (webviewCoralCommenting.canGoBack()) {
            webviewCoralCommenting.goBack()
            return true
        }
        return false
    }
}
