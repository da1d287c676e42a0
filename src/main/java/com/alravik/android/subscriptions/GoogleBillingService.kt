/*
 * Adapts the Play Billing client to the BillingService interface for subscription products. The
 * companion factory builds an instance and calls init, which creates the client, installs a
 * SubscriptionState deserializer and starts the connection. When setup finishes OK, owned
 * subscriptions are queried and each purchased one is validated through Gup; while validPurchases
 * is non-null the results are gathered, then acknowledged and reported together once a counter
 * reaches zero. Purchases from onPurchasesUpdated clear that list first, so each one is
 * acknowledged and reported on its own. Product details are cached in skuDetails, and nested types
 * wrap Purchase as a PurchaseReceipt and map a server state string to SubscriptionStatus.
 */
package com.alravik.android.subscriptions

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.alravik.android.content.gup.impl.GupStatus
import com.alravik.android.content.gup.impl.GupStatusResponse
import com.alravik.android.content.gup.impl.SubscriptionState
import com.alravik.android.content.gup.impl.SubscriptionStatus
import com.alravik.android.subscriptions.domain.EuclidProductDetails
import com.alravik.android.subscriptions.domain.google.GoogleProductDetails

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The constructor is private, so instances come only from the companion init, which runs
 * init(context) straight away; skuList may be null, in which case product details are never
 * preloaded.
 */
internal class GoogleBillingService private constructor(private val listener: BillingService.BillingListener?, private val skuList: List<String>? = null,
                                               private val subscriptionStore: SubscriptionStore,
                                               private val winbackEligibilityDays: Double)
    : BillingService, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Assigned in init(context); any method that touches it before then throws
     * UninitializedPropertyAccessException, which the companion factory rules out by calling init
     * before returning.
     */
    private lateinit var playStoreBillingClient: BillingClient

    /**
     * Cache of product details keyed by product id, filled by queryProductDetailsAsync and by
     * launchBillingFlow when it fetches an uncached sku; read by getProductDetails,
     * isPurchaseInIntroPeriod and launchBillingFlow.
     */
    private val skuDetails: MutableMap<String, EuclidProductDetails> = mutableMapOf<String, EuclidProductDetails>()
    /**
     * Holds only products whose introPrice is null, filled in queryProductDetailsAsync at the same
     * time as skuDetails.
     */
    private val purchaseHistory: MutableMap<String, GoogleProductDetails> = mutableMapOf<String, GoogleProductDetails>()

    /**
     * Number of validations still outstanding in the current batch; set in queryPurchasesAsync to
     * the number of returned purchases and decremented once per handlePurchaseResult call.
     */
    private var validityCount: Int = 0
    /**
     * Non-null means a batch started by queryPurchasesAsync is collecting results; null means each
     * validated purchase is reported on its own through onPurchaseAdded or onValidationFailed.
     */
    private var validPurchases: MutableList<GooglePurchase>? = null
    /**
     * Filled alongside validPurchases, so the state at each index belongs to the purchase at the
     * same index.
     */
    private var purchaseStates: MutableList<GupStatusResponse?>? = null

    /**
     * When true, initializePurchases skips all queries and reports a permanent failure instead.
     */
    private var simulatedIABFailure: Boolean = false

    @Suppress("ComplexCondition", "ComplexMethod")
    private fun init(context: Context) {
        // Pending purchases are enabled for one-time products only, and this instance is the
        // purchases listener, so every purchase update lands in onPurchasesUpdated.
        playStoreBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .enableAutoServiceReconnection()
                .setListener(this)
                .build()

        // Installed on SubscriptionState before the connection starts, so it is in place before
        // any validation can run.
        SubscriptionState.deserializer = SubscriptionStateDeserialize(winbackEligibilityDays)

        // The outcome arrives asynchronously in onBillingSetupFinished; nothing is queried until
        // then.
        connectToPlayBillingService()
    }

    override fun getProductDetails(sku: String): EuclidProductDetails? {
        // Returns null until queryProductDetailsAsync or launchBillingFlow has cached the sku.
        return skuDetails[sku]
    }

    override fun getPurchaseHistory(): Map<String, EuclidProductDetails> {
        // Hands out the live map, so callers see later additions made by the product details
        // callbacks.
        return purchaseHistory
    }

    override fun disconnect() {
        playStoreBillingClient.endConnection()
    }

    /**
     * startConnection can throw IllegalStateException; that case is reported as a permanent
     * failure and yields false, otherwise the result comes later through onBillingSetupFinished.
     */
    private fun connectToPlayBillingService(): Boolean {
        Log.d(LOG_TAG, "connectToPlayBillingService")
        return try {
            playStoreBillingClient.startConnection(this@GoogleBillingService)
            true
        } catch (ise: IllegalStateException) {
            listener?.onPermanentFailure()
            false
        }
    }

    override fun refreshPurchases() {
        // A client that is not ready is only reconnected here; the purchase refresh then happens
        // in onBillingSetupFinished when setup returns OK.
        if (!playStoreBillingClient.isReady) {
            playStoreBillingClient.startConnection(this)
            return
        }
        initializePurchases()
    }

    override fun isPurchaseInIntroPeriod(purchase: PurchaseReceipt): Boolean {
        if (purchase is GooglePurchase) {
            val purchase = purchase.purchase ?: return false
            // Looks up cached details by the purchase's first product id; without cached details
            // the method returns false.
            skuDetails[purchase.products.first()]?.let { skuDetail ->
                val currentTime = Calendar.getInstance().timeInMillis

                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                    && currentTime - purchase.purchaseTime > skuDetail.introPeriodInMillis) {
                    return true
                }
            }
        }
        return false
    }

    @Suppress("LongMethod")
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only OK continues to the purchase and product queries; ERROR is treated as transient and
        // every other code as permanent.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Log.d(LOG_TAG, "onBillingSetupFinished successfully")
                initializePurchases()
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                // Ignored while a connection attempt is already in progress.
                val errorMessage = "Client is already in the process of connecting to billing service"
                // Any developer error whose debug message lacks that text is reported as a
                // permanent failure.
                if(!billingResult.debugMessage.contains(errorMessage)) {
                    Log.d(LOG_TAG, billingResult.debugMessage)
                    listener?.onPermanentFailure()
                }
            }
            // ERROR is the one setup failure reported as transient, so the listener may try again.
            BillingClient.BillingResponseCode.ERROR -> {
                Log.d(LOG_TAG, billingResult.debugMessage)
                listener?.onTransientFailure()
            }
            else -> {
                Log.d(LOG_TAG, billingResult.debugMessage)
                listener?.onPermanentFailure()
            }
        }
    }

    /**
     * Starts the purchase query and the product details query back to back; both complete
     * asynchronously and in no fixed order.
     */
    private fun initializePurchases() {
        if (!simulatedIABFailure && isSubscriptionSupported()) {
            queryPurchasesAsync()

            // Each configured sku becomes a SUBS product entry; a null skuList gives a null list.
            val productList: MutableList<QueryProductDetailsParams.Product>? =
                skuList?.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }?.toMutableList()
            // A null or empty sku list skips the details query, while the purchase query above
            // still runs.
            productList?.let {
                if (it.isNotEmpty()) {
                    queryProductDetailsAsync(BillingClient.ProductType.SUBS, productList)
                }
            }
            return
        }

        // Reached when subscriptions are unsupported, the client is disconnected, or
        // simulatedIABFailure is set.
        listener?.onPermanentFailure()
    }

    /**
     * Only logs; reconnection relies on the client's automatic reconnection and on the reconnect
     * calls elsewhere in this class.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(LOG_TAG, "onBillingServiceDisconnected")
    }

    /**
     * Runs once per validated purchase; a null subscriptionState means validation failed with an
     * error but the purchase is still treated as valid.
     */
    private fun handlePurchaseResult(purchase: GooglePurchase,
                                     valid: Boolean,
                                     subscriptionState: GupStatusResponse?) {
        val status: SubscriptionStatus? = subscriptionState?.subscription_details?.status

        // Batch mode: results are gathered until the last outstanding validation arrives.
        if (validPurchases != null) {
            if (valid) {
                validPurchases?.add(purchase)
                purchaseStates?.add(subscriptionState)
            }

            // Every result counts down, valid or not; with three purchases the count goes 3, 2, 1,
            // 0 and the third result flushes the batch.
            if (--validityCount == 0) {
                validPurchases?.let { validated ->
                    val purchases = validated.toList()
                    // Only valid purchases are acknowledged and reported, as snapshots taken
                    // before the lists are cleared below.
                    acknowledgePurchasesAsync(purchases)
                    listener?.onPurchasesInitialized(purchases, purchaseStates?.toList())
                }
                // Clearing both lists ends the batch, so later results go to the single-purchase
                // branch.
                validPurchases = null
                purchaseStates = null
            }
        } else {
            // Single mode: the context saved by the latest launchBillingFlow call is passed along
            // with the purchase.
            if (valid) {
                acknowledgePurchasesAsync(listOf(purchase))
                listener?.onPurchaseAdded(purchase, subscriptionState, purchaseContentType, gpsSource, prePurchaseIndex)
            } else {
                listener?.onValidationFailed(purchase)
            }
        }
    }

    /**
     * Starts a new batch by resetting both lists; validityCount is set only once the query
     * succeeds.
     */
    private fun queryPurchasesAsync() {
        validPurchases = mutableListOf()
        purchaseStates = mutableListOf()

        Log.d(LOG_TAG, "queryPurchasesAsync called")

        playStoreBillingClient.queryPurchasesAsync(
             QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            val purchasesResult = mutableListOf<GooglePurchase>()
            // On failure the listener gets a transient failure and the empty lists stay in place,
            // so batch mode remains on.
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                listener?.onTransientFailure()
            } else {
                purchasesResult.addAll(purchases.map { GooglePurchase(it) })
                Log.d(LOG_TAG, "queryPurchasesAsync SUBS results: ${purchases.size}")
                // The count is set before processPurchases starts any validation, so no result can
                // decrement a stale value.
                validityCount = purchasesResult.size
                if (purchasesResult.isNotEmpty()) {
                    processPurchases(purchasesResult)
                } else {
                    // With nothing to validate, the listener is told on the main thread with an
                    // empty list and null states.
                    val mainThread = Handler(Looper.getMainLooper())
                    mainThread.post {
                        listener?.onPurchasesInitialized(purchasesResult, null)
                    }
                }
            }
        }
    }


    /**
     * Validates only purchases in PURCHASED state, telling the listener first; results feed
     * handlePurchaseResult.
     */
    private fun processPurchases(purchases: List<GooglePurchase>) {
        Log.d(LOG_TAG, "processPurchases called")
        Log.d(LOG_TAG, "processPurchases newBatch content $purchases")

        for (purchase in purchases) {
            if (purchase.purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                listener?.onPurchaseValidating(purchase)

                // A success counts as valid unless the status is 500; an error still counts as
                // valid, with a null state. The dispatcher arguments are omitted, so the interface
                // defaults apply.
                validatePurchaseCoroutine(purchase,
                    onSuccess = {
                        handlePurchaseResult(purchase,
                            it.status != 500, it.response)
                    },
                    onError = {
                        handlePurchaseResult(purchase, true, null)
                    })

            } else if (purchase.purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                // Pending purchases are only logged: not validated, acknowledged or reported.
                Log.d(LOG_TAG, "Received a pending purchase of SKU: ${purchase.sku}")
            }
        }
    }

    /**
     * Acknowledges each purchase not yet acknowledged; the outcome is only logged and nothing is
     * retried.
     */
    private fun acknowledgePurchasesAsync(purchases : List<GooglePurchase>) {
        for (purchase in purchases) {
            // isAcknowledged was copied when the GooglePurchase was built, so it reflects the
            // purchase at query time.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                playStoreBillingClient.acknowledgePurchase(acknowledgePurchaseParams) { responseCode ->
                    if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d(LOG_TAG, "acknowledgePurchasesAsync response is OK")
                    } else {
                        Log.d(LOG_TAG, "acknowledgePurchasesAsync response is ${responseCode.debugMessage}")
                    }
                }
            }
        }
    }

    /**
     * Returns true only when both the SUBSCRIPTIONS and PRODUCT_DETAILS features report OK.
     */
    private fun isSubscriptionSupported(): Boolean {
        val billingResult =
                playStoreBillingClient.isFeatureSupported(
                    BillingClient.FeatureType.SUBSCRIPTIONS
                )

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val result = playStoreBillingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
                return result.responseCode == BillingClient.BillingResponseCode.OK
            }
            // A disconnected client triggers a reconnect, but this call still returns false.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                connectToPlayBillingService()
            }

            else -> {
                val msg = "isSubscriptionSupported() error: ${billingResult.debugMessage}"
                Log.w(LOG_TAG, msg)
            }
        }
        return false
    }

    /**
     * Copies every returned product into skuDetails, keyed by product id; a failed query only logs
     * and leaves the caches unchanged.
     */
    private fun queryProductDetailsAsync(productType: String, productList: List<QueryProductDetailsParams.Product>) {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        Log.d(LOG_TAG, "queryProductDetails for $productType")
        playStoreBillingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                billingResult,
                productDetailsResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (details in productDetailsResult.productDetailsList) {
                    val productDetails = GoogleProductDetails(details)

                    skuDetails[details.productId] = productDetails

                    // Products with an introductory price are cached for lookup but left out of
                    // purchaseHistory.
                    if (productDetails.introPrice == null) {
                        purchaseHistory[details.productId] = productDetails
                    }
                }
            } else {
                Log.e(LOG_TAG, billingResult.debugMessage)
            }
        }
    }

    /**
     * Only a GooglePurchase is forwarded to Gup, built from its order id and original JSON; any
     * other receipt type gets onError(false).
     */
    override fun updateSubscription(llSessionKey: String?, purchase: PurchaseReceipt, uaid: String?, listener: StatusListener?) {
        val googlePurchase = (purchase as? GooglePurchase)?.purchase
        if (googlePurchase != null) {
            Gup.updateSubscription(llSessionKey,
                SubscriptionData(request = SubscriptionRequestData(purchase = googlePurchase)), uaid, listener)
        } else {
            listener?.onError(false)
        }
    }

    override fun validatePurchaseCoroutine(purchase: PurchaseReceipt,
                                           onSuccess: (GupStatus) -> Unit,
                                           onError: () -> Unit,
                                           dispatcher: CoroutineDispatcher,
                                           responseDispatcher: CoroutineDispatcher) {
        // Receipts other than GooglePurchase fail at once through onError; otherwise the anonymous
        // id and the stored session key go with the request.
        val googlePurchase = (purchase as? GooglePurchase)?.purchase
        if (googlePurchase != null) {
            Gup.validatePurchaseCoroutine(SubscriptionData(request = SubscriptionRequestData(purchase = googlePurchase)),
                    subscriptionStore.getAnonymousId(),
                    subscriptionStore.loadLongLivedSessionKey(),
                    onSuccess, onError, dispatcher, responseDispatcher)
        } else {
            onError()
        }
    }


    /**
     * These three fields hold the context of the latest launchBillingFlow call, and
     * handlePurchaseResult attaches them to every purchase reported on its own afterwards.
     */
    var gpsSource: String? = null
    var purchaseContentType: String? = null
    /**
     * -1 stays in place until launchBillingFlow sets an index.
     */
    var prePurchaseIndex  = -1

    /**
     * Starts a purchase for sku, first fetching its details when they are not cached;
     * previousPurchase turns the purchase into a subscription replacement.
     */
    override fun launchBillingFlow(activity: Activity,
                                   sku: String,
                                   previousPurchase: PurchaseReceipt?,
                                   purchaseContentType: String?,
                                   gpsSource: String?,
                                   prePurchaseIndex: Int): Boolean {
        // Saved before any check, so the values stay set even when the launch below fails.
        this.purchaseContentType = purchaseContentType
        this.gpsSource = gpsSource
        this.prePurchaseIndex = prePurchaseIndex

        var result = true
        // This local shadows the cache field, which the callback below reaches as this.skuDetails.
        val skuDetails = skuDetails[sku]

        // Unsupported billing shows a long toast with the billing-not-available message and
        // returns false.
        if (!isSubscriptionSupported()) {
             Toast.makeText(activity, activity.getText(R.string.error_billing_not_available),
                 Toast.LENGTH_LONG).show()
             return false
        }

        // Cached details let the launch happen now and its result be returned directly.
        if (skuDetails != null) {
            result = launchBillingFlow(activity, skuDetails, previousPurchase)
        } else {
            // Asks for just this one sku as a SUBS product.
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(sku)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()))
                    .build()

            playStoreBillingClient.queryProductDetailsAsync(queryProductDetailsParams) {
                    billingResult,
                    productDetailsResult ->
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    if (productDetailsResult.productDetailsList.isNotEmpty()) {
                        for (details in productDetailsResult.productDetailsList) {
                            val productDetails = GoogleProductDetails(details)

                            // Fetched details go into skuDetails but not into purchaseHistory.
                            this.skuDetails[details.productId] = productDetails

                            result = launchBillingFlow(activity, productDetails, previousPurchase)
                        }
                    } else {
                        Log.e(LOG_TAG, "No SKU details")
                    }
                } else {
                    Log.e(LOG_TAG, billingResult.debugMessage)
                    result = false
                }
            }
        }
        return result
    }

    /**
     * Launches the purchase screen for one product; only GoogleProductDetails with at least one
     * subscription offer can launch, anything else returns false.
     */
    private fun launchBillingFlow(activity: Activity, skuDetails: EuclidProductDetails, previousPurchase: PurchaseReceipt?): Boolean {
        var result = false

        if (skuDetails is GoogleProductDetails) {
            val productDetails = skuDetails.productDetails
            // Takes the first subscription offer; the other offers are never chosen.
            val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            Log.d(LOG_TAG, "launchBillingFlow - Offer token for ${productDetails.productId}: $offerToken")
            
            // A product with no subscription offer cannot be bought through this path.
            if (offerToken == null) {
                return false
            }
            
            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)

            val builder = BillingFlowParams.newBuilder()
            Log.d(LOG_TAG, "launchBillingFlow - Previous purchase: ${previousPurchase?.sku}")
            // With a previous purchase the flow replaces that subscription, naming it by its
            // token; a null token is sent as an empty string.
            previousPurchase?.let {
                builder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(previousPurchase.purchaseToken ?: "")
                        .setSubscriptionReplacementMode(1)
                        .build()
                )
            }
            builder.setProductDetailsParamsList(listOf(productDetailsParamsBuilder.build()))
            // Only OK counts as success; the purchase itself arrives later in onPurchasesUpdated.
            result = (playStoreBillingClient.launchBillingFlow(activity, builder.build()).responseCode == BillingClient.BillingResponseCode.OK)
            Log.d(LOG_TAG, "launchBillingFlow result: $result")
        }
        return result
    }

    private fun isUpgrade(sku: String, skus: MutableSet<String>?) : String? {
        skus?.remove(sku)
        return skus?.firstOrNull()
    }

    @Suppress("LongMethod")
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.d(LOG_TAG, "onPurchasesUpdated")
        // Handles purchase results from the billing flow.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result with a null list is ignored.
                if (purchases != null) {
                    // Clearing the batch lists means every purchase here is reported on its own
                    // through onPurchaseAdded or onValidationFailed.
                    validPurchases = null
                    purchaseStates = null

                    val newItems = mutableListOf<GooglePurchase>()

                    for (purchase in purchases) {
                        newItems.add(GooglePurchase(purchase))
                    }
                    processPurchases(newItems)
                }
            }
            BillingClient.BillingResponseCode.ERROR -> {
                /* Fatal error during the API action.*/
                Log.i(LOG_TAG, billingResult.debugMessage)
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                /* The user pressed back or canceled a dialog.*/
                listener?.onUserCanceled()
            }
            // Reconnecting does not retry the failed purchase.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                /* The app is not connected to the Play Store service.*/
                connectToPlayBillingService()
            }
            // An owned item leads to a fresh batch query, so the listener receives the current
            // purchases through onPurchasesInitialized.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                /* Failure to purchase since item is already owned. */
                Log.d(LOG_TAG, billingResult.debugMessage)

                queryPurchasesAsync()
            }
            else -> {
                Log.i(LOG_TAG, billingResult.debugMessage)
            }
        }
    }

    /**
     * Copies its fields from the wrapped Purchase once, at construction, and keeps the Purchase
     * for building validation requests.
     */
    class GooglePurchase(val purchase: Purchase) : PurchaseReceipt {
        override val purchaseToken: String
        override val orderId: String?
        override val sku: String
        override val active: Boolean
        override val purchaseTime: Long
        val isAcknowledged: Boolean

        init {
            purchaseToken = purchase.purchaseToken
            orderId = purchase.orderId
            // Takes the first product id; a purchase with an empty product list throws here.
            sku = purchase.products[0]
            purchaseTime = purchase.purchaseTime
            // Every wrapped purchase reports active as true, whatever its purchase state.
            active = true
            isAcknowledged = purchase.isAcknowledged
        }

        /**
         * Returns the purchase's original JSON, which fromJson can turn back into a
         * GooglePurchase.
         */
        override fun toJson() : String {
            return purchase.originalJson
        }

        companion object {
            fun fromJson(json: String, signature: String? = null): PurchaseReceipt {
                // A null signature is passed on as an empty string.
                return GooglePurchase(Purchase(json, signature ?: ""))
            }
        }
    }

    enum class SubscriptionCancelReason {
        /**
         * The subscription was canceled by the user, for example, through the Google Play
         * subscription center.
         */
        USER_CANCELLED,

        /**
         * The subscription was canceled by the system, for example because of a billing problem.
         */
        BILLING_ISSUE,

        /**
         * The subscription was replaced with a new subscription.
         */
        REPLACED,
        DEVELOPER_CANCELLED
    }

    /**
     * Unknown JSON properties are skipped by Jackson, so extra fields in a payload do not stop it
     * from being read.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class GoogleSubscriptionState(winbackEligibilityDays: Double) : SubscriptionState {
        var kind: String? = null

        var startTimeMillis: Long? = null
        var expiryTimeMillis: Long? = null
            /**
             * The expiry flags are computed against the clock at assignment time and are not
             * updated later; an expiry one hour ahead sets futureExpiry true and pastExpiry false.
             * A null value leaves both flags unchanged.
             */
            set (value) {
                value?.let {
                    futureExpiry = value > System.currentTimeMillis()
                    pastExpiry = value <= System.currentTimeMillis()
                }
                field = value;
            }
        var autoResumeTimeMillis: Long? = null
        var autoRenewing = false
        var countryCode: String? = null
        /**
         * -1 means no payment state was set; the checks below test only for 0 and 1.
         */
        var paymentState = -1
        var cancelReason = 0
        var userCancellationTimeMillis: Long? = null
        var orderId: String? = null
        var linkedPurchaseToken: String? = null
        var purchaseType = 0
        var futureExpiry = false
        var pastExpiry = false
        var internalStatus: String? = null

        private val winbackEligibilityMillis = 1000 * 60 * 60 * 24 * winbackEligibilityDays

        /**
         * Derived from internalStatus alone; the expiry and payment fields do not affect it.
         */
        override val status: SubscriptionStatus
            get() = getSubscriptionState()


        private fun getSubscriptionState() : SubscriptionStatus {
            // A null or unrecognized string falls to the else branch and maps to EXPIRED, as do
            // the pending, pending-purchase-canceled and unspecified states.
            when(internalStatus) {
                /**
                 * Subscription started on initial purchase flow but not acknowledged yet, or was on hold.
                 */
                "SUBSCRIPTION_STATE_PENDING" -> return SubscriptionStatus.EXPIRED
                /**
                 * Subscription has an active auto-renewing plan.
                 */
                "SUBSCRIPTION_STATE_ACTIVE" -> return SubscriptionStatus.ACTIVE
                /**
                 * Subscription was canceled in the system but not yet expired.
                 */
                "SUBSCRIPTION_STATE_CANCELED" -> return SubscriptionStatus.CANCELLED
                "SUBSCRIPTION_STATE_PENDING_PURCHASE_CANCELED" -> return SubscriptionStatus.EXPIRED
                /**
                 * Subscription expired.
                 */
                "SUBSCRIPTION_STATE_EXPIRED" -> return SubscriptionStatus.EXPIRED
                /**
                 * Subscription is in grace period.
                 */
                "SUBSCRIPTION_STATE_IN_GRACE_PERIOD" -> return SubscriptionStatus.IN_GRACE_PERIOD
                /**
                 * Subscription is on hold (suspended).
                 */
                "SUBSCRIPTION_STATE_ON_HOLD" -> return SubscriptionStatus.ON_HOLD
                /**
                 * Subscription is in pause mode.
                 */
                "SUBSCRIPTION_STATE_PAUSED" -> return SubscriptionStatus.PAUSED
                "SUBSCRIPTION_STATE_UNSPECIFIED" -> return SubscriptionStatus.EXPIRED
                else -> return SubscriptionStatus.EXPIRED
            }
        }


        /**
         * true if the subscription is in an active non-expired state
         */
        val isActive: Boolean
            get() = futureExpiry && paymentState == 1 && autoRenewing

        /**
         * true if the subscription has been cancelled
         */
        val isCancelled: Boolean
            get() = futureExpiry && paymentState == 1 && !autoRenewing

        /**
         * true if payment has not been received yet but the subscription has not expired and is in "grace period"
         */
        val isInGracePeriod: Boolean
            get() = futureExpiry && paymentState == 0 && autoRenewing

        /**
         * true if payment has not been received and the subscription has expired
         */
        val isOnHold: Boolean
            get() = pastExpiry && paymentState == 0 && autoRenewing

        /**
         * true if the subscription has been paused without the user cancelling
         */
        val isPaused: Boolean
            get() = pastExpiry && paymentState == 1 && autoRenewing
    }

    /**
     * The secondary constructor fills the order id and the purchase's original JSON as the
     * receipt.
     */
    data class SubscriptionRequestData(val orderId: String?, val receipt: String) {
        constructor(purchase: Purchase) : this(purchase.orderId, purchase.originalJson)
    }

    /**
     * Wraps the request data; updateSubscription and validatePurchaseCoroutine each send one to
     * Gup.
     */
    data class SubscriptionData(val request: SubscriptionRequestData)

    companion object {
        private const val LOG_TAG = "BillingService"

        /**
         * Returns as soon as the connection has started; setup results, queried purchases and
         * failures all reach the listener later.
         */
        @JvmStatic
        internal fun init(context: Context, listener: BillingService.BillingListener?, skuList: List<String>?,
                          subscriptionStore: SubscriptionStore, winbackEligibilityDays: Double) : BillingService {

            val service = GoogleBillingService(listener, skuList, subscriptionStore, winbackEligibilityDays)
            service.init(context)
            return service
        }
    }
}
