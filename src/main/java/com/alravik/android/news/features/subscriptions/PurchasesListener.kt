/*
 * Reacts when the subscription manager finishes setting up purchases, whether that succeeds or
 * fails. Both callbacks run handlePurchases. It flags ad-free prompts for display, updates the
 * notAdFree feature-support tag, and records or clears the launch count at which the user became a
 * subscriber. Only on success does it also reset duration tracking when subscription or puzzle
 * access is missing. handlePurchases mirrors the end of SubscriptionUtility.initialize, refreshing
 * that state once purchase data is known.
 */
package com.alravik.android.news.features.subscriptions

import android.content.Context

import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.utils.addFeatureSupport
import com.alravik.android.news.features.base.utils.removeFeatureSupport
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.subscriptions.PurchaseReceipt
import com.alravik.android.subscriptions.SubscriptionManager

class PurchasesListener(val context: Context) : SubscriptionManager.PurchaseInitializationListener {
    override fun onPurchasesInitialized(purchases: List<PurchaseReceipt>) {
        handlePurchases()

        //reset duration tracking when access is missing
        if (!SubscriptionManager.hasSubscriptionAccess(context)) {
            AnalyticsUtility.resetAdjustDurationTracking(context)
        }

        // Crossword tracking is reset only when a purchase time was stored (above -1) and puzzle
        // access is now absent. A stored -1 skips the reset.
        if (!SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.Puzzle.id) &&
                PreferencesManager.getCrosswordPurchaseTimeMillis(context) > -1L){
            AnalyticsUtility.resetAdjustCrosswordDurationTracking(context)
        }
    }

    override fun onInitializationFailed() {
        // On failure the tracking resets are skipped, and handlePurchases works from whatever
        // access state SubscriptionManager reports.
        handlePurchases()
    }

    private fun handlePurchases(){
        //Ref: com.alravik.android.news.features.subscriptions.SubscriptionUtility.initialize
        if (FrontUtils.isAdFreeModalSession(context)) {
            com.alravik.android.news.features.local_storage.PreferencesManager.setAdFreeModalToDisplay(context, true)
        } else if (FrontUtils.isPrimaryAdFreeToastSession(context) || FrontUtils.isSecondaryAdFreeToastSession(context)) {
            com.alravik.android.news.features.local_storage.PreferencesManager.setAdFreeToastToDisplay(context, true)
        }
        // When AdFree is not active, the feature-support tags are left as they were.
        if (SubscriptionManager.isFeatureActive(SubscriptionFeature.AdFree.id)) {
            if (AtomsConfiguration.isFeaturePurchasable(SubscriptionFeature.AdFree.id)) {
                addFeatureSupport("Device capable of subscribing to Ad-Free")
            }
            if (!SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)) {
                addFeatureSupport("notAdFree")
            } else {
                removeFeatureSupport("notAdFree")
            }
        }
        val sessionsSinceUpgrade = com.alravik.android.news.features.local_storage.PreferencesManager.getLaunchCounterSinceUpgrade(context)
        val selectedSessionAcquiredPremium = com.alravik.android.news.features.local_storage.PreferencesManager.getSessionUserAcquiredPremium(context)
        // Subscriber here means subscription access without ad-free access, so an ad-free holder
        // counts as a non-subscriber.
        val isSubscriber = (!SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
                && SubscriptionManager.hasSubscriptionAccess(context))
        // -1 marks that no session is recorded. For example, with a counter of 5 and -1 stored, a
        // new subscriber stores 5. Later calls keep 5, and losing access writes -1 back.
        if (isSubscriber && selectedSessionAcquiredPremium == -1){
            com.alravik.android.news.features.local_storage.PreferencesManager.setSessionUserAcquiredPremium(context, sessionsSinceUpgrade)
        } else if (!isSubscriber && selectedSessionAcquiredPremium != -1){
            com.alravik.android.news.features.local_storage.PreferencesManager.setSessionUserAcquiredPremium(context, -1)
        }
    }
}
