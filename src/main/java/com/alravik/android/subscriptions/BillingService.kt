package com.alravik.android.subscriptions

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.alravik.android.content.gup.impl.GupStatus
import com.alravik.android.content.gup.impl.GupStatusResponse
import com.alravik.android.subscriptions.domain.EuclidProductDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@VisibleForTesting
interface BillingService {

    /**
     * The last three arguments have the same names and types as those in
     * BillingListener.onPurchaseAdded.
     */
    fun launchBillingFlow(
        activity: Activity,
        sku: String,
        previousPurchase: PurchaseReceipt?,
        purchaseContentType: String?,
        gpsSource: String?,
        prePurchaseIndex: Int
    ): Boolean

    fun getProductDetails(sku: String): EuclidProductDetails?

    fun isPurchaseInIntroPeriod(purchase: PurchaseReceipt): Boolean
    /**
     * Validation runs on dispatcher (IO by default), and onSuccess or onError are called on
     * responseDispatcher (Main by default). Tests can pass their own dispatchers.
     */
    fun validatePurchaseCoroutine(
        purchase: PurchaseReceipt,
        onSuccess: (GupStatus) -> Unit,
        onError: () -> Unit,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        responseDispatcher: CoroutineDispatcher = Dispatchers.Main)

    fun refreshPurchases()

    fun disconnect()

    /**
     * uaid and listener are optional and default to null.
     */
    fun updateSubscription(
        llSessionKey: String?, purchase: PurchaseReceipt, uaid: String? = null, listener: StatusListener? = null
    )

    fun getPurchaseHistory(): Map<String, EuclidProductDetails>

    interface BillingListener {

        /**
         * Purchases retrieved from Billing Library on init
         * Caller is responsible for validation and grant entitlement
         */
        fun onPurchasesInitialized(purchases: List<PurchaseReceipt>, states: List<GupStatusResponse?>?)

        /**
         * Purchase updated while app running
         * Propagate validation and grant entitlement
         */
        fun onPurchaseUpdated(purchase: PurchaseReceipt, state: GupStatusResponse?)

        /**
         * Purchases loaded from 3rd party server and validated
         * Grant entitlement
         */
        fun onPurchaseAdded(
            purchase: PurchaseReceipt,
            state: GupStatusResponse?,
            purchaseContentType: String?,
            gpsSource: String?,
            prePurchaseIndex: Int
        )

        /**
         * Clean up
         */
        fun onPurchaseUpdatesComplete()

        /**
         * Store is not connected but service may attempt to reconnect
         */
        fun onTransientFailure()

        /**
         * Store is not connected and cannot be resolved
         * At minimum, restore button is required to allow users re-establish connection and validate receipts
         */
        fun onPermanentFailure()

        /**
         * Purchase completed, but validation is pending external process
         * Will receive a callback later
         */
        fun onPurchaseValidating(purchase: PurchaseReceipt)

        /**
         * User cancelled purchase at google play UI prompt
         */
        fun onUserCanceled()

        /**
         * Purchase completed, but validation failed. Entitlement not granted
         */
        fun onValidationFailed(purchase: PurchaseReceipt)
    }

    companion object {

        /**
         * The store is chosen once, by isAmazonBuild(). winbackEligibilityDays is passed only to
         * the Google implementation, and the Amazon service never receives it.
         */
        @VisibleForTesting
        internal fun newInstance(
            context: Context,
            listener: BillingListener?,
            skuList: List<String>? = null,
            subscriptionStore: SubscriptionStore,
            winbackEligibilityDays: Double
        ): BillingService =
            if (isAmazonBuild()) {
                AmazonBillingService.init(context, listener, skuList, subscriptionStore)
            } else {
                GoogleBillingService.init(context, listener, skuList, subscriptionStore, winbackEligibilityDays)
            }


        /**
         * The Google Play link opens subscription management for this sku. The Amazon link is
         * built from packageName alone and ignores sku.
         */
        fun getAppstoreSubscriptionsUri(sku: String, packageName: String): String {
            val gUri = "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
            val aUri = "http://www.amazon.com/gp/mas/dl/android?p=$packageName"
            return if (isAmazonBuild()) aUri else gUri
        }
    }
}
