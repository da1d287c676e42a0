/*
 * Reads the abandon-dialog module from the atoms config to decide how often, and with what text, a
 * cart-abandonment dialog appears. getCadence returns the module's day cadence or a resource
 * default; showAbandonDialog builds an alert from the module's default expression and reports
 * display, start and no-thanks events to analytics. The subscribe button calls the caller's
 * CartAbandonmentHandler before its analytics run.
 */
package com.alravik.android.news.features.subscription_selection

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.alravik.android.configuration.impl.AtomsExpression
import com.alravik.android.configuration.impl.AtomsModule
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.utils.SubscriptionMessagingHelper

class CartAbandonmentHelper {

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface CartAbandonmentHandler {
        fun onSubscribeFromAbandonment()
    }

    companion object {

        fun getCadence(context: Context): Int {
            val module = AtomsConfiguration.getAtomsConfig(context)["abandon-dialog"]
            val cadence = module?.cadenceDay
            // Falls back to the cart_abandonment_cadence resource when the module is missing or
            // has no cadenceDay.
            return cadence ?: context.resources.getInteger(R.integer.cart_abandonment_cadence)
        }

        fun showAbandonDialog(context: Context, handler: CartAbandonmentHandler, contentType: String?) {
            // Precondition: the module and its default expression must exist, as these casts throw
            // on null.
            val module = AtomsConfiguration.getAtomsConfig(context)["abandon-dialog"] as AtomsModule
            val expression = module.expressions["default"] as AtomsExpression

            val header = expression.header
            val body = expression.body
            val buttonTitle = expression.positiveButton
            val cancel = expression.negativeButton

            // builder ends up holding the created AlertDialog, since create() closes the chain;
            // setCancelable(false) means back and outside taps cannot close it, so one of the two
            // buttons must be pressed.
            val builder = AlertDialog.Builder(context)
            builder.setTitle(header)
                .setMessage(body)
                .setPositiveButton(buttonTitle) { d, _ ->
                    handler.onSubscribeFromAbandonment()
                    AnalyticsUtility.gaPromotionClick(context, SubscriptionMessagingHelper(context).getDefaultProductId(), buttonTitle, "abandonmessage", contentType, "CPNCARTABANDON")
                    AnalyticsUtility.trackGenericEvent("abandonmessage|start", context)
                    d.dismiss()
                }
                .setNegativeButton(cancel) { d, _ ->
                    AnalyticsUtility.trackGenericEvent("abandonmessage|nothanks", context)
                    AnalyticsUtility.gaPromotionClose(context, buttonTitle, "abandonmessage")
                    d.dismiss()
                }
                .setCancelable(false)
                .create()
            builder.show()
            // Display is tracked only after show returns.
            AnalyticsUtility.trackGenericEvent("abandonmessage|display", context)
            AnalyticsUtility.gaPromotionImpression(context, SubscriptionMessagingHelper(context).getDefaultProductId(), buttonTitle, "abandonmessage", contentType, "CPNCARTABANDON")
        }

    }

}
