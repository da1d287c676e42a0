/*
 * Connects the Amazon in-app purchasing SDK to the app's BillingService interface. The companion
 * factory builds the service, registers it as the SDK's PurchasingListener and sends the first
 * requests. Each RequestId the service issues goes into a set, and each SDK callback acts only on
 * a response whose id is still in that set, removing the id as it does. Product-data responses
 * fill a map of details keyed by SKU. Purchase-update receipts are gathered across pages and
 * handed to the listener as AmazonPurchase objects once the last page arrives, while
 * launchBillingFlow stores context that onPurchaseResponse passes on with a new purchase.
 */
package com.alravik.android.subscriptions

import android.app.Activity
import android.content.Context
import android.util.Log

import com.amazon.device.iap.PurchasingListener
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult
import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.RequestId
import com.amazon.device.iap.model.UserDataResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.alravik.android.content.gup.impl.GupMeta
import com.alravik.android.content.gup.impl.GupStatus
import com.alravik.android.content.gup.impl.SubscriptionState
import com.alravik.android.content.gup.impl.SubscriptionStatus
import com.alravik.android.subscriptions.domain.EuclidProductDetails

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The constructor is private, so instances come only from the companion factory, which runs
 * init(context) before returning the service.
 */
class AmazonBillingService private constructor(
    private var listener: BillingService.BillingListener?,
    private var skuList: List<String>? = null,
    private val subscriptionStore: SubscriptionStore
) : PurchasingListener, BillingService {
    /**
     * Receipts collected across paged purchase-update responses; it is emptied once the final page
     * has been delivered.
     */
    val purchases: MutableList<Receipt> = ArrayList()
    /**
     * Ids of requests this instance sent that have not yet been answered; acceptRequestOnce
     * removes them, so each response is handled at most once.
     */
    private val requestIds: MutableSet<RequestId> = LinkedHashSet()
    /**
     * Set from a successful user-data response and reset to null on failure; in this class it is
     * only read for logging.
     */
    private var amazonUserId: String? = null
    private var amazonMarketplace: String? = null
    /**
     * SKU to details map; it stays empty until a successful product-data response arrives.
     */
    private val productDetails: MutableMap<String, EuclidProductDetails> = LinkedHashMap()

    /**
     * The listener must be registered before any request so the SDK can deliver responses here.
     * User data is always requested. Product data and purchase updates are requested only when
     * skuList is non-null and non-empty, and if getProductData throws, the method returns without
     * requesting purchase updates.
     */
    private fun init(context: Context) {
        PurchasingService.registerListener(context, this)
        val userDataRequestId = PurchasingService.getUserData()
        requestIds.add(userDataRequestId)
        if (skuList.isNullOrEmpty().not()) {
            skuList?.let { skuList ->
                val productSkus = LinkedHashSet<String>()
                productSkus.addAll(skuList)
                try {
                    val productDataRequestId = PurchasingService.getProductData(productSkus)
                    requestIds.add(productDataRequestId)
                } catch (e: Exception) {
                    return
                }
            }
            requestIds.add(PurchasingService.getPurchaseUpdates(false))
        }
    }

    /**
     * Returns null for SKUs that were absent from or unavailable in the product-data response, and
     * for every SKU after disconnect.
     */
    override fun getProductDetails(sku: String): EuclidProductDetails? = productDetails[sku]

    override fun getPurchaseHistory(): Map<String, EuclidProductDetails> {
        return emptyMap()
    }

    /**
     * Clearing requestIds makes acceptRequestOnce reject any response still in flight, so late
     * callbacks are dropped. The SDK listener registration itself is not undone here.
     */
    override fun disconnect() {
        requestIds.clear()
        listener = null
        productDetails.clear()
        skuList = null
    }

    /**
     * The id is recorded so that onPurchaseUpdatesResponse accepts the answer.
     */
    override fun refreshPurchases() {
        requestIds.add(PurchasingService.getPurchaseUpdates(false))
    }

    override fun validatePurchaseCoroutine(
        purchase: PurchaseReceipt,
        onSuccess: (GupStatus) -> Unit,
        onError: () -> Unit,
        dispatcher: CoroutineDispatcher,
        responseDispatcher: CoroutineDispatcher
    ) {
        // Reports success at once on the calling thread, without using either dispatcher and
        // without ever calling onError.
        onSuccess(GupStatus(GupMeta(200)))
    }

    /**
     * In JSON the Kotlin sku field is written as "termSku" and baseSku as "sku". The two Date
     * fields are transient, so only the string forms of the dates survive a round trip.
     */
    @Serializable
    @JsonIgnoreProperties(ignoreUnknown = true)
    class AmazonPurchase(
        override var purchaseToken: String = "",
        override var orderId: String = "",
        @SerialName("termSku")
        override var sku: String = "",
        override var purchaseTime: Long = 0L,
        @SerialName("sku")
        var baseSku: String? = null,
        var productType: String? = "SUBSCRIPTION",
        @SerialName("purchaseDate")
        var purchaseDateString: String? = null,
        @SerialName("endDate")
        var cancelDateString: String? = null,
        @Transient var purchaseDate: Date? = null,
        @Transient var cancelDate: Date? = null
    ) :
        PurchaseReceipt {

        /**
         * The receipt id serves as both the purchase token and the order id. The dates are also
         * stored as formatted strings so that they are kept when serialized; baseSku stays null.
         */
        constructor(receipt: Receipt) : this(
            "",
            "",
            ""
        ) {
            purchaseToken = receipt.receiptId
            orderId = receipt.receiptId
            sku = receipt.sku
            purchaseTime = receipt.purchaseDate.time
            purchaseDate = receipt.purchaseDate
            cancelDate = receipt.cancelDate
            productType = receipt.productType?.name
            purchaseDate?.let {
                purchaseDateString = formatter.format(it)
            }
            cancelDate?.let {
                cancelDateString = formatter.format(it)
            }
        }

        companion object {
            /** Receipt dates as stored with the purchase (ISO 8601, UTC offset). */
            private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
            /**
             * Ignoring unknown keys lets fromJson decode JSON that carries extra fields.
             */
            private val jsonInstance = Json { ignoreUnknownKeys = true }

            /**
             * The signature argument is not used. Any decode failure is printed and gives null.
             * After decoding, only the date strings are set, and the Date fields stay null until
             * toJson parses them.
             */
            fun fromJson(json: String, signature: String? = null): PurchaseReceipt? {
                return try {
                    jsonInstance.decodeFromString<AmazonPurchase>(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        /**
         * A purchase counts as active while it has no cancel date, so a freshly decoded purchase
         * reads as active until toJson has restored cancelDate.
         */
        override val active: Boolean
            get() = cancelDate == null

        /**
         * Before encoding, the method rebuilds any missing Date field from its string and takes
         * purchaseTime from the parsed purchase date. A string that does not parse is ignored and
         * leaves the Date null. An encoding failure returns an empty string.
         */
        override fun toJson(): String {
            purchaseDateString?.let { pds ->
                if (purchaseDate == null) {
                    try {
                        purchaseDate = formatter.parse(pds)
                        purchaseDate?.let {
                            purchaseTime = it.time
                        }
                    } catch (e: ParseException) {
                    }
                }
            }
            cancelDateString?.let { cds ->
                if (cancelDate == null) {
                    try {
                        cancelDate = formatter.parse(cds)
                    } catch (e: ParseException) {
                    }
                }
            }
            return try {
                jsonInstance.encodeToString(this)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class AmazonSubscriptionState() : SubscriptionState {
        override val status: SubscriptionStatus
            get() = SubscriptionStatus.ACTIVE
    }

    /**
     * Does nothing; the listener passed in is never called.
     */
    override fun updateSubscription(
        llSessionKey: String?,
        purchase: PurchaseReceipt,
        uaid: String?,
        listener: StatusListener?
    ) {
    }

    override fun isPurchaseInIntroPeriod(purchase: PurchaseReceipt): Boolean {
        return false
    }

    /**
     * Only the title, price and subscriptionPeriod come from the Product. The period and intro
     * fields are null or zero, and the price amount and currency are fixed values.
     */
    class AmazonProductDetails(
        val product: Product
    ) : EuclidProductDetails {
        override val title: String = product.title
        override val price: String = product.price
        override val period: String? = null
        override val introductoryPricePeriod: String? = null
        override val introPrice: String? = null
        override val introPeriodInMillis: Long = 0L
        override val subscriptionPeriod: String = product.subscriptionPeriod
        override val priceAmountMicros: Long = 4990000L
        override val priceCurrencyCode: String = "USD"

        init {
            product.freeTrialPeriod
            product.promotions?.let { promotions ->
                for (promotion in promotions) {
                    promotion.promotionPlans.size
                }
            }
        }
    }

    companion object {
        /**
         * The single way to create the service: it builds the instance and then calls its private
         * init, which registers the SDK listener and issues the first requests.
         */
        @JvmStatic
        internal fun init(
            context: Context,
            listener: BillingService.BillingListener?,
            skuList: List<String>?,
            subscriptionStore: SubscriptionStore
        ): BillingService {
            val service = AmazonBillingService(listener, skuList, subscriptionStore)
            service.init(context)
            return service
        }
    }


    override fun onUserDataResponse(response: UserDataResponse) {
        // Responses to requests this instance did not issue, or has already handled, are ignored.
        if (!acceptRequestOnce(response.requestId))
            return

        // A null status leaves the stored user data unchanged.
        response.requestStatus?.let {
            when (it) {
                UserDataResponse.RequestStatus.SUCCESSFUL -> {
                    amazonUserId = response.userData.userId
                    amazonMarketplace = response.userData.marketplace
                    Log.d("BillingService", "userId: $amazonUserId")
                }
                UserDataResponse.RequestStatus.FAILED, UserDataResponse.RequestStatus.NOT_SUPPORTED -> {
                    amazonUserId = null
                    amazonMarketplace = null
                }
            }
        }
    }

    /**
     * On success, the valid products are merged into the map. On failure, or when a successful
     * response has no product data, the map is cleared.
     */
    override fun onProductDataResponse(response: ProductDataResponse) {
        if (!acceptRequestOnce(response.requestId))
            return

        response.requestStatus?.let {
            when (it) {
                ProductDataResponse.RequestStatus.SUCCESSFUL -> {
                    Log.d("BillingService", "onProductDataResponse SUCCESSFUL ${response.productData?.keys}")
                    // Skip products whose SKUs are reported as unavailable
                    val productData = response.productData?.filterKeys { key ->
                        response.unavailableSkus?.contains(key)?.not() ?: true
                    }


                    productData?.let {
                        // putAll merges, so entries from earlier successful responses remain
                        // unless the same SKU replaces them.
                        productDetails.putAll(it.map { (key, value) -> key to AmazonProductDetails(value) })
                    } ?: run {
                        productDetails.clear()
                    }

                    response.productData?.filterKeys { key ->
                        response.unavailableSkus?.contains(key)?.not() ?: true
                    }?.let {
                        for (product in it.values) {

                        }
                    }

                }
                ProductDataResponse.RequestStatus.FAILED, ProductDataResponse.RequestStatus.NOT_SUPPORTED -> {
                    Log.d("BillingService", "onProductDataResponse FAILED")
                    productDetails.clear()
                }
            }
        }
    }

    /**
     * Each page's receipts are appended to purchases. If more pages remain, a new request is
     * registered and nothing is delivered yet. For example, pages of 3 and then 2 receipts give 5
     * onPurchaseUpdated calls followed by one onPurchaseUpdatesComplete.
     */
    override fun onPurchaseUpdatesResponse(response: PurchaseUpdatesResponse) {
        if (!acceptRequestOnce(response.requestId))
            return

        response.requestStatus?.let {
            when (it) {
                PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> {
                    Log.d("BillingService", "onPurchaseUpdatesResponse SUCCESSFUL")
                    for (receipt in response.receipts) {
                        Log.d("BillingService", "isCanceled=" + receipt.isCanceled.toString() + ", receipt: $receipt")
                    }
                    purchases.addAll(response.receipts)
                    if (response.hasMore()) {
                        requestIds.add(PurchasingService.getPurchaseUpdates(false))
                    } else {
                        Log.d("BillingService", "onPurchaseUpdatesResponse - purchases: ${purchases.size}")
                        listener?.let { listener ->
                            for (receipt in purchases) {
                                listener.onPurchaseUpdated(AmazonPurchase(receipt), null)
                            }
                            listener.onPurchaseUpdatesComplete()
                        }
                        // The list is cleared even when no listener is set, so those receipts are
                        // not delivered later.
                        purchases.clear()
                    }
                }
                // Receipts gathered from earlier pages stay in purchases after a failure.
                PurchaseUpdatesResponse.RequestStatus.FAILED, PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED -> {
                    Log.d("BillingService", "onPurchaseUpdatesResponse FAILED")
                    listener?.onPermanentFailure()
                }
            }
        }
    }

    override fun onPurchaseResponse(response: PurchaseResponse) {
        if (!acceptRequestOnce(response.requestId))
            return

        response.requestStatus?.let {
            when (it) {
                PurchaseResponse.RequestStatus.SUCCESSFUL -> {
                    Log.d("BillingService", "onPurchaseResponse SUCCESSFUL ${response.receipt}")
                    // Fulfillment is reported to the SDK before the listener hears about the
                    // purchase.
                    PurchasingService.notifyFulfillment(response.receipt.receiptId, FulfillmentResult.FULFILLED)
                    listener?.onPurchaseAdded(
                        purchase = AmazonPurchase(response.receipt),
                        state = null,
                        purchaseContentType = purchaseContentType,
                        gpsSource = gpsSource,
                        prePurchaseIndex = prePurchaseIndex
                    )
                }
                // For ALREADY_PURCHASED and INVALID_SKU, the listener is not called.
                PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> {
                }
                PurchaseResponse.RequestStatus.INVALID_SKU -> {
                    Log.d("BillingService", "onPurchaseResponse INVALID_SKU")
                }
                PurchaseResponse.RequestStatus.FAILED, PurchaseResponse.RequestStatus.NOT_SUPPORTED -> {
                    Log.d("BillingService", "onPurchaseResponse FAILED")
                    listener?.onTransientFailure()
                }
            }
        }
    }


    /**
     * The id is consumed. For example, a second callback carrying the same id returns false and is
     * ignored.
     */
    private fun acceptRequestOnce(requestId: RequestId): Boolean {
        if (!requestIds.contains(requestId))
            return false
        requestIds.remove(requestId)
        return true
    }

    /**
     * The context fields are stored before the purchase request is sent, so they are already set
     * when onPurchaseResponse reads them. The method always returns true, and the outcome arrives
     * through onPurchaseResponse.
     */
    override fun launchBillingFlow(activity: Activity, sku: String, previousPurchase: PurchaseReceipt?, purchaseContentType: String?, gpsSource: String?, prePurchaseIndex: Int): Boolean {
        this.purchaseContentType = purchaseContentType
        this.gpsSource = gpsSource
        this.prePurchaseIndex = prePurchaseIndex
        val requestId = PurchasingService.purchase(sku)
        requestIds.add(requestId)
        return true
    }

    /**
     * Holds the context of the latest launchBillingFlow call; prePurchaseIndex is -1 until the
     * first launch.
     */
    var purchaseContentType: String? = null
    var gpsSource: String? = null
    var prePurchaseIndex: Int = -1
}
