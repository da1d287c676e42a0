/*
 * OkHttp callback that, once a request finishes, notifies the optional listener and then either
 * reports an error or starts the login flow with the keys it was built with.
 */
package com.alravik.android.subscriptions

import android.content.Context

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class LaunchLoginFlowCallback(
  private val listener: SubscriptionManager.LoginStatusCheckListener?,
  private val subscriptionListener: SubscriptionGupListener,
  private val context: Context,
  private val llsKey: String?,
  private val sessionKey: String?,
  private val anonymousId: String?,
  private val qsps: String?
) :
    Callback {
  override fun onFailure(
    call: Call,
    e: IOException
  ) {
    listener?.onComplete()
    subscriptionListener.onError(false, false)
  }

  override fun onResponse(
    call: Call,
    response: Response
  ) {
    listener?.onComplete()
    response.close()
    // Only server errors (500 and up) are reported, here as fail-open; any other status, 4xx
    // included, goes on to launch login.
    if (response.code >= 500) {
      subscriptionListener.onError(true, false)
    } else {
      Gup.launchLogin(
          context,
          llsKey,
          sessionKey,
          anonymousId,
          subscriptionListener,
          qsps
      )
    }
  }
}
