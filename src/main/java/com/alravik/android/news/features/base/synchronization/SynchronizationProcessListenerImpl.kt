package com.alravik.android.news.features.base.synchronization

import android.content.Context
import com.alravik.android.subscriptions.SubscriptionManager

class SynchronizationProcessListenerImpl : ISynchronizationProcessListener {

    /**
     * Starts as true. Only the create-account callback sets it to false.
     */
    override var isBucketsSynced: Boolean = true

    /**
     * Launches an activity in which the user will be able to create an account.
     * @param context The context to be used to start the create account process.
     */
    override fun launchCreateAccount(context: Context) {
        SubscriptionManager.launchCreateAccount(
            context
        ) {
            isBucketsSynced = false
        }
    }
}
