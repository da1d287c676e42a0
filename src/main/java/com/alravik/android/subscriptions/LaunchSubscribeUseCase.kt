package com.alravik.android.subscriptions

import android.app.Activity
import javax.inject.Inject

/**
 * An Activity is required for each call. Content type and source may be null.
 */
class LaunchSubscribeUseCase @Inject constructor() {
    operator fun invoke(
        activity: Activity,
        sku: String,
        purchaseContentType: String?,
        gpsSource: String?,
        prePurchaseIndex: Int,
    ) {
        SubscriptionManager.subscribeSingle(activity, sku, purchaseContentType, gpsSource, prePurchaseIndex)
    }
}
