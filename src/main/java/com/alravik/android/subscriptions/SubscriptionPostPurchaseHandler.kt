/*
 * Implementations receive an Activity to act on after a purchase.
 */
package com.alravik.android.subscriptions

import android.app.Activity

interface SubscriptionPostPurchaseHandler {
  fun postPurchaseAction(activity: Activity)
}
