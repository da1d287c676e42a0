package com.alravik.android.news.features.base.synchronization

import android.content.Context

/**
 * This interface communicates the events from the product
 * to the synchronization process object.
 */
interface ISynchronizationProcessListener {

    /**
     * Get or sets the synchronization status of customizable buckets.
     */
    var isBucketsSynced: Boolean

    /**
     * Launches an activity in which the user will be able to create an account.
     * @param context The context to be used to start the create account process.
     */
    fun launchCreateAccount(context: Context)
}
