package com.alravik.android.utils

import android.app.Activity
import android.content.Context
import com.alravik.android.subscriptions.SubscriptionManager
import javax.inject.Inject

class WebViewSubscriptionHeaderHandler @Inject constructor(
  private val hostName: String,
  private val subscriptionPreviewHandler: SubscriptionPreviewHandler,
  private val entryPoint: String,
  private val context: Context
) {

  private val subscribeRegex = Regex("\\bsubscribe\\b")

  /**
   * Have the Activity/View using this class intercept the onOverride and
   * pass in the URL loading.
   *
   * Essentially it checks the URL for any login/logout and subscribe strings.
   * It will either call login, logout or show the preview.
   *
   * @return Boolean If true, then the URL loading will be overridden
   * otherwise, it will load the URL normally in the webview.
   */
  fun handleUrl(url: String): Boolean {

    // A blank hostName is skipped; URLs containing prideria are still checked.
    if((hostName.isNotBlank() && url.contains(hostName)) || url.contains("prideria")) {
      // These are plain substring checks, so login is tested first and matches anywhere in the
      // URL, including the query.
      if (url.contains("login")) {
        SubscriptionManager.launchLogin(context)
        return true
      } else if (url.contains("logout")) {
        SubscriptionManager.logout()
        return true
      }

      // This is a word-boundary match: "/subscribe?x" matches, but "subscriber" or "subscribed" do
      // not.
      if (subscribeRegex.containsMatchIn(url)) {
        subscriptionPreviewHandler.showPreview(context as Activity, entryPoint = entryPoint, contentType = null, gpsSource = null)
        return true
      }
    }

    return false
  }
}
