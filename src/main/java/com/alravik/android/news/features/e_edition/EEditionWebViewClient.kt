/*
 * Routes navigation inside a WebView. Any URL containing "whatsapp", "facebook" or "twitter", or
 * containing tel: or mailto:, is handed to an external app through an intent, and the in-page load
 * is cancelled. The optional action callback then runs. Other valid hierarchical URLs whose host
 * contains "newsmemory" and which lack the bbchoicetoken parameter are rewritten to include it,
 * get consent cookies, and are reloaded in the same view. Everything else falls through to the
 * default WebViewClient handling. The class is open so that subclasses can run their own checks
 * first.
 */
package com.alravik.android.news.features.e_edition

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alravik.android.ads.ConsentService
import com.alravik.android.extensions.setCookies
import java.net.URL

open class EEditionWebViewClient(private val action: (() -> Unit)? = null) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url
        val urlString = url.toString()

        // Matching is by substring on the whole URL, so a query such as ?ref=facebook also goes
        // external. The social checks are case-sensitive, while the tel: and mailto: checks ignore
        // case.
        val intent = when {
            urlString.let { str ->
                str.contains("whatsapp") || str.contains("facebook") || str.contains("twitter")
            }
            -> Intent(Intent.ACTION_VIEW, url)
            urlString.contains("tel:", true) -> Intent(Intent.ACTION_DIAL, url)
            urlString.contains("mailto:", true) -> Intent(Intent.ACTION_SENDTO, url)
            else -> null
        }

        // The load is consumed only when both a context and an intent exist. Otherwise control
        // continues to the token redirect check below.
        view?.context?.let { context ->
            intent?.let {
                try {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app can handle the link; ignore it.
                }

                // This runs even when no app could handle the intent.
                action?.invoke()

                return true
            }
        }

        // The isHierarchical guard matters because Uri.getQueryParameter throws on opaque URIs
        // such as mailto: ones.
        if (URLUtil.isValidUrl(url.toString()) && url != null && url.isHierarchical) {
            val newUrl = URL(url.toString())
            val needsRedirect = url.getQueryParameter("bbchoicetoken") == null

            if (newUrl.host?.contains("newsmemory") == true && needsRedirect && view != null) {
                // Append the bbchoicetoken query parameter and reload with it
                val redirect = url.buildUpon()
                    .appendQueryParameter("bbchoicetoken", "bb_html5")
                    .build()

                // Cookies are set for the rewritten URL before it loads, so the first request
                // carries the targeting consent value.
                view.setCookies(redirect.toString(), ConsentService.getTargetingCookieValue(view.context))

                // Returning true cancels the original navigation. The reloaded URL comes back
                // through this method already carrying the token, so needsRedirect is then false.
                if (redirect.toString() != url.toString()) {
                    view.loadUrl(redirect.toString())
                    return true
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
