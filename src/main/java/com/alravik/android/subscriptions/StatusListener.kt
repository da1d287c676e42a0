package com.alravik.android.subscriptions

import com.alravik.android.content.gup.impl.SubscriptionState

/**
 * A listener for when an entitlement check process responds
 */
interface StatusListener {
  /**
   * Called when the entitlement check responds
   *
   * @param success A boolean value indication if the entitlement check was successful
   * @param subscriptionState An instance of the SubscriptionState, if any
   */
  fun onResponse(
    success: Boolean,
    subscriptionState: SubscriptionState?
  )

  /**
   * Called when the entitlement check fails
   *
   * @param failOpen A boolean value indicating if the service should fallback to granting access
   * @param e An exception, if any, raised when trying to process the entitlement check
   */
  fun onError(
    failOpen: Boolean,
    e: Exception? = null
  )
}
