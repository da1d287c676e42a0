package com.alravik.android.subscriptions

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Restoring a purchase is the activate-access flow: it links a store purchase to a GUP account.
 */
class LaunchRestorePurchaseUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    operator fun invoke() {
        SubscriptionManager.launchActivateAccess(context)
    }
}
