/*
 * Builds a list of behavior qualifiers from a config map and passes only when every one holds for
 * the given Context. transform adds one anonymous qualifier per recognized key. Each qualifier
 * captures its configured value and checks live state, such as supported features, subscription
 * status or stored toast counters, only when qualifies runs. The companion's testSubscribed and
 * CapabilityImpl's testCadenceConfig are static overrides read at check time.
 */
package com.alravik.android.news.features.base.targeting.module_components

import android.content.Context
import com.alravik.android.configuration.targeted_config.Behavior
import com.alravik.android.news.features.base.targeting.TransformUtil
import com.alravik.android.news.features.base.utils.supports
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.SubscriptionManager

class BehaviorImpl: Behavior {
    /**
     * Qualifiers accumulate: calling transform again appends to this list rather than replacing
     * it.
     */
    var qualifiers = mutableListOf<Behavior.Qualifier>()

    override fun qualifies(context: Context): Boolean {
        return qualifiers.all {
            it.qualifies(context)
        }.let {
            // An empty qualifier list qualifies.
            it || qualifiers.isEmpty()
        }
    }

    override fun transform(input: Map<String, Any>): Behavior {
        val userVisibleType = this.javaClass.simpleName

        val modifierUnit: (input: Map<String, Any>) -> Unit = {

            it["adFreeMode"]?.let { value ->
                qualifiers.add(object : Behavior.Qualifier {
                    override fun qualifies(context: Context): Boolean {
                        val notAdFree = !supports("notAdFree")
                        // The cast runs at check time, so a non-Boolean value throws from
                        // qualifies, not from transform; configured true passes only when
                        // "notAdFree" is unsupported.
                        return (value as Boolean) == notAdFree
                    }
                })
            }

            it["subscribed"]?.let { value ->
                qualifiers.add(object : Behavior.Qualifier {
                    override fun qualifies(context: Context): Boolean {
                        value as Boolean
                        // A non-null testSubscribed overrides the subscription lookup entirely.
                        val isSubscribed = if (testSubscribed != null)
                            testSubscribed!!
                        else {
                            // When access control is inactive the qualifier fails whatever the
                            // configured value.
                            if (SubscriptionManager.isAccessControlActive())
                                SubscriptionManager.hasSubscriptionAccess(context)
                            else
                                return false
                        }
                        return value == isSubscribed
                    }
                })
            }

            it["secondCadence"]?.let { value ->
                qualifiers.add(object : Behavior.Qualifier {
                    override fun qualifies(context: Context): Boolean {
                        // The static test config takes precedence over the app configuration.
                        val config = if (CapabilityImpl.testCadenceConfig != null)
                            CapabilityImpl.testCadenceConfig
                        else
                            ApplicationConfiguration.getAppConfig(context).adFreePromptConfig?.secondaryAdFreeToastConfig

                        val isPrimaryToastComplete =
                            PreferencesManager.isPrimaryAdFreeToastComplete(context)

                        // Viewing is allowed only with a config, a completed primary toast and a
                        // view count below toastViewLimit; a missing config makes both flags
                        // false.
                        val canViewToast: Boolean =
                            if ((config != null) && isPrimaryToastComplete && PreferencesManager.getSecondaryAdFreeToastCount(
                                    context
                                ) < config.toastViewLimit)
                                true
                            else
                                false

                        val canDismissToast: Boolean =
                            if ((config != null) && isPrimaryToastComplete && PreferencesManager.getSecondaryAdFreeToastDismissalCount(
                                    context
                                ) < config.toastDismissalCount)
                                true
                            else
                                false

                        // Example: with a view count of 1 against a limit of 3 and dismissals of 0
                        // against 2, both flags are true, so configured true qualifies and false
                        // does not.
                        return value == ((canViewToast && canDismissToast))

                    }
                })
            }

            it["recentSubscriptionCancellation"]?.let { value ->
                qualifiers.add(object : Behavior.Qualifier {
                    override fun qualifies(context: Context): Boolean {
                        val adFreeUser = PreferencesManager.getAdFreeUserSubscription(context)
                        val eligibleForRetarget: Boolean = SubscriptionManager.isEligibleForRetarget(context)
                        // Passes only when "notAdFree" is supported, the stored ad-free
                        // subscription flag is set and the user is eligible for retargeting.
                        return (supports("notAdFree") && (adFreeUser && eligibleForRetarget)) == true
                    }
                })
            }
        }

        TransformUtil.transform(modifierUnit, input, userVisibleType)

        return this
    }

    companion object {
        /**
         * Static, so setting it affects every BehaviorImpl instance until it is reset to null.
         */
        var testSubscribed: Boolean? = null
    }
}
