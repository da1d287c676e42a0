/*
 * Declares audience targeting as nested interfaces, each a Transformer from a string-keyed map to
 * its own type. Audience holds Segments, and Segments holds Market, Platform and Capability. Each
 * level answers a yes-or-no question through include(), included() or canPerform(Context?), and
 * most levels keep their own string constants in a companion object.
 */
package com.alravik.android.configuration.targeted_config

import android.content.Context

import com.alravik.android.content.Transformer

interface Audience: Transformer<Map<String, Any>, Audience> {
    companion object {
        const val SEGMENTS = "segments"
    }

    fun include(): Boolean

    interface Segments: Transformer<Map<String, Any>, Segments> {

        interface Market: Transformer<Map<String, Any>, Market> {
            companion object {
                const val LIST = "list"
                const val TYPE = "type"
                const val INCLUDE = "include"
                const val EXCLUDE = "exclude"
            }

            fun include(): Boolean
        }

        interface Platform: Transformer<Map<String, Any>, Platform> {
            companion object {
                const val IOS = "ios"
                const val ANDROID = "android"
                const val MIN_VERSION = "min"
                const val MAX_VERSION = "max"
            }

            /**
             * Platform names its check included(), where Audience, Segments and Market use
             * include().
             */
            fun included(): Boolean
        }

        interface Capability: Transformer<Map<String, Any>, Capability> {
            companion object {
                const val NAME = "name"
                /**
                 * The three deprecated entries in this companion have the same names and string
                 * values as constants in Behavior's companion. AD_FREE_SUPPORTED is not deprecated
                 * and has no counterpart there.
                 */
                @Deprecated("Moved to Behavior in version 1.1")
                const val AD_FREE_MODE = "adFreeMode"
                const val AD_FREE_SUPPORTED = "adFreeSupported"
                @Deprecated("Moved to Behavior in version 1.1")
                const val SECOND_CADENCE = "secondCadence"
                @Deprecated("Moved to Behavior in version 1.1")
                const val SUBSCRIBED = "subscribed"
                const val ENABLED = "enabled"
                const val AR_SUPPORTED = "arSupported"
                const val SUBSCRIPTION_TYPE = "subscriptionType"
            }

            /**
             * Unlike Behavior.qualifies, this takes a nullable Context, so a caller may pass null.
             */
            fun canPerform(context: Context?): Boolean
        }

        companion object {
            const val MIN_APP_VERSION = "minAppVersion"
            const val MARKETS = "markets"
            const val MAX_APP_VERSION = "maxAppVersion"
            const val DEVICES = "devices"
            const val PHONE = "phone"
            const val TABLET = "tablet"
            /**
             * The constant name is singular, but its value is the plural "capabilities".
             */
            const val CAPABILITY = "capabilities"
            const val PLATFORMS = "platforms"
        }

        fun include(): Boolean
    }

}
