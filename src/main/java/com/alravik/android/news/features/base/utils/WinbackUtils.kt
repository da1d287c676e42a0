package com.alravik.android.news.features.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alravik.android.configuration.impl.AtomsExpression
import com.alravik.android.configuration.impl.AtomsModule
import com.alravik.android.content.gup.impl.SubscriptionStatus
import com.alravik.android.news.R
import com.alravik.android.news.features.base.view.FrontTwoButtonModalView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.subscriptions.SubscriptionManager

/**
 * Utility class involved in the decision making process of whether to show the user winback
 * prompts, and in building the content of the winback modal for the user's subscription status.
 */
class WinbackUtils {
    companion object {
        /**
         * These keys select the per-status expression inside the "winback-modal" atoms module.
         */
        @JvmField
        val GRACE = "grace"
        @JvmField
        val HOLD = "hold"
        @JvmField
        val CANCELED = "canceled"
        @JvmField
        val EXPIRED = "expired"

        /**
         * Determines whether or not to show Winback prompts, based on the winback prompts
         * configuration flag and the user's current subscription status.
         */
        @JvmStatic
        fun shouldShowWinbackPrompt(context: Context): Boolean {
            // The feature flag gates every status, including grace period and canceled.
            if (!ApplicationConfiguration.isWinbackPromptsEnabled(context)) {
                return false
            }

            // Grace period and canceled users are always prompted; on hold users only when
            // the Firefly config enables it
            return when (SubscriptionManager.getSubscriptionStatus()) {
                SubscriptionStatus.IN_GRACE_PERIOD -> true
                SubscriptionStatus.ON_HOLD -> {
                    // A missing Firefly config is treated the same as the on-hold prompt being
                    // disabled.
                    val fireFlyConfig = ApplicationConfiguration.getAppConfig(context).fireFlyConfig
                    fireFlyConfig != null
                            && fireFlyConfig.winbackOnHoldPromptEnabled
                }
                SubscriptionStatus.CANCELLED -> true
                SubscriptionStatus.EXPIRED -> {
                    // Expired users are only prompted once they no longer have access.
                    !SubscriptionManager.hasAccess(context)
                }
                else -> false
            }
        }

        /**
         * True when winback prompts are enabled and the user's subscription has expired with no
         * remaining access.
         */
        @JvmStatic
        fun isVoluntaryCancelWinbackState(context: Context): Boolean {
            // Same conditions as the EXPIRED branch of shouldShowWinbackPrompt plus the feature
            // flag, so it is true only for expired users who have lost access.
            return (ApplicationConfiguration.isWinbackPromptsEnabled(context)
                    && SubscriptionStatus.EXPIRED == SubscriptionManager.getSubscriptionStatus()
                    && !SubscriptionManager.hasAccess(context))
        }

        /**
         * Returns a custom entrypoint value. If the user who navigated to the Winback
         * entitlements fix is a voluntary cancel user, we overwrite their entry point to
         * "winback", over whatever was passed in.
         */
        @JvmStatic
        fun winbackAdjustedEntryPoint(context: Context, entryPoint: String): String {
            // The passed entry point is kept unless the user is in the voluntary cancel state.
            return if (isVoluntaryCancelWinbackState(context)) {
                "winback"
            } else {
                entryPoint
            }
        }

        /**
         * Processes the atoms config for the Winback modal and returns a ViewModel with
         * the selectively populated values for the winback modal.
         */
        @JvmStatic
        fun getWinbackViewModel(context: Context): FrontTwoButtonModalView.ViewModel? {
            val atomsConfig = AtomsConfiguration.getAtomsConfig(context)
            // A missing "winback-modal" entry yields null and every field falls back to string
            // resources; an entry of another type throws ClassCastException.
            val winbackModule = atomsConfig["winback-modal"] as AtomsModule?
            val winbackExpressions = winbackModule?.expressions
            // Status is read again here, so it can differ from the one shouldShowWinbackPrompt
            // saw; statuses it doesn't handle give no modal.
            return when (SubscriptionManager.getSubscriptionStatus()) {
                SubscriptionStatus.IN_GRACE_PERIOD -> getGracePeriodViewModel(context, winbackExpressions)
                SubscriptionStatus.ON_HOLD -> getOnHoldViewModel(context, winbackExpressions)
                SubscriptionStatus.CANCELLED -> getCanceledViewModel(context, winbackExpressions)
                SubscriptionStatus.EXPIRED -> getExpiredViewModel(context, winbackExpressions)
                else -> null
            }
        }

        /**
         * Navigates the user to the fix for their Winback subscription state: either the
         * subscription selection flow for a new subscription, or the Play Store
         * subscriptions page.
         *
         * newSubscription is whether the user should start a new subscription.
         */
        @JvmStatic
        fun launchSubscriptionFix(activity: Activity, newSubscription: Boolean) {
            // True starts a new purchase flow tagged with the winback entry point and campaign;
            // false sends the user to manage an existing Play subscription.
            if (newSubscription) {
                // New subscription through the subscription selection flow
                ActivitySubscriptionSelection.showPreview(
                    activity,
                    entryPoint = "winback",
                    gpsSource = "CPNWINBACK"
                )
            } else {
                val url = "https://play.google.com/store/account/subscriptions"
                // Throws ActivityNotFoundException if no installed app can handle the VIEW intent
                // for this URL.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        /**
         * Builds the on-hold modal, taking each text from the "hold" expression when present.
         */
        @JvmStatic
        fun getOnHoldViewModel(
            context: Context,
            winbackExpressions: Map<String, AtomsExpression>?
        ): FrontTwoButtonModalView.ViewModel {
            // Each field falls back on its own, so an expression that sets only the header still
            // gets the default body and buttons.
            val onHoldExpression = winbackExpressions?.get(HOLD)
            val header = onHoldExpression?.header
                ?: context.getString(R.string.winback_expired_header)
            val body = onHoldExpression?.body
                ?: context.getString(R.string.winback_expired_body)
            val positiveButtonText = onHoldExpression?.positiveButton
                ?: context.getString(R.string.winback_positive_button_text)
            val negativeButtonText = onHoldExpression?.negativeButton
                ?: context.getString(R.string.winback_negative_button_text)
            return FrontTwoButtonModalView.ViewModel(
                header,
                body,
                positiveButtonText,
                negativeButtonText,
                "winback",
                "module_updatepayment",
                "module_dismiss"
            )
        }

        /**
         * Builds the grace period modal, taking each text from the "grace" expression when
         * present.
         */
        @JvmStatic
        fun getGracePeriodViewModel(
            context: Context,
            winbackExpressions: Map<String, AtomsExpression>?
        ): FrontTwoButtonModalView.ViewModel {
            val gracePeriodExpression = winbackExpressions?.get(GRACE)
            val header = gracePeriodExpression?.header
                ?: context.getString(R.string.winback_grace_period_header)
            val body = gracePeriodExpression?.body
                ?: context.getString(R.string.winback_grace_period_body)
            val positiveButtonText = gracePeriodExpression?.positiveButton
                ?: context.getString(R.string.winback_positive_button_text)
            val negativeButtonText = gracePeriodExpression?.negativeButton
                ?: context.getString(R.string.winback_negative_button_text)
            return FrontTwoButtonModalView.ViewModel(
                header, body, positiveButtonText, negativeButtonText, "winback",
                "module_updatepayment",
                "module_dismiss"
            )
        }

        /**
         * Builds the canceled modal, taking each text from the "canceled" expression when present.
         */
        @JvmStatic
        fun getCanceledViewModel(
            context: Context,
            winbackExpressions: Map<String, AtomsExpression>?
        ): FrontTwoButtonModalView.ViewModel {
            val canceledExpression = winbackExpressions?.get(CANCELED)
            val header = canceledExpression?.header
                ?: context.getString(R.string.winback_canceled_header)
            val body = canceledExpression?.body
                ?: context.getString(R.string.winback_canceled_body)
            val positiveButtonText = canceledExpression?.positiveButton
                ?: context.getString(R.string.winback_cancel_positive_button_text)
            val negativeButtonText = canceledExpression?.negativeButton
                ?: context.getString(R.string.winback_cancel_negative_button_text)
            // Canceled and expired models pass the voluntary cancel flag as true; grace period and
            // on hold leave it out.
            return FrontTwoButtonModalView.ViewModel(
                header, body, positiveButtonText, negativeButtonText, "winback",
                "module_updatepayment",
                "module_dismiss", true
            )
        }

        /**
         * Builds the expired modal, taking each text from the "expired" expression when present.
         */
        @JvmStatic
        fun getExpiredViewModel(
            context: Context,
            winbackExpressions: Map<String, AtomsExpression>?
        ): FrontTwoButtonModalView.ViewModel {
            val expiredExpression = winbackExpressions?.get(EXPIRED)
            val header = expiredExpression?.header
                ?: context.getString(R.string.winback_cancelation_expired_header)
            val body = expiredExpression?.body
                ?: context.getString(R.string.winback_cancelation_expired_body)
            val positiveButtonText = expiredExpression?.positiveButton
                ?: context.getString(R.string.winback_cancelation_expired_positive_button_text)
            val negativeButtonText = expiredExpression?.negativeButton
                ?: context.getString(R.string.winback_cancelation_expired_negative_button_text)
            return FrontTwoButtonModalView.ViewModel(
                header,
                body,
                positiveButtonText,
                negativeButtonText,
                "winback",
                "module_updatepayment",
                "module_dismiss", voluntaryCancel = true
            )
        }
    }
}
