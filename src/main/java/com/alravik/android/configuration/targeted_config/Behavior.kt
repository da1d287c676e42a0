/*
 * Declares behaviors as Transformers from a string-keyed map that answer qualifies(Context), with
 * constants naming four states.
 */
package com.alravik.android.configuration.targeted_config

import android.content.Context

import com.alravik.android.content.Transformer

interface Behavior: Transformer<Map<String, Any>, Behavior> {

    /**
     * As a fun interface it accepts a lambda, but Behavior does not extend it.
     */
    fun interface Qualifier {
        fun qualifies(context: Context): Boolean
    }

    fun qualifies(context: Context): Boolean

    companion object {

        const val SUBSCRIBED = "subscribed"
        const val SECOND_CADENCE = "secondCadence"
        const val AD_FREE_MODE = "adFreeMode"
        const val RECENT_SUBSCRIPTION_CANCELLATION = "recentSubscriptionCancellation"
    }
}
