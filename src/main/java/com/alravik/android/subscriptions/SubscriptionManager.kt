/*
 * Connects billing purchase events to a local SubscriptionStore and to the Gup login and user-data
 * layer, and exposes the combined access state as static calls and LiveData. The companion's
 * initialize builds the single instance. The constructor builds the store, initializes Gup when
 * login settings are complete, and creates a BillingService with this manager as its listener.
 * Billing callbacks then update purchases, saved statuses and any validation listeners waiting on
 * a sku, and mark initialization done once through onInitialization. Calls that need the instance
 * do nothing or return a default until initialize has run, and again after disable.
 */
package com.alravik.android.subscriptions

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.CookieManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.content.gup.impl.GupStatusResponse
import com.alravik.android.content.gup.impl.SubscriptionStatus
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.alravik_user_platform.GupContent
import com.alravik.android.alravik_user_platform.GupContentKt
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import com.alravik.android.utils.ActionLiveData

import java.io.IOException
import java.lang.ref.WeakReference

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * instance manager (per application, not static)
 *
 * @param applicationContext  subscription initializtion should be handled at application level,
 * *   and tied to the application lifecycle - use application context
 * @param loginBaseUrl base URL of the GUP login service
 * @param customTabsEnabled whether GUP login opens in Custom Tabs
 * @param defaultUAID the default "user account identifier" of this application
 * @param uaidFeature a map from UAIDs to the feature names they provide
 * @param addOnFeatures a map from Google SKU Names to feature names
 * @param alwaysOnFeatures a set of feature names that are always active
 * @param standaloneFeatures a map from Google SKU Names to standalone feature names
 * @param allSkus a list of Google Play SKUs that should be queried as available purchases
 * @param tracker a SubscriptionTracker implementation to handle tracking subscription user actions
 */
class SubscriptionManager(
    val applicationContext: Context,
    val accessControlEnabled: Boolean = true,
    val loginBaseUrl: String?,
    val userBaseUrl: String?,
    val customTabsEnabled: Boolean,
    val useAndroidAppUrls: Boolean,
    val customScheme: String?,
    val defaultUAID: String?,
    val uaidFeature: Map<String, String>? = null,
    addOnFeatures: Map<String, String>? = null,
    standaloneFeatures: Map<String, String>? = null,
    alwaysOnFeatures: Set<String>? = null,
    allSkus: List<String>? = null,
    localPublications: List<String>? = null,
    val postPurchaseHandler: SubscriptionPostPurchaseHandler? = null,
    val tracker: SubscriptionTracker? = null,
    private val listener: PurchaseInitializationListener?,
    winbackEligibilityDays: Double,
    private val gupRepository: GupRepository,
    private val buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
    private val buildUserDataUrlUseCase: BuildUserDataUrlUseCase,
) : BillingService.BillingListener {

    /**
     * Held weakly so the purchasing Activity can still be garbage-collected. It is set by
     * launchSubscribeFlow and cleared in onPurchaseAdded after the post-purchase action has had
     * its chance to run.
     */
    private var activityContextRef: WeakReference<Activity>? = null
    /**
     * Becomes true only when initializeGup finds the login URL, the user URL and the default UAID
     * all non-null. isRegistrationActive reads it.
     */
    private var registrationActive = false
    /**
     * Starts as the union of add-on and standalone feature names, and deleteUserLoginData later
     * adds the repository's local property ids. Being a set, repeated names collapse.
     * isFeatureActive checks membership here.
     */
    private val featureNames = mutableSetOf<String>()
    /**
     * Inverts uaidFeature to map feature name to UAID. For example, {"u1" to "f1"} becomes {"f1"
     * to "u1"}. If two UAIDs point at the same feature, associate keeps the later entry. The value
     * is null when uaidFeature is null.
     */
    val featureUaid = uaidFeature?.entries?.associate { it.value to it.key }
    /**
     * Holds the constructor tracker, if one was given, plus any added through the companion's
     * addTracker. The launch flows pass this same list to SubscriptionGupListener.
     */
    private var trackers = ArrayList<SubscriptionTracker>()
    /**
     * A null argument becomes an empty list, so Gup.initialize always receives a non-null list.
     */
    private val localPublications = localPublications ?: emptyList()

    /**
     * Assigned in init before initializeGup, which reads the long-lived session key from it, and
     * before billingService, which is handed the same store.
     */
    internal val subscriptionStore: SubscriptionStore
    /**
     * @see [BillingService]
     */
    private val billingService: BillingService

    /**
     * The order is required: the store must exist before Gup initialization reads its session key,
     * and before BillingService receives it.
     */
    init {
        if (addOnFeatures != null) {
            featureNames.addAll(addOnFeatures.values)
        }
        if (standaloneFeatures != null) {
            featureNames.addAll(standaloneFeatures.values)
        }
        subscriptionStore = SubscriptionStore(
            applicationContext,
            addOnFeatures,
            standaloneFeatures,
            alwaysOnFeatures
        )
        initializeGup()

        // Passing this registers the manager as the BillingListener, so the billing callbacks
        // below arrive on this instance.
        billingService = BillingService.newInstance(
            applicationContext,
            this,
            allSkus,
            subscriptionStore,
            winbackEligibilityDays
        )
        tracker?.let { trackers.add(it) }
    }

    /**
     * Only disconnects billing. Store contents and Gup state are left in place. The companion's
     * disable calls this before dropping the instance.
     */
    fun dispose() {
        billingService.disconnect()
    }

    /**
     * Does nothing when any of the three values is null, and registrationActive then stays false.
     * The companion's initialize leaves both URLs null when no uaid is given.
     */
    internal fun initializeGup() {
        if (loginBaseUrl != null && userBaseUrl != null && defaultUAID != null) {
            registrationActive = true
            Gup.initialize(
                applicationContext,
                customTabsEnabled,
                useAndroidAppUrls,
                loginBaseUrl,
                userBaseUrl,
                defaultUAID,
                uaidFeature,
                localPublications,
                customScheme,
                subscriptionStore.loadLongLivedSessionKey(),
                GupContentKt(GupContent.getGupService()),
                gupRepository,
                buildUserBaseUrlUseCase,
                buildUserDataUrlUseCase
            )
        }
    }

    /**
     * Picks credentials, makes a request to the login URL when one exists, then launches login
     * whether that request succeeds or fails. listener.onComplete runs just before each launch.
     */
    fun launchLoginFlow(
        context: Context,
        qsps: String? = null,
        listener: LoginStatusCheckListener? = null,
        uaid: String? = null,
        onAuthenticated: () -> Unit
    ) {
        // The LOGIN-typed listener carries the feature mapped from uaid. That feature is null when
        // uaid is absent or not in uaidFeature.
        val loginListener = SubscriptionGupListener(
            this,
            trackers,
            SubscriptionGupListener.ActionType.LOGIN,
            getFeatureName(uaid),
            onAuthenticated = onAuthenticated
        )

        // An in-app-only subscriber (not logged in but holding native access) starts login with no
        // stored keys and no anonymous id. Everyone else has their stored long-lived key, session
        // key and anonymous id passed along.
        val (llsk, sk, anonId) = if (isInAppSubscriberOnly(context)) {
            Triple(null, null, null)
        } else {
            Triple(
                subscriptionStore.loadLongLivedSessionKey(),
                subscriptionStore.loadSessionKey(),
                subscriptionStore.getAnonymousId()
            )
        }

        val loginUrl = Gup.getLoginUrl(llsk, anonId, uaid)
        // With no login URL the request is skipped and login launches at once, still after
        // onComplete.
        if (loginUrl == null) {
            listener?.onComplete()
            Gup.launchLogin(context, llsk, sk, anonId, loginListener, qsps)
            return
        } else {
            val okClient = ContentRetriever.okHttpClient

            val request = Request.Builder()
                .url(loginUrl)
                .build()

            // enqueue is asynchronous, and both callbacks run on OkHttp's worker thread. So
            // onComplete and Gup.launchLogin also run there, after launchLoginFlow has returned.
            okClient?.newCall(request)?.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    listener?.onComplete()
                    Gup.launchLogin(context, llsk, sk, anonId, loginListener, qsps)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is never read; closing releases the connection before login
                    // launches.
                    response.close()
                    listener?.onComplete()
                    Gup.launchLogin(context, llsk, sk, anonId, loginListener, qsps)
                }
            })
        }
    }

    /**
     * Unlike login, this flow sends only the anonymous id and makes no request first.
     */
    fun launchCreateAccountFlow(
        context: Context,
        qsps: String? = null,
        uaid: String? = null,
        onAuthenticated: () -> Unit
    ) {
        val accountListener = SubscriptionGupListener(
            this,
            trackers,
            SubscriptionGupListener.ActionType.CREATE_ACCOUNT,
            getFeatureName(uaid),
            onAuthenticated
        )
        // The anonymous id is read from the store even for users who count as in-app-only.
        Gup.launchCreateAccount(context, accountListener, subscriptionStore.getAnonymousId(), qsps)
    }

    /**
     * Same shape as launchCreateAccountFlow but with the ACTIVATE_ACCESS action type.
     */
    fun launchActivateAccessFlow(
        context: Context,
        qsps: String? = null,
        uaid: String? = null,
        onAuthenticated: () -> Unit
    ) {
        val activateListener = SubscriptionGupListener(
            this,
            trackers,
            SubscriptionGupListener.ActionType.ACTIVATE_ACCESS,
            getFeatureName(uaid),
            onAuthenticated
        )
        Gup.launchActivateAccess(context, activateListener, subscriptionStore.getAnonymousId(), qsps)
    }

    /**
     * Returns null when uaid is null, uaidFeature is null, or uaid is not one of its keys.
     */
    fun getFeatureName(uaid: String? = null): String? =
        uaid?.let { uaidFeature?.get(it) }

    /**
     * Log out of subscription/GUP services for applicationContext
     */
    fun logoutAsync() {
        // Login data is deleted before the Gup logout, so the repository's local property ids join
        // featureNames while they can still be read.
        deleteUserLoginData()
        Gup.gupLogout()
        // removeAllCookies(null) clears WebView cookies without a callback, and flush writes that
        // removal to persistent storage.
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        // knownUserLoggedOut reads this flag to decide whether to show the sign-in prompt.
        subscriptionStore.setShowStatusChangedSignInPrompt(true)

        // Every registered tracker, including those added through addTracker, gets onSignOut.
        for (tracker in trackers) {
            tracker.onSignOut(applicationContext)
        }
    }

    /**
     * Delete any user login data such as session keys and access tokens
     */
    fun deleteUserLoginData() {
        // The added ids stay in featureNames after logout, so isFeatureActive keeps returning true
        // for them.
        featureNames.addAll(gupRepository.getLocalPropertyIds())
        subscriptionStore.deleteUserLoginData(featureNames)
        gupRepository.deleteUserLoginData()
    }

    /**
     * Launch the Google Play subscription purchase flow for applicationContext
     *
     * @param activity the Activity launching the billing flow
     * @param sku SKU identifier for the subscription to purchase
     */
    fun launchSubscribeFlow(
        activity: Activity,
        sku: String,
        purchaseContentType: String?,
        gpsSource: String?,
        prePurchaseIndex: Int
    ) {
        // Stored before billing starts so onPurchaseAdded can hand this Activity to
        // postPurchaseHandler.
        activityContextRef = WeakReference(activity)

        // Null when the sku maps to no standalone feature. The most recent purchase is then looked
        // up for the null feature, and trackers get the overload without a feature name.
        val featureName = subscriptionStore.identifyStandaloneFeature(sku)
        // A false result means the billing flow did not start, and each tracker is told the
        // subscribe attempt failed.
        if (!billingService.launchBillingFlow(
                activity,
                sku,
                subscriptionStore.getMostRecentPurchase(featureName),
                purchaseContentType,
                gpsSource,
                prePurchaseIndex
            )
        ) {
            for (tracker in trackers) {
                if (featureName == null) {
                    tracker.onSubscribeFailed(applicationContext)
                } else {
                    tracker.onSubscribeFailed(featureName, applicationContext)
                }
            }
        }
    }

    /**
     * Sync a subscription with GUP for applicationContext
     *
     * @param user the GUP data of this user
     * @param purchase the purchase to sync with
     * @param listener the GupListener implementation to handle callbacks from GUP
     */
    fun syncAccessSubscription(
        user: GupUser,
        purchase: PurchaseReceipt,
        listener: GupListener
    ) {
        Log.d("SubscriptionStore", "syncAccessSubscription")

        // A sync is sent only when a long-lived session key is stored. Without one, the method
        // returns and listener receives no callback from here.
        val llsk = subscriptionStore.loadLongLivedSessionKey()
        val featureName = subscriptionStore.identifyStandaloneFeature(purchase.sku)
        if (llsk != null) {
            // The UAID comes from featureUaid for the purchase's standalone feature, and is null
            // when the sku has none.
            billingService.updateSubscription(
                llsk,
                purchase,
                featureUaid?.get(featureName),
                SubscriptionSyncListener(this, llsk, user.anonymousId, listener, featureName)
            )
        }
    }

    /**
     * Save GUP data for a user
     *
     * @param user the GUP data of this user
     * @param jsonUserData the user data in JSON form
     * @param featureName the feature name to attach the user data to
     */
    fun saveUserData(user: GupUser, jsonUserData: String, featureName: String? = null) {
        Log.i("179", "saveUserData(featureName = $featureName)")
        // The store is written first, then the constructor tracker is told (trackers added later
        // through addTracker are not), then the companion's user listeners through onSaveUserData.
        subscriptionStore.saveUserData(
            user,
            jsonUserData,
            featureName
        )
        tracker?.onUserDataRetrieved(applicationContext, user, featureName)
        onSaveUserData(user, featureName)
    }

    /**
     * Has three outcomes: an immediate true from stored access, a deferred answer when a matching
     * validation is in flight, or an immediate false.
     */
    fun hasNativeSubscriptionAccessInternal(
        context: Context,
        uaid: String? = null,
        validationListener: PurchaseValidationListener
    ) {
        // A null or unmapped uaid leaves featureName null, so the general subscription access
        // check runs instead of a feature check.
        val featureName = uaid?.let { uaidFeature?.get(it) }
        if (
            if (featureName != null) SubscriptionStore.hasFeatureSubscriptionAccess(
                context,
                featureName
            )
            else SubscriptionStore.hasSubscriptionAccess(
                context
            )
        ) {
            Log.d("SubscriptionManager", "hasNativeSubscriptionAccess immediate true")
            validationListener.onPurchaseValid(true)
            return
        } else {
            // Looks among in-flight validations (keys opened by onPurchaseValidating) for a sku
            // whose standalone feature equals featureName. With featureName null, any sku without
            // a standalone feature matches.
            val activeValidation =
                validationListeners2.keys.find { subscriptionStore.identifyStandaloneFeature(it) == featureName }
            if (activeValidation != null) {
                Log.d("SubscriptionManager", "hasNativeSubscriptionAccess add callback")
                // The listener is answered later, when notifyValidationListeners runs for that
                // sku.
                addValidationListener(activeValidation, validationListener)
                return
            }
        }
        Log.d("SubscriptionManager", "hasNativeSubscriptionAccess immediate false")
        validationListener.onPurchaseValid(false)
    }

    /**
     * Private, so the companion's determinePurchaseProviding and determineSkuProviding reach it
     * through the instance.
     */
    private fun getMostRecentPurchase(featureName: String?): PurchaseReceipt? =
        subscriptionStore.getMostRecentPurchase(featureName)

    /**
     * On a transient billing failure the store fails closed and the listener is told.
     * Initialization is still marked done so observers of initializationLiveData can proceed.
     */
    override fun onTransientFailure() {
        subscriptionStore.failClosed()
        listener?.onInitializationFailed()
        onInitialization()
    }

    /**
     * On a permanent failure the static iabFailure state is set instead of failClosed. The
     * listener and initialization steps are the same as in onTransientFailure.
     */
    override fun onPermanentFailure() {
        SubscriptionStore.iabFailure()
        listener?.onInitializationFailed()
        onInitialization()
    }

    override fun onUserCanceled() {
        SubscriptionStore.userCanceled()
    }

    /**
     * Store the listener to call onPurchaseValid later on.
     * @param sku The sku of the in app purchase. Used for retrieval.
     * @param listener PurchaseValidationListener that will receive an onPurchaseValid() call
     */
    fun addValidationListener(sku: String, listener: PurchaseValidationListener) {
        // Has an effect only while an entry exists for sku, that is, after onPurchaseValidating
        // and before notifyValidationListeners removes it. Otherwise the call does nothing.
        validationListeners2[sku]?.add(listener)
    }

    /**
     * Calls onPurchaseValid for all listeners associated with the given sku.
     * @param sku The ActiveValidationListener and all of its listeners will be notified.
     */
    fun notifyValidationListeners(sku: String, isValid: Boolean) {
        // Every waiting listener gets the same result. The entry is then removed, so later callers
        // for that sku are not queued until a new validation opens one.
        validationListeners2[sku]?.forEach { it.onPurchaseValid(isValid) }
        validationListeners2.remove(sku)
    }

    /**
     * For a purchase whose user is not logged in, this saves the status response's lsid through
     * the store, then requests user data with it.
     */
    private fun handleAccessForInAppOnlySub(state: GupStatusResponse?) {
        subscriptionStore.saveUserLoginData(
            state?.getGup_lsid(),
            null,
            true
        )
        Gup.requestUserData(
            state?.getGup_lsid(),
            null,
            null,
            object : GupListener {
                override fun onAuthenticated(llsk: String?, sk: String?) {}
                override fun onCancel() {}

                override fun onSuccess(
                    user: GupUser,
                    jsonUserData: String,
                    featureName: String?
                ) {
                    // Saving the user data notifies the constructor tracker and the user
                    // listeners. Cookies are then cleared and flushed, as in logoutAsync.
                    saveUserData(user, jsonUserData, featureName)
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookies(null)
                    cookieManager.flush()
                }

                override fun onError(failOpen: Boolean, isNetworkError: Boolean) {}
            })
    }

    /**
     * Handles the first purchase list from billing in this order: seed the store, save statuses
     * pairwise, revalidate inactive purchases, notify the listener, then handle in-app-only
     * access.
     */
    override fun onPurchasesInitialized(
        purchases: List<PurchaseReceipt>,
        states: List<GupStatusResponse?>?
    ) {
        subscriptionStore.initializePurchases(purchases)

        var inAppOnlySubState: GupStatusResponse? = null
        if (states != null) {
            // Save the status of each purchase and remember the state of a purchase
            // that belongs to an in-app-only subscriber and isn't tied to a standalone feature
            val purchasesIt = purchases.iterator()
            val statesIt = states.iterator()
            while (purchasesIt.hasNext() && statesIt.hasNext()) {
                val purchase = purchasesIt.next()
                val state = statesIt.next()
                // If several purchases qualify, the state of the last one in the list is kept.
                if (isInAppSubscriberOnly(applicationContext)) {
                    if (subscriptionStore.identifyStandaloneFeature(purchase.sku) == null) {
                        inAppOnlySubState = state
                    }
                }
                // A null state or missing subscription details saves a null status for that
                // feature.
                subscriptionStore.saveSubscriptionStatus(
                    state?.getSubscription_details()?.status,
                    subscriptionStore.identifyStandaloneFeature(purchase.sku)
                )
            }
        }

        // onInitialization fires only after the validation of every inactive purchase reports
        // back, or at once when there are none.
        updateInactivePurchaseStatuses(subscriptionStore.getInactives()) {
            onInitialization()
        }
        // The listener is called right away and does not wait for the inactive validations above.
        listener?.onPurchasesInitialized(purchases)

        if (inAppOnlySubState != null) {
            handleAccessForInAppOnlySub(inAppOnlySubState)
        }
    }

    /**
     * An active purchase is added, may trigger in-app-only handling, and has its status saved. An
     * inactive one is only removed from the store.
     */
    override fun onPurchaseUpdated(purchase: PurchaseReceipt, state: GupStatusResponse?) {
        if (purchase.active) {
            Log.d("Billing", "onPurchaseUpdated, add ${purchase.sku}")
            subscriptionStore.addPurchase(purchase)
            if (isInAppSubscriberOnly(applicationContext)) {
                if (subscriptionStore.identifyStandaloneFeature(purchase.sku) == null) {
                    handleAccessForInAppOnlySub(state)
                }
            }
            subscriptionStore.saveSubscriptionStatus(
                state?.getSubscription_details()?.status,
                subscriptionStore.identifyStandaloneFeature(purchase.sku)
            )
        } else {
            Log.d("Billing", "onPurchaseUpdated, remove ${purchase.sku}")
            subscriptionStore.removePurchase(purchase)
        }
    }

    /**
     * Runs after a batch of purchase updates, so access is recalculated once here rather than per
     * purchase.
     */
    override fun onPurchaseUpdatesComplete() {
        //Recalc access status and notify trackers/UI that may be listening
        subscriptionStore.updateSubscriptionAccess()
        // verify, refresh, update status for all inactives (includes canceled and gracePeriod),
        // remove any that aren't verified, store gup status
        updateInactivePurchaseStatuses(subscriptionStore.getInactives()) {
            onInitialization()
        }
        // Falls back to an empty list when the store holds no purchases.
        listener?.onPurchasesInitialized(subscriptionStore.getPurchases() ?: listOf())
    }

    /**
     * Opens an empty waiting list for the sku. Assigning replaces any list already stored under
     * that key.
     */
    override fun onPurchaseValidating(purchase: PurchaseReceipt) {
        validationListeners2[purchase.sku] = mutableListOf()
    }

    /**
     * Any listeners waiting on this sku are released with false.
     */
    override fun onValidationFailed(purchase: PurchaseReceipt) {
        notifyValidationListeners(purchase.sku, false)
    }

    /**
     * Only a purchase whose purchaseTime is at most ONE_MIN (60000 ms) ago is processed. For
     * example, a purchase reported 2 minutes after it was made falls through without any change.
     */
    override fun onPurchaseAdded(
        purchase: PurchaseReceipt,
        state: GupStatusResponse?,
        purchaseContentType: String?,
        gpsSource: String?,
        prePurchaseIndex: Int
    ) {
        Log.d("SubscriptionManager", "onPurchaseAdded")
        //check if purchase is new or not
        if (System.currentTimeMillis() - purchase.purchaseTime <= ONE_MIN) {
            // The purchase is made active and taken off the inactive list. Access is then
            // recalculated, so setSubscribedPreference and contentAccessProvidedBy see the new
            // state.
            subscriptionStore.addPurchase(purchase)
            subscriptionStore.removeInactive(purchase.sku)
            subscriptionStore.saveSubscriptionStatus(
                state?.getSubscription_details()?.status,
                subscriptionStore.identifyStandaloneFeature(purchase.sku)
            )
            subscriptionStore.updateSubscriptionAccess()

            // Set prefs
            setSubscribedPreference(purchase, purchaseContentType, gpsSource, prePurchaseIndex)

            // featureName stays null when the sku grants general content access, and otherwise is
            // its standalone feature. When the sku gives neither, waiting validators get false.
            val hasSubscriptionAccess = subscriptionStore.contentAccessProvidedBy(purchase.sku)
            val featureName = if (hasSubscriptionAccess) {
                null
            } else {
                subscriptionStore.identifyStandaloneFeature(purchase.sku)
            }

            if (featureName == null && !hasSubscriptionAccess) {
                notifyValidationListeners(purchase.sku, false)
            } else {
                PreferencesManager.setGoogleSubscriptionToken(
                    applicationContext,
                    purchase.purchaseToken
                )
                // With featureName null this reads the general user data rather than a feature's.
                val userData = subscriptionStore.getUserData(featureName)
                val llsk = subscriptionStore.loadLongLivedSessionKey()
                val sk = subscriptionStore.loadSessionKey()
                // A sync runs only with some stored session key and a user guid. Otherwise waiting
                // validators are told true immediately.
                if ((llsk != null || sk != null) && userData?.guid != null) {
                    syncAccessSubscription(
                        userData,
                        purchase,
                        GupUserUpdateListener(this, purchase, featureName)
                    )
                } else {
                    notifyValidationListeners(purchase.sku, true)
                }

                // Runs only if the Activity from launchSubscribeFlow is still reachable.
                activityContextRef?.get()?.let { activity ->
                    postPurchaseHandler?.postPurchaseAction(activity)
                }
            }
            // Cleared after every qualifying purchase, whichever branch ran, so a later purchase
            // does not reuse this Activity.
            activityContextRef = null

            // Checked after access was updated above, so a user who is not logged in and now holds
            // this purchase's access can count as in-app-only.
            if (isInAppSubscriberOnly(applicationContext)) {
                if (subscriptionStore.identifyStandaloneFeature(purchase.sku) == null) {
                    handleAccessForInAppOnlySub(state)
                }
            }
        }
    }

    /**
     * Common function for syncing and removing expired purchases from the inactive list
     */
    private fun updateInactivePurchaseStatuses(
        purchases: List<PurchaseReceipt>?,
        onComplete: () -> Unit
    ) {
        // A null or empty list completes synchronously.
        if (purchases.isNullOrEmpty()) {
            onComplete()
            return
        }

        // The count starts at one per purchase, and success and failure callbacks each decrement
        // it. For example, 2 inactive purchases need two callbacks before onComplete runs.
        val countdown = CountDown(purchases.size, onComplete)
        for (purchase in purchases) {
            billingService.validatePurchaseCoroutine(
                purchase,
                { gupState ->
                    val featureName = subscriptionStore.identifyStandaloneFeature(purchase.sku)
                    // A 200 with a non-INVALID status keeps the purchase inactive and saves that
                    // status. A 200 with INVALID or no details, or a 500, removes it from the
                    // inactive list and saves a null status. Any other code changes nothing but
                    // still counts down.
                    when (gupState.status) {
                        200 -> {
                            gupState.subscription_details?.let { subscriptionDetails ->
                                if (subscriptionDetails.status != SubscriptionStatus.INVALID) {
                                    subscriptionStore.saveSubscriptionStatus(
                                        subscriptionDetails.status,
                                        featureName
                                    )
                                } else {
                                    // Set invalid sub - remove from inactive
                                    subscriptionStore.removeInactive(purchase.sku)
                                    subscriptionStore.saveSubscriptionStatus(null, featureName)
                                }
                            } ?: run {
                                // Set invalid sub - remove from inactive
                                subscriptionStore.removeInactive(purchase.sku)
                                subscriptionStore.saveSubscriptionStatus(null, featureName)
                            }
                        }
                        500 -> {
                            // Set invalid sub - remove from inactive
                            subscriptionStore.removeInactive(purchase.sku)
                            subscriptionStore.saveSubscriptionStatus(null, featureName)
                        }
                    }
                    countdown.decrement()
                },
                {
                    // A failed validation leaves the stored status untouched and only counts down.
                    countdown.decrement()
                }
            )
        }
    }

    /**
     * Sets local preferences and fires subscribe tracking at most once per tracker. General
     * content access takes precedence, and otherwise only the first feature id returned is
     * tracked.
     */
    private fun setSubscribedPreference(
        purchase: PurchaseReceipt,
        purchaseContentType: String?,
        gpsSource: String?,
        prePurchaseIndex: Int
    ) {
        var contentUnlocked = false
        if (subscriptionStore.contentAccessProvidedBy(purchase.sku)) {
            PreferencesManager.setLocalSubscription(applicationContext, true)
            for (tracker in trackers) {
                tracker.onSubscribe(
                    applicationContext,
                    purchase.sku,
                    purchase.orderId,
                    getProductDetails(purchase.sku),
                    purchaseContentType,
                    gpsSource,
                    prePurchaseIndex
                )
            }
            contentUnlocked = true
        }

        // Every returned id gets its feature preference set. Tracking fires only for the first
        // one, and only when general content access did not already fire it.
        subscriptionStore.featureAccessProvidedBy(purchase.sku)?.forEach { uaid ->
            PreferencesManager.setFeatureSubscription(
                applicationContext,
                uaid,
                true
            )
            if (!contentUnlocked) {
                for (tracker in trackers) {
                    tracker.onSubscribe(
                        uaid,
                        applicationContext,
                        purchase.sku,
                        purchase.orderId,
                        getProductDetails(purchase.sku),
                        purchaseContentType,
                        gpsSource,
                        prePurchaseIndex
                    )
                }
            }
            contentUnlocked = true
        }

        // if we unlocked *something*
        if (contentUnlocked) {
            // Sends the subscribe event with the general user's guid when something was unlocked
            // and a guid is known.
            subscriptionStore.getUserData()?.guid?.let {
                Gup.postSubscribeEvent(it)
            }
        }
    }

    /**
     * Calls onComplete only on the decrement that takes count from 1 to 0. Further decrements make
     * it negative without calling again.
     */
    private class CountDown(var count: Int, val onComplete: () -> Unit) {
        fun decrement() {
            count--
            if (count == 0) onComplete()
        }
    }

    /**
     * Receives the purchase list after initialization or update batches, and
     * onInitializationFailed on billing failures.
     */
    interface PurchaseInitializationListener {
        fun onPurchasesInitialized(purchases: List<PurchaseReceipt>)
        fun onInitializationFailed()
    }

    /**
     * Called once per check with the access result, either immediately or when a validation
     * finishes.
     */
    interface PurchaseValidationListener {
        fun onPurchaseValid(isValid: Boolean)
    }
    /**
     * Called just before the login screen is launched.
     */
    interface LoginStatusCheckListener {
        fun onComplete()
    }
    /**
     * Maps a sku to the listeners waiting for its validation. An entry exists only between
     * onPurchaseValidating and notifyValidationListeners.
     */
    val validationListeners2 =
        mutableMapOf<String, MutableList<PurchaseValidationListener>>()

    /**
     * The static entry point and the LegacySubscriptionDataSource implementation. It owns the
     * single instance and the initialization LiveData.
     */
    companion object : LegacySubscriptionDataSource {

        // The age limit onPurchaseAdded uses to decide whether a purchase is new.
        private const val ONE_MIN = 60000

        // Replaced by initialize and cleared by disable. Most static helpers return defaults while
        // it is null.
        private var instance: SubscriptionManager? = null

        // Written only when initialize receives a non-null uaid, so otherwise earlier values
        // remain.
        var profileBaseUrl = ""
        var profileUrl = ""

        // Empty when there is no instance or no uaidFeature.
        override val featureUaidMap
            get() = instance?.featureUaid ?: mapOf()

        /**
         * Resets the initialization state and refreshes purchases
         **/
        @JvmStatic
        fun coldStart() {
            // The store resets first, then the initialized flag is cleared and false is posted.
            // The purchase refresh then leads to billing callbacks that call onInitialization
            // again.
            SubscriptionStore.coldStart()
            reinitialize()
            instance?.run {
                billingService.refreshPurchases()
            }
        }

        @JvmStatic
        fun setDeviceTargetingId(deviceTargetingId: String?) {
            // Static on Gup, so it applies even before initialize.
            Gup.deviceTargetingId = deviceTargetingId
        }

        @JvmStatic
        @JvmOverloads
        fun initialize(
            context: Context,
            isTest: Boolean,
            accessControlEnabled: Boolean = true,
            hostname: String? = null,
            customTabsEnabled: Boolean,
            useAndroidAppUrls: Boolean,
            customScheme: String?,
            uaid: String? = null,
            uaidFeature: Map<String, String>? = null,
            addOnFeatures: Map<String, String>? = null,
            standaloneFeatures: Map<String, String>? = null,
            alwaysOnFeatures: Set<String>? = null,
            allSkus: List<String>? = null,
            localPublications: List<String>? = null,
            postPurchaseHandler: SubscriptionPostPurchaseHandler? = null,
            tracker: SubscriptionTracker? = null,
            listener: PurchaseInitializationListener? = null,
            winbackEligibilityDays: Double,
            gupRepository: GupRepository,
            buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
            buildUserDataUrlUseCase: BuildUserDataUrlUseCase,
        ) {
            // The previous instance is disposed first, so only one billing connection stays alive.
            disable()
            // In test mode the login and user hosts get a "-stage" suffix. The login URL also ends
            // with the uaid path, while the user URL ends with "/".
            val environmentSuffix = if (isTest) "-stage" else ""
            // Without a uaid both URLs are null, so initializeGup skips Gup setup.
            val gupLoginUrl = uaid?.let { "https://login${environmentSuffix}.${hostname}/$uaid" }
            val gupUserUrl = uaid?.let { "https://user${environmentSuffix}.${hostname}/" }

            if (uaid != null) {
                profileBaseUrl = "https://profile.${hostname}"
                profileUrl = "$profileBaseUrl/newsletters/manage/"
            }

            // The application context is passed so the instance never holds an Activity or another
            // short-lived context.
            instance = SubscriptionManager(
                applicationContext = context.applicationContext,
                accessControlEnabled = accessControlEnabled,
                loginBaseUrl = gupLoginUrl,
                userBaseUrl = gupUserUrl,
                customTabsEnabled = customTabsEnabled,
                useAndroidAppUrls = useAndroidAppUrls,
                customScheme = customScheme,
                defaultUAID = uaid,
                uaidFeature = uaidFeature,
                addOnFeatures = addOnFeatures,
                standaloneFeatures = standaloneFeatures,
                alwaysOnFeatures = alwaysOnFeatures,
                allSkus = allSkus,
                localPublications = localPublications,
                postPurchaseHandler = postPurchaseHandler,
                tracker = tracker,
                listener = listener,
                winbackEligibilityDays = winbackEligibilityDays,
                gupRepository = gupRepository,
                buildUserBaseUrlUseCase = buildUserBaseUrlUseCase,
                buildUserDataUrlUseCase = buildUserDataUrlUseCase
            )
        }

        // Does nothing when no instance exists; otherwise billing is disconnected before the
        // reference is cleared.
        fun disable() {
            instance?.run {
                dispose()
                instance = null
            }
        }

        @JvmStatic
        fun getInstance() = instance

        // Fires at most once until reinitialize resets the flag. postValue may be called from any
        // thread and delivers on the main thread.
        private fun onInitialization() {
            if (!initialized) {
                initialized = true
                initializationLiveData.postValue(true)
            }
        }

        private var initialized = false

        @JvmStatic
        override val isInitialized: Boolean
            get() = initialized

        // Has no value until the first post from onInitialization or reinitialize.
        @JvmStatic
        override val initializationLiveData = MutableLiveData<Boolean>()

        /**
         * Called when service initialization state is reset
         */
        private fun reinitialize() {
            // Posts false so observers see the reset before the next initialization posts true.
            initialized = false
            initializationLiveData.postValue(initialized)
        }

        // Plain delegations to SubscriptionStore's static LiveData, so they work without an
        // instance.
        @JvmStatic
        override val loggedInLiveData
            get() = SubscriptionStore.loggedInLiveData

        @JvmStatic
        val loggedInOrFailOpenLiveData
            get() = SubscriptionStore.loggedInOrFailOpenLiveData

        @JvmStatic
        override val hasAccessLiveData
            get() = SubscriptionStore.hasAccessLiveData

        override val gupUserLiveData
            get() = SubscriptionStore.gupUserLiveData

        @JvmStatic
        override val userCanceledLiveData: ActionLiveData<Boolean>
            get() = SubscriptionStore.userCanceledLiveData

        // Takes the first feature whose UAID equals uaid and looks up that feature's user
        // LiveData. No match yields a null key and usually no entry.
        override fun getGupUserLiveDataForFeature(uaid: String): LiveData<GupUser?>? =
            featureUaidMap.filterValues { it == uaid }.keys.firstOrNull().let { featureName ->
                SubscriptionStore.gupFeatureUserLiveData[featureName]
            }

        // Static, so registered listeners survive the instance being replaced by initialize.
        private val userListeners = mutableListOf<LegacySubscriptionDataSource.UserListener>()

        override fun addListener(userListener: LegacySubscriptionDataSource.UserListener) {
            userListeners.add(userListener)
        }

        override fun removeListener(userListener: LegacySubscriptionDataSource.UserListener) {
            userListeners.remove(userListener)
        }

        // Called from saveUserData each time user data is stored.
        private fun onSaveUserData(user: GupUser, featureName: String?) {
            userListeners.forEach { it.onUserSaved(user, featureName) }
        }

        /**
         * Internal get GUP access state check, use hasAccess to get actual state
         */
        @JvmStatic
        val hasGupAccessLiveData
            get() = SubscriptionStore.gupAccessLiveData

        /**
         * Whether GUP user data has been retrieved
         */
        @JvmStatic
        val hasGupUserLiveData
            get() = SubscriptionStore.gupUserRetrievedLiveData

        // Delegates to SubscriptionStore's static per-feature LiveData, so an instance is not
        // needed.
        @JvmStatic
        override fun getFeatureAccessLiveData(featureName: String) =
            SubscriptionStore.getSubscriptionLiveData(featureName)

        @JvmStatic
        val iabFailureLiveData: LiveData<Boolean>
            get() = SubscriptionStore.iabFailureLiveData

        // Logged in means the stored user data has a guid.
        @JvmStatic
        fun isLoggedIn(context: Context) =
            SubscriptionStore.getUserData(context)?.guid != null

        // True only for users who are not logged in but have native subscription access in the
        // store.
        @JvmStatic
        fun isInAppSubscriberOnly(context: Context) =
            !isLoggedIn(context) && SubscriptionStore.hasSubscriptionAccess(context)

        // Access control treats a fail-open state in the store the same as being logged in.
        @JvmStatic
        fun isLoggedInOrFailOpen(context: Context) =
            isLoggedIn(context) || SubscriptionStore.gupFailOpen

        // These getters read the store statically, so they work before initialize.
        @JvmStatic
        fun getLongLivedSessionKey(context: Context): String? =
            SubscriptionStore.loadLongLivedSessionKey(context)

        @JvmStatic
        fun getSessionKey(context: Context): String? =
            SubscriptionStore.loadSessionKey(context)

        @JvmStatic
        fun getAnonymousId(context: Context) =
            SubscriptionStore.getAnonymousId(context)

        // Returns an empty string when there is no instance or no default UAID.
        fun getUAID() = instance?.defaultUAID ?: ""

        /**
         * Retrieve the purchase providing the given feature's access
         */
        @JvmStatic
        fun determinePurchaseProviding(featureName: String?): PurchaseReceipt? =
            getInstance()?.getMostRecentPurchase(featureName)


        /**
         * Retrieve the sku providing the given feature's access
         */
        @JvmStatic
        fun determineSkuProviding(featureName: String?): String? =
            getInstance()?.getMostRecentPurchase(featureName)?.sku

        /**
         * Gets known subscription access from the subscription store
         */
        @JvmStatic
        fun hasSubscriptionAccess(context: Context) =
            SubscriptionStore.hasKnownAccess(context)

        // Both checks return false without an instance.
        @JvmStatic
        fun isRegistrationActive(): Boolean {
            return instance?.registrationActive ?: false
        }

        @JvmStatic
        fun isAccessControlActive(): Boolean {
            return instance?.accessControlEnabled ?: false
        }

        @JvmStatic
        fun isFailOpen() =
            SubscriptionStore.isFailOpen

        /**
         * Get user access status (including any publication downstream)
         */
        @JvmStatic
        fun hasAccess(context: Context) =
            instance == null || SubscriptionStore.hasAnyAccess(context)

        /**
         * Gets user access status from GUP
         */
        @JvmStatic
        fun hasGupAccess(context: Context) =
            SubscriptionStore.hasGupAccess(context)

        // Checks only stored access. The overload below can also wait for a validation in flight.
        @JvmStatic
        fun hasNativeSubscriptionAccess(context: Context) =
            SubscriptionStore.hasSubscriptionAccess(context)

        // Without an instance the listener gets false at once.
        @JvmStatic
        fun hasNativeSubscriptionAccess(
            context: Context,
            uaid: String? = null,
            validationListener: PurchaseValidationListener
        ) {
            Log.d("SubscriptionManager", "hasNativeSubscriptionAccess")
            getInstance()?.hasNativeSubscriptionAccessInternal(
                context,
                uaid,
                validationListener
            ) ?: run {
                Log.d("SubscriptionManager", "hasNativeSubscriptionAccess immediate false")
                validationListener.onPurchaseValid(false)
            }
        }

        @JvmStatic
        fun hasKnownAccess(context: Context) =
            SubscriptionStore.hasKnownAccess(context)

        // Also true for local property ids added by deleteUserLoginData.
        @JvmStatic
        fun isFeatureActive(featureName: String) =
            getInstance()?.featureNames?.contains(featureName) ?: false

        // The context is not used; this checks the same thing as the one-argument override.
        @JvmStatic
        fun hasFeatureAccess(context: Context?, featureName: String): Boolean {
            return hasSubscriptionFeatureAccess(featureName)
        }

        override fun hasFeatureAccess(featureName: String): Boolean {
            return hasSubscriptionFeatureAccess(featureName)
        }

        // False when there is no instance.
        @JvmStatic
        fun hasSubscriptionFeatureAccess(featureName: String): Boolean {
            return getInstance()?.subscriptionStore?.hasAnyFeatureAccess(featureName) ?: false
        }

        @JvmStatic
        fun hasKnownFeatureAccess(context: Context, featureName: String): Boolean {
            return SubscriptionStore.hasFeatureSubscriptionAccess(context, featureName)
        }

        // True when the instance's store has a purchase loaded for this sku.
        @JvmStatic
        fun hasPurchase(sku: String) =
            getInstance()?.subscriptionStore?.loadPurchase(sku) != null

        @JvmStatic
        @JvmOverloads
        fun getGupUser(context: Context, uaid: String? = null): GupUser? {
            // An unmapped or null uaid gives a null featureName, meaning the general user.
            val getFeatureName = getInstance()?.uaidFeature
            val featureName = uaid?.let { getFeatureName?.get(it) }
            // Returns null without an instance, even though the store read itself is static.
            return getInstance()?.let { SubscriptionStore.getUserData(context, featureName) }
        }

        // Builds a list from the user's license type, its enabled licenses and generated entries
        // for certain stored skus, then sorts it case-insensitively.
        @JvmStatic
        fun getGupUserLicenseTypesAndTmobileProduct(
            context: Context
        ): ArrayList<String> {
            val list = ArrayList<String>()
            val gupUser = getGupUser(context)

            // Add user api license types
            gupUser?.userLicenseType?.let { list.add(it) }
            gupUser?.getLicenses()?.forEach {
                // Repeated license types are skipped here, but generated sku entries are added
                // without that check.
                if (it.enabled && !list.contains(it.licenseType)) {
                    list.add(it.licenseType)
                }
            }

            // Look for TMobile products
            val skus = SubscriptionStore.getStoredSkus(context)
            skus?.forEach {
                if (it.contains("tmobile"))
                    list.add("LICENSE_TYPE_${it}_GENERATED")
            }

            // CASE_INSENSITIVE_ORDER puts "b" before "C", which plain string order would reverse.
            list.sortWith(String.CASE_INSENSITIVE_ORDER)
            return list
        }

        @JvmStatic
        fun getLocalGupUser(context: Context, siteCode: String): GupUser? =
            SubscriptionStore.getUserData(context, siteCode)

        @JvmStatic
        fun hasLocalAccess(context: Context, siteCode: String): Boolean =
            getLocalGupUser(context, siteCode)?.hasMarketAccess() ?: false

        // A NONE license type with subscription access becomes MOBILE_SUBSCRIBER, and other types
        // are returned unchanged. With no license type the result is MOBILE_SUBSCRIBER or NONE,
        // depending on subscription access.
        @JvmStatic
        fun getLicenseType(context: Context): String {
            getGupUser(context)?.userLicenseType?.let {
                var licenseType = it
                if (it == LicenseType.NONE.value && hasSubscriptionAccess(context)) {
                    licenseType = LicenseType.MOBILE_SUBSCRIBER.value
                }
                return licenseType
            } ?: return if (hasSubscriptionAccess(context)) {
                LicenseType.MOBILE_SUBSCRIBER.value
            } else {
                LicenseType.NONE.value
            }
        }

        @JvmStatic
        fun getLicenseDFP(context: Context): String? =
            LicenseType.getLicenseType(getLicenseType(context)).dfp

        // Returns "unauthenticated" when context is null or no license type is stored.
        @JvmStatic
        fun getCurrentUserLicenseType(context: Context?): String =
            context?.let { getGupUser(it)?.userLicenseType } ?: "unauthenticated"

        @JvmStatic
        @JvmOverloads
        fun getSubscriptionStatus(featureName: String? = null): SubscriptionStatus? =
            instance?.subscriptionStore?.getSubscriptionStatus(featureName)


        @JvmStatic
        @JvmOverloads
        fun isEligibleForRetarget(context: Context?, featureName: String? = null): Boolean {
            return false
        }

        // Each step needs an instance. onLoginClick fires right after the flow is started, which
        // may be before login actually opens, since that waits on the request.
        @JvmStatic
        @JvmOverloads
        fun launchLogin(
            context: Context,
            qsps: String? = null,
            listener: LoginStatusCheckListener? = null,
            onAuthenticated: () -> Unit = { }
        ) {
            getInstance()?.run {
                launchLoginFlow(context, qsps, listener, onAuthenticated = onAuthenticated)
            }
            getInstance()?.let {
                for (tracker in it.trackers) {
                    tracker.onLoginClick(context)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun launchCreateAccount(
            context: Context,
            qsps: String? = null,
            onAuthenticated: () -> Unit = { }
        ) {
            getInstance()?.run {
                launchCreateAccountFlow(context, qsps, onAuthenticated = onAuthenticated)
            }
            getInstance()?.let {
                for (tracker in it.trackers) {
                    tracker.onAccountCreateClick(context)
                }
            }
        }

        @JvmStatic
        @JvmOverloads
        fun launchActivateAccess(
            context: Context,
            qsps: String? = null,
            onAuthenticated: () -> Unit = { }
        ) {
            getInstance()?.run {
                launchActivateAccessFlow(context, qsps, onAuthenticated = onAuthenticated)
            }
        }

        @JvmStatic
        fun handleCustomTabsPath(path: String): Boolean = Gup.handleCustomTabsPath(path)

        /**
         * Log out of subscription/GUP services and refresh user access data
         */
        @JvmStatic
        fun logout() {
            // Logout runs first, then purchases are refreshed so access is recalculated without
            // the user's login data.
            instance?.logoutAsync()
            getInstance()?.run {
                billingService.refreshPurchases()
            }
        }

        /**
         * Launch the Google Play subscription purchase flow
         *
         * @param activity the Activity launching the billing flow
         * @param sku SKU identifier for the subscription to purchase
         */
        @JvmStatic
        fun subscribeSingle(
            activity: Activity,
            sku: String,
            purchaseContentType: String?,
            gpsSource: String?,
            prePurchaseIndex: Int
        ) {
            getInstance()?.launchSubscribeFlow(activity, sku, purchaseContentType, gpsSource, prePurchaseIndex)
        }

        // Null when sku is null or there is no instance.
        override fun getProductDetails(sku: String?) =
            sku?.let { Companion.getInstance()?.billingService?.getProductDetails(sku) }

        // By default, history keys containing "puzzles" are filtered out.
        fun getPurchaseHistory(excludeCrosswords: Boolean = true) =
            getInstance()?.billingService?.getPurchaseHistory().run {
                if (excludeCrosswords) this?.filter { !it.key.contains("puzzles") } else this
            }

        // Matches the last character of the product's subscription period text against each
        // SubscriptionPeriod's period, ignoring case. UNKNOWN is returned when no sku or product
        // details are found.
        fun getSubscriptionPeriod(featureName: String? = null) =
            getProductDetails(determineSkuProviding(featureName))?.subscriptionPeriod?.let {
                SubscriptionPeriod.values().first { period ->
                    period.period.equals(it.last(), ignoreCase = true)
                }
            } ?: SubscriptionPeriod.UNKNOWN

        // paidTrialSubmit runs only when the sku's purchase is loaded and billing reports it is
        // still in its introductory period.
        @JvmStatic
        fun validatePaidTrialSubscriptionEnd(sku: String, paidTrialSubmit: () -> Unit) {
            instance?.let {
                it.subscriptionStore.loadPurchase(sku)?.let { purchase ->
                    if (it.billingService.isPurchaseInIntroPeriod(purchase)) {
                        paidTrialSubmit()
                    }
                }
            }
        }

        // Trackers belong to the instance, so they are lost when initialize creates a new one, and
        // this call does nothing without an instance.
        @JvmStatic
        fun addTracker(tracker: SubscriptionTracker) {
            instance?.let {
                it.trackers.add(tracker)
            }
        }

        @JvmStatic
        fun removeTracker(tracker: SubscriptionTracker) {
            instance?.let {
                it.trackers.remove(tracker)
            }
        }

        // These store delegations do nothing, or return null, when there is no instance.
        fun saveAtyponid(value: String) {
            instance?.let {
                it.subscriptionStore.saveAtyponid(value)
            }
        }

        fun saveCamEid(value: String) {
            instance?.let {
                it.subscriptionStore.saveCamEid(value)
            }
        }

        @JvmStatic
        fun getCamEid(context: Context): String? {
            return instance?.subscriptionStore?.getCamEid(context)
        }

        @JvmStatic
        fun getAtyponid(context: Context): String? {
            return instance?.subscriptionStore?.getAtyponid(context)
        }

        //region UX Views data
        @JvmStatic
        fun isKnownUser(): Boolean = instance?.subscriptionStore?.getIsKnownUser() == true

        // True only when the user is not logged in, the store marks them as a known user, and the
        // prompt flag set by logoutAsync is still on.
        @JvmStatic
        fun knownUserLoggedOut(context: Context): Boolean =
            !isLoggedIn(context) && instance?.subscriptionStore?.getIsKnownUser() == true && instance?.subscriptionStore?.showStatusChangedSignInPrompt() == true

        // Turns off that prompt flag so knownUserLoggedOut returns false until the next logout
        // sets it again.
        @JvmStatic
        fun disableStatusChangedSignInPrompt() {
            instance?.subscriptionStore?.disableStatusChangedSignInPrompt()
        }

        //endregion

    }
}
