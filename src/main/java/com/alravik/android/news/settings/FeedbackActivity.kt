/*
 * Shows a feedback web form in a WebView, loading a URL passed in the intent or else the
 * configured feedback URL. An intent extra decides whether the form counts as opened from an
 * article or from settings, and this choice feeds both the analytics page name and a value written
 * into the form. After each page finishes, injected script fills several form fields, and a
 * navigation to popUrl closes the screen through the back dispatcher. The back key steps through
 * WebView history before leaving the activity. Lifecycle callbacks are forwarded to assist once a
 * page has loaded.
 */
package com.alravik.android.news.settings

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.StringTags
import com.alravik.android.utils.UserAgentUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

    /**
     * Set once in onCreate and read later by the onPageFinished script, which writes "content" or
     * "settings" into the form.
     */
    var isFromContent: Boolean = false
    lateinit var webView: WebView
    /**
     * Stays null until the first page finishes loading, so the safe calls in onPause, onResume and
     * onDestroy do nothing before then.
     */
    var assist: AndroidBug5497Workaround? = null

    @Inject
    lateinit var appConfig: IApplicationConfiguration

    @Inject
    lateinit var analytics: IAnalyticsService

    @Inject
    lateinit var userAgentUseCase: UserAgentUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_feedback_survey_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitleDefault()

        // The comparison ignores case, and a missing extra gives null, which compares false and
        // selects the settings key.
        isFromContent = intent.getStringExtra("FEEDBACK_LOCATION").equals(
            ARTICLE_INTENT_KEY, ignoreCase = true
        )

        val formKey = if (isFromContent) {
            getString(R.string.formstack_content_key)
        } else {
            getString(R.string.formstack_settings_key)
        }

        analytics.trackFront(
            pageName = formKey,
            isVideoPresent = false,
            context = applicationContext,
            cst = null
        )

        webView = findViewById(R.id.webview_survey)

        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = webView.settings.userAgentString + userAgentUseCase.execute(Unit)

        // A URL extra takes priority, so with no extra the configured feedbackUrl is loaded.
        val urlToLoad: String = intent.getStringExtra(StringTags.URL) ?: appConfig.feedbackUrl

        webView.loadUrl(urlToLoad)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request != null) {
                    if (request.url.toString() == popUrl) {
                        onBackPressedDispatcher.onBackPressed()
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
                // A null request returns false, which lets the WebView load the navigation itself.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs after every finished page, not just the first, and the script's result
                // is ignored by the empty callback.
                view?.evaluateJavascript(
                    """
                                document.getElementById('field132211844').value="Euclid Android"
                                document.getElementById('field132211849').value="${SubscriptionManager.hasSubscriptionAccess(applicationContext)}"
                                document.getElementById('field132211845').value="${getString(R.string.app_name)}"
                                document.getElementById('field132211847').value="${ if (isFromContent) "content" else "settings"}"
                                document.getElementById('field132211843').value="$popUrl"
                            """
                ) {}
                // A new helper is created on each finished page, and it replaces the previous
                // reference.
                assist = AndroidBug5497Workaround(this@FeedbackActivity)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The listener returns the insets unchanged, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(window?.decorView!!) { _, windowInsets ->
                val keyboardHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val windowHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // The navigation bar height is subtracted from the keyboard inset. For example, a
                // 900px keyboard with a 130px bar gives 770px of padding. With the keyboard
                // hidden, the result is negative and is clamped to 0.
                webView.setPadding(0, 0, 0, (keyboardHeight - windowHeight).coerceAtLeast(0))
                windowInsets
            }
        } else {
            // Below API 30 the window resizes for the keyboard instead of using padding.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onPause() {
        assist?.onPause()
        super.onPause()
    }

    override fun onResume() {
        assist?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The reference is cleared before super.onDestroy, so no later callback reaches the
        // destroyed helper.
        assist?.onDestroy()
        assist = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home-> {
                // app icon in action bar clicked; go back
                onBackPressedDispatcher.onBackPressed()
                return true
            } else ->
                return super.onOptionsItemSelected(item)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // With no history left, the event falls through to super, which handles back
                    // normally.
                    if (webView.canGoBack()) {
                        webView.goBack()
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webView.invalidate()
    }

    /**
     * Used both as the close trigger in shouldOverrideUrlLoading and as a value written into the
     * form, so the page can navigate to it to close the screen.
     */
    var popUrl: String = "app://pop"

    companion object {
        val ARTICLE_INTENT_KEY = "feedback_article_intent"
    }

}
