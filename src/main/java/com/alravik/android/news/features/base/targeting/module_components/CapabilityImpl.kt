/*
 * Represents one named capability check whose outcome must match a configured expectation:
 * canPerform evaluates a condition chosen by name and returns whether it equals isCapable.
 * transform fills instances from config maps, and transformList converts a list of such maps in
 * order. Unknown names evaluate to false.
 */
package com.alravik.android.news.features.base.targeting.module_components

import android.content.Context
import com.alravik.android.configuration.entities.AdFreeToastConfig
import com.alravik.android.configuration.targeted_config.Audience
import com.alravik.android.news.features.base.utils.supports
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager

class CapabilityImpl: Audience.Segments.Capability {
    var isCapable = false
    var name = ""
    var subType = ""

    override fun canPerform(context: Context?): Boolean {

        // Example: name "subscribed" with enabled false passes for a user without subscription
        // access, since false == false.
        val qualifies = when (name) {
            "adFreeSupported" ->
                supports("Device capable of subscribing to Ad-Free")
            "subscribed" ->
                context?.let {
                    SubscriptionManager.hasSubscriptionAccess(context)
                } ?: true
            "adFreeMode" ->
                !supports("notAdFree") && supports("Device capable of subscribing to Ad-Free")
            "secondCadence" -> {
                // Same counter rules as the secondCadence qualifier in BehaviorImpl, including the
                // testCadenceConfig override.
                val config = testCadenceConfig ?: ApplicationConfiguration.getAppConfig(context).adFreePromptConfig?.secondaryAdFreeToastConfig
                val isPrimaryToastComplete = PreferencesManager.isPrimaryAdFreeToastComplete(context)
                val canViewToast = (config != null) && isPrimaryToastComplete && (PreferencesManager.getSecondaryAdFreeToastCount(context) < config.toastViewLimit)
                val canDismissToast = config != null && isPrimaryToastComplete && (PreferencesManager.getSecondaryAdFreeToastDismissalCount(context) < config.toastDismissalCount)
                (canViewToast == true && canDismissToast == true)
            }
            else ->
                false

        }

        return isCapable == qualifies
    }

    /**
     * Only keys present in the map overwrite the defaults; a value of the wrong type throws
     * ClassCastException.
     */
    override fun transform(input: Map<String, Any>): Audience.Segments.Capability {

        this.apply {
            input["enabled"]?.let {
                isCapable = it as Boolean
            }

            input["name"]?.let {
                name = it as String
            }

            input["subscriptionType"]?.let {
                subType = it as String
            }
        }

        return this
    }

    companion object {
        /**
         * Static override for the second-cadence toast config, also read by BehaviorImpl.
         */
        var testCadenceConfig: AdFreeToastConfig? = null

        fun transformList(data: List<Any>): MutableList<Audience.Segments.Capability> {
            val result = mutableListOf<Audience.Segments.Capability>()

            data.forEach {
                // Each element must be a map, otherwise the cast throws.
                val transformed = CapabilityImpl().transform(it as Map<String, Any>)
                result.add(transformed)
            }

            return result
        }
    }
}
