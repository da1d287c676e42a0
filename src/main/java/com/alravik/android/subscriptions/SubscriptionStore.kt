/*
 * Stores in-app purchase receipts, inactive receipts, per-feature access flags and subscription
 * statuses in a private "subscriptions" SharedPreferences file. Login data, session keys and user
 * data go to a GupLocalDataSource obtained through a Hilt entry point. Each constructed store
 * writes its feature maps into companion fields and rebuilds the shared LiveData, so instance and
 * static helpers use the configuration of the last store built. updateSubscriptionAccess turns
 * stored SKUs and the stored user's entitlements into boolean flags. The access LiveData then OR
 * those flags with the fail-open and IAB-failure signals. Features are matched to SKUs by checking
 * whether the SKU contains a map key.
 */
package com.alravik.android.subscriptions

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.alravik.android.alravik_user_platform.GupContent
import com.alravik.android.content.gup.entities.GupUser
import com.alravik.android.content.gup.impl.SubscriptionStatus
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.utils.ActionLiveData
import com.alravik.android.utils.BooleanAndLiveData
import com.alravik.android.utils.BooleanOrLiveData
import com.alravik.android.utils.ImmutableBooleanLiveData
import com.alravik.android.utils.booleanLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.io.ByteArrayInputStream
import java.io.UnsupportedEncodingException
import kotlin.jvm.JvmStatic

private const val ROOT_PREF = "subscriptions"

private const val DIGITAL_ACCESS = "digital"

private const val PREF_TAG_HAS_SUBSCRIPTION_ACCESS = "subscription_access"

private const val PREF_TAG_HAS_GUP_ACCESS = "getGupAccessState"

private const val PREF_TAG_SUBSCRIPTION_STATUS = "subscriptionStatus"
/**
 * A null feature gives the overall key "subscriptionStatus", and feature "x" gives
 * "subscriptionStatus_x". Every status key therefore contains "subscriptionStatus", which is what
 * clearSubscriptionSharedPreferences uses to keep statuses.
 */
fun subscriptionStatusPrefTag(featureName: String?) : String =
    featureName?.let { PREF_TAG_SUBSCRIPTION_STATUS + '_' + it }
        ?: PREF_TAG_SUBSCRIPTION_STATUS


private const val PREF_TAG_SESSION_KEY = "sessionKey"

private const val PREF_TAG_LONG_LIVED_SESSION_KEY = "lls-key"

private const val PURCHASED_SKUS = "purchased_skus"

private const val INACTIVE_SKUS = "inactive_skus"

/**
 * The prefix keeps inactive receipts apart from active receipts, which are stored under the bare
 * SKU as their key.
 */
fun inactiveSubscriptionPrefTag(sku: String) =
    "inactive-$sku"

/**************************************
 * PURCHASE DATA STORAGE OPERATIONS:
 * Adding purchase, removing purchase, and resetting
 * subscription sharedPreferences info
 **************************************/
class SubscriptionStore(
        context: Context,
        addOnFeatures: Map<String, String>? = null,
        standaloneFeatures: Map<String, String>? = null,
        alwaysOnFeatures: Set<String>? = null,
) {
    /**
     * The application context is kept instead of the caller's context, so the store does not hold
     * on to a shorter-lived context.
     */
    private val applicationContext: Context = context.applicationContext

    /**
     * Overwrites the companion feature maps, so static helpers such as hasAnyFeatureAccess use
     * this instance's configuration. Feature names are added to a companion set that nothing here
     * clears, so names from earlier stores remain.
     */
    init {
        Companion.addOnFeatures = addOnFeatures
        Companion.standaloneFeatures = standaloneFeatures
        Companion.alwaysOnFeatures = alwaysOnFeatures

        standaloneFeatures?.apply { SubscriptionStore.featureNames.addAll(this.values) }
        addOnFeatures?.apply { SubscriptionStore.featureNames.addAll(this.values) }

        // Preferences must exist before initLiveData runs, because it reads
        // subscriptionSharedPreferences directly and skips several blocks when it is null.
        initSharedPreferences(context)
        initLiveData(context, featureNames, alwaysOnFeatures)
    }

    /**
     * Writes the key that hasSubscriptionAccess reads and that initLiveData's booleanLiveData
     * observes.
     */
    private fun saveUserHasSubscriptionAccess(hasAccess: Boolean) = getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
        putBoolean("subscription_access", hasAccess)
        apply()
    }

    /**
     * Feature flags share the preference namespace with receipts and indexes, using the feature
     * name itself as the key.
     */
    private fun saveUserHasFeatureAccess(featureName: String, hasAccess: Boolean) = getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
        putBoolean(featureName, hasAccess)
        apply()
    }

    /**
     * Initializes the subscription shared preferences with a list of purchases
     *
     * @param purchases
     */
    fun initializePurchases(purchases: List<PurchaseReceipt>) {
        // Takes a snapshot of the current active and inactive receipts before the clear below
        // erases them. All of them become candidates for the new inactive list.
        val inactive = (getPurchases() ?: mutableListOf()).apply {
            getInactives()?.also { addAll(it) }
        }
        // Removes every key except status keys, including the old indexes, receipts and access
        // flags.
        clearSubscriptionSharedPreferences(applicationContext)
        purchases.forEach {
            addPurchase(it)
            // Example: if standaloneFeatures maps "PUZ" to "puzzles", a new SKU containing "PUZ"
            // drops every old receipt for "puzzles" from the inactive list. A SKU matching no
            // standalone key has id null, so it drops every old receipt that also matches none.
            val id = identifyStandaloneFeature(it.sku)
            // Make sure we remove any inactive that is overridden by a new active purchase
            inactive.removeAll { p ->
                identifyStandaloneFeature(p.sku) == id
            }
        }
        // Access flags are recomputed from the new receipts before the inactives are written.
        // setInactives leaves the access flags alone.
        updateSubscriptionAccess()
        setInactives(inactive)
    }

    /**
     * Adds a successful purchase to the shared preferences
     *
     * @param purchase Succesful purchase receipt
     */
    fun addPurchase(purchase: PurchaseReceipt) {
        // Stores the receipt JSON under the SKU and adds the SKU to the purchased index. Access
        // flags are not recomputed here; initializePurchases follows its adds with
        // updateSubscriptionAccess.
        val storedSkus = getStoredSkus(applicationContext) ?: mutableSetOf()
        storedSkus.add(purchase.sku)

        getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
            putString(purchase.sku, purchase.toJson())
            putStringSet("purchased_skus", storedSkus)
            apply()
        }
    }

    /**
     * Removes a failed purchase from the shared preferences
     *
     * @param purchase Unsuccessful purchase receipt
     */
    fun removePurchase(purchase: PurchaseReceipt) {
        // For a SKU that is not indexed, the index is rewritten unchanged and removing the absent
        // receipt key does nothing.
        val storedSkus = getStoredSkus(applicationContext) ?: mutableSetOf()
        storedSkus.remove(purchase.sku)

        getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
            remove(purchase.sku)
            putStringSet("purchased_skus", storedSkus)
            apply()
        }
    }

    /**
     * Loop through all stored purchases and return most recent one when list is complete
     *
     * @param featureName
     * @return The most recent purchase of all purchases made
     */
    fun getMostRecentPurchase(featureName: String?): PurchaseReceipt? {
        // A null featureName keeps receipts whose SKU grants content access; otherwise it keeps
        // receipts whose feature set contains the name. Indexed SKUs with no stored receipt are
        // skipped. Returns null when nothing is indexed or nothing matches. When purchaseTime
        // ties, the first maximum found wins.
        val storedSkus = getStoredSkus(applicationContext)
        val receiptMap = storedSkus?.mapNotNull { sku ->
            loadPurchase(sku)?.takeIf {
                if (featureName == null) {
                    contentAccessProvidedBy(it.sku)
                } else {
                    featureAccessProvidedBy(it.sku)?.contains(featureName) ?: false
                }
            }
        }
        return receiptMap?.maxByOrNull { it.purchaseTime }
    }

    /**
     * Null when the purchased index has never been written. SKUs for which loadPurchase returns
     * null are dropped from the list.
     */
    fun getPurchases(): MutableList<PurchaseReceipt>? {
        val storedSkus = getStoredSkus(applicationContext)
        return storedSkus?.mapNotNull {
            loadPurchase(it)
        }?.toMutableList()
    }

    /**
     * Removes the receipt for each SKU in the current inactive index, writes a receipt for each
     * given purchase and stores the index set with the new SKUs added. All edits share one editor
     * and are applied together.
     */
    private fun setInactives(purchases: List<PurchaseReceipt>?) {
        val storedSkus = getInactiveSkus(applicationContext) ?: mutableSetOf()
        getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
            storedSkus.forEach { sku ->
                remove(inactiveSubscriptionPrefTag(sku))
            }
            remove("inactive_skus")

            purchases?.forEach { purchase ->
                putString(inactiveSubscriptionPrefTag(purchase.sku), purchase.toJson())
                storedSkus.add(purchase.sku)
            }
            putStringSet("inactive_skus", storedSkus)
            apply()
        }
    }

    /**
     * Uses the same index-plus-JSON layout as addPurchase, but with the inactive- prefixed key and
     * the inactive_skus index.
     */
    fun addInactive(purchase: PurchaseReceipt) {
        val storedSkus = getInactiveSkus(applicationContext) ?: mutableSetOf()
        storedSkus.add(purchase.sku)

        getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
            putString(inactiveSubscriptionPrefTag(purchase.sku), purchase.toJson())
            putStringSet("inactive_skus", storedSkus)
            apply()
        }
    }

    /**
     * Removes the prefixed receipt and the SKU from the inactive index. The active receipt stored
     * under the bare SKU is left in place.
     */
    fun removeInactive(sku: String) {
        getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
            loadPurchase(sku).also {
                remove(inactiveSubscriptionPrefTag(sku))
                val storedSkus = getInactiveSkus(applicationContext) ?: mutableSetOf()
                storedSkus.remove(sku)

                putStringSet("inactive_skus", storedSkus)
                apply()
            }
        }
    }

    /**
     * Reads through loadInactive, so the results come only from the inactive- prefixed keys.
     */
    fun getInactives(): MutableList<PurchaseReceipt>? {
        val storedSkus = getInactiveSkus(applicationContext)
        return storedSkus?.mapNotNull {
            loadInactive(applicationContext, it)
        }?.toMutableList()
    }

    /************************************************
     * FETCH PURCHASE OPERATIONS:
     * Fetching purchased data from sharedPreferences
     ************************************************/
    /**
     * Fetches purchase data associated with a user purchase
     *
     * @param sku SKU (e.g. USATFREE_COWATCH) associated with user purchases
     * @return Purchase data associated with a user purchase
     */
    fun loadPurchase(sku: String): PurchaseReceipt? = Companion.loadPurchase(applicationContext, sku)

    /**
     * Clears current subscription sharedPreferences
     */
    fun failClosed() = clearSubscriptionSharedPreferences(applicationContext)

    /**
     * Parses the JSON stored for the main user entry. An UnsupportedEncodingException is
     * swallowed, and the method then returns null.
     */
    fun getUserData(): GupUser? {
        loadUserData()?.also { userData ->
            try {
                return GupContent.deserializeGupUser(ByteArrayInputStream(userData.toByteArray(charset("UTF-8"))))
            } catch (e: UnsupportedEncodingException) { /* nop */
            }
        }
        return null
    }

    fun getAnonymousId(): String? {
        return Companion.getAnonymousId(applicationContext)
    }

    /**
     * Passing inAppOnlySub as true saves the keys without marking the user as known.
     */
    fun saveUserLoginData(llSessionKey: String?, sessionKey: String?, inAppOnlySub: Boolean = false) {
        Companion.saveUserLoginData(applicationContext, llSessionKey, sessionKey)
        getGupLocalDataSource(applicationContext).saveUserLoginData(llSessionKey, sessionKey)
        if (!inAppOnlySub) {
            getGupLocalDataSource(applicationContext).isKnownUser = true
        }
    }

    /**
     * updateSubscriptionAccess runs last, so flags are recomputed after GUP access is cleared and
     * user data deleted. A null featureNames skips clearing the GUP feature flags.
     */
    fun deleteUserLoginData(featureNames: Set<String>? = null) {
        getGupLocalDataSource(applicationContext).deleteUserLoginData()

        Companion.saveUserHasGupAccess(applicationContext, false)
        featureNames?.apply { Companion.clearUserHasFeatureAccess(applicationContext, this) }
        Companion.deleteUserData(applicationContext, featureNames)
        updateSubscriptionAccess()
    }

    fun loadLongLivedSessionKey(): String? = Companion.loadLongLivedSessionKey(applicationContext)

    fun loadSessionKey(): String? = Companion.loadSessionKey(applicationContext)

    /**
     * Writes straight to the data source; access flags stay as they are until
     * updateSubscriptionAccess runs.
     */
    fun saveUserData(user: GupUser, jsonUserData: String, featureName: String? = null) {
        getGupLocalDataSource(applicationContext).saveUserData(user, jsonUserData, featureName)
    }

    fun getUserData(featureName: String? = null): GupUser? {
        return Companion.getUserData(applicationContext, featureName)
    }

    fun loadUserData(): String? = Companion.loadUserData(applicationContext)

    /**************************************
     * HELPER FUNCTIONS:
     **************************************/
    fun identifyFeature(sku: String): String? {
        // Add-on keys are checked first and win; standalone keys are checked only when no add-on
        // key is contained in the SKU. Within a map, the first matching entry in iteration order
        // wins. Example: with add-on {"PLUS" to "plus"} and standalone {"PUZ" to "puzzles"}, the
        // SKU "PUZ_PLUS_M" resolves to "plus".
        addOnFeatures?.run {
            val result = this.asSequence()
                    .firstNotNullOfOrNull { entry ->
                        entry.value.takeIf { sku.contains(entry.key) }
                    }

            if (result != null) return result
        }

        return standaloneFeatures?.mapNotNull { entry ->
            entry.value.takeIf { sku.contains(entry.key) }
        }?.firstOrNull()
    }

    /**
     * Null when no standalone map is configured or when none of its keys is contained in the SKU.
     */
    fun identifyStandaloneFeature(sku: String): String? =
            standaloneFeatures?.mapNotNull { entry ->
                entry.value.takeIf { sku.contains(entry.key) }
            }?.firstOrNull()

    /**
     * Runs two passes. First, entitlements from the stored main user are written to the data
     * source. Second, stored SKUs are turned into this file's IAB flags. The two flag sets stay
     * separate and are combined only by the LiveData and the hasAnyFeatureAccess checks.
     */
    fun updateSubscriptionAccess() {

        getUserData(applicationContext)?.apply {
            entitlements?.forEach { entitlement ->
                val skuSubstring = entitlement.key
                val value = entitlement.value

                // The "digital" entitlement sets overall GUP access. Any other key is treated as a
                // SKU substring and mapped through identifyFeature, and keys that map to no
                // feature are ignored.
                if (skuSubstring == "digital") {
                    Companion.saveUserHasGupAccess(applicationContext, value)
                } else {
                    identifyFeature(skuSubstring)?.also {
                        saveUserHasGupFeatureAccess(applicationContext, it, value)
                    }
                }
            }
        }

        // Every name in featureNames gets a flag written below, set to false when no SKU grants
        // it. This overwrites true values left from receipts that are gone.
        val featureAccesses = mutableSetOf<String>()
        // Valid subscription includes standalone and add on features
        // When starting from cold, we can't tell if a user has more than one base plan or not.
        var subscriptionAccessHit = false
        // Each SKU granting content access sets the hit; from the second such SKU on, the case is
        // logged and reported to Crashlytics, while the saved access is still just true.
        getStoredSkus(applicationContext)?.forEach { sku ->

            contentAccessProvidedBy(sku).takeIf { it }?.also {
                if (subscriptionAccessHit) {
                    Log.d("2602", "NAPPS-2602: User has more than one access subscription")
                    FirebaseCrashlytics.getInstance().recordException(Exception("NAPPS-2602: User has more than one access subscription"))
                }
                // We know the user has access, but we don't know if the user has _more_ than one
                subscriptionAccessHit = true
            }

            // A SKU contributes its standalone features, or its add-on features when it matches no
            // standalone key.
            featureAccessProvidedBy(sku)?.also { featureAccesses.addAll(it) }
        }

        //  Save one value for overall access
        saveUserHasSubscriptionAccess(subscriptionAccessHit)

        // Save one value for each feature access
        featureNames.forEach { featureName ->
            saveUserHasFeatureAccess(featureName, featureAccesses.contains(featureName))
        }
    }

    // Content access is provided by any SKU that matches no standalone feature
    fun contentAccessProvidedBy(sku: String): Boolean {
        // Also true when no standalone map is configured, because the null result counts as empty.
        // Example: with standalone {"PUZ" to "puzzles"}, "PUZ_M" gives false and "BASE_M" gives
        // true.
        return standaloneFeatures?.filter { sku.contains(it.key) }?.values.isNullOrEmpty()
    }

    fun featureAccessProvidedBy(sku: String): Set<String>? {
        // A non-empty standalone match takes precedence and hides add-on matches. When add-on
        // features exist but none match, the result is an empty set. It is null only when neither
        // map matches and no add-on map is set.
        val standalone = standaloneFeatures?.filter { sku.contains(it.key) }?.values
                ?.takeIf { it.isNotEmpty() }

        if (standalone != null) return standalone.toSet()

        return addOnFeatures?.filter { sku.contains(it.key) }?.values?.toSet()
    }

    /**
     * Edits the stored JSON text with a literal string replace, so it changes only the exact
     * spelling "hasMarketAccess": false, and then saves the result as the main user entry.
     */
    fun forceHasMarketAccess() {
        loadUserData()?.apply {
            val userDataStringHasMarketAccess = this.replace("\"hasMarketAccess\": false", "\"hasMarketAccess\": true")

            try {
                val userDataHasMarketAccess: GupUser? = GupContent.deserializeGupUser(ByteArrayInputStream(userDataStringHasMarketAccess.toByteArray(charset("UTF-8"))))
                saveUserData(userDataHasMarketAccess!!, userDataStringHasMarketAccess)
            } catch (e: UnsupportedEncodingException) { /* nop */
            }
        }
    }

    fun saveAtyponid(value: String) = getGupLocalDataSource(applicationContext).saveAtyponid(value)

    fun saveCamEid(value: String) = getGupLocalDataSource(applicationContext).saveCamEid(value)

    fun getCamEid(context: Context) = getGupLocalDataSource(applicationContext).camEid

    fun getAtyponid(context: Context) = getGupLocalDataSource(applicationContext).atyponid

    fun getIsKnownUser(): Boolean = getGupLocalDataSource(applicationContext).isKnownUser

    fun setIsKnownUser(isKnown: Boolean) {
        getGupLocalDataSource(applicationContext).isKnownUser = isKnown
    }

    fun showStatusChangedSignInPrompt(): Boolean = getGupLocalDataSource(applicationContext).showStatusChangedSignInPrompt()

    fun disableStatusChangedSignInPrompt() = getGupLocalDataSource(applicationContext).disableStatusChangedSignInPrompt()

    fun setShowStatusChangedSignInPrompt(showPrompt: Boolean) = getGupLocalDataSource(applicationContext).setShowStatusChangedSignInPrompt(showPrompt)

    /**
     * Always-on features return true before either stored flag is read. Otherwise either the IAB
     * flag or the GUP feature flag grants access.
     */
    fun hasAnyFeatureAccess(featureName: String) = alwaysOnFeatures?.contains(featureName) == true || hasFeatureSubscriptionAccess(applicationContext, featureName) || hasFeatureGupAccess(applicationContext, featureName)

    /**
     * A null status removes the stored value for that feature, or the overall value when
     * featureName is null. A non-null status stores the enum name, which getSubscriptionStatus
     * parses back with valueOf.
     */
    fun saveSubscriptionStatus(subscriptionStatus: SubscriptionStatus?, featureName: String? = null) {
        getSubscriptionSharedPreferencesEditor(applicationContext)?.run {
            subscriptionStatus?.also {
                Log.d("status of " + (featureName ?: "access"), subscriptionStatus.name)
                if (putString(subscriptionStatusPrefTag(featureName), it.name) == null) remove(subscriptionStatusPrefTag(featureName))
            } ?: remove(subscriptionStatusPrefTag(featureName))

            apply()
        }
    }

    fun getSubscriptionStatus(featureName: String? = null): SubscriptionStatus? = getSubscriptionStatus(applicationContext, featureName)

    /**
     * Holds state shared by every instance: feature configuration, failure flags, the preferences
     * handle and the LiveData graph.
     */
    companion object {
        private var addOnFeatures: Map<String, String>? = null
        private var standaloneFeatures: Map<String, String>? = null
        private var alwaysOnFeatures: Set<String>? = null
        // Plain flags mirrored by LiveData. hasAnyAccess reads these flags, which change at once,
        // whereas postValue updates the LiveData later on the main thread.
        var gupFailOpen = false
        var iabFailure = false
        private lateinit var gupLocalDataSource: GupLocalDataSource

        // Resolves the data source from the Hilt singleton component on first use and stores it in
        // the lateinit field, so later calls skip the entry point lookup.
        private fun getGupLocalDataSource(context: Context) = (if (::gupLocalDataSource.isInitialized) {
            gupLocalDataSource
        } else {
            EntryPointAccessors.fromApplication(context.applicationContext, SubscriptionStore.SharedPreferenceEntryPoint::class.java)
                    .getGupLocalDataSource()
        }).also { gupLocalDataSource = it }

        @JvmStatic
        fun coldStart() {
            // Resets both failure states. Observers see false only once the posted values are
            // delivered, while the plain flags change immediately.
            iabFailureLiveData.postValue(false)
            gupFailOpenLiveData.postValue(false)
            gupFailOpen = false
            iabFailure = false
        }

        @JvmStatic
        fun iabFailure() {
            iabFailureLiveData.postValue(true)
            iabFailure = true
        }

        @JvmStatic
        fun gupFailOpen() {
            gupFailOpenLiveData.postValue(true)
            gupFailOpen = true
        }

        @JvmStatic
        fun userCanceled() {
            userCanceledLiveData.sendAction(true)
        }

        @JvmStatic
        private var subscriptionSharedPreferences: SharedPreferences? = null

        // Null for names that were not in featureNames when initLiveData ran.
        @JvmStatic
        fun getSubscriptionLiveData(featureName: String) = subscriptionsLiveData[featureName]

        /**
         * Initializes the SharedPreferences object for subscription data
         *
         * @param context
         */
        @JvmStatic
        private fun initSharedPreferences(context: Context) {
            subscriptionSharedPreferences = context.getSharedPreferences("subscriptions", Context.MODE_PRIVATE)
        }

        // Union of the standalone and add-on feature values from every constructed store. It
        // drives the per-feature flags in updateSubscriptionAccess and the per-feature LiveData.
        private var featureNames = mutableSetOf<String>()

        /**
         * If SharedPreferences object has not been initialized, create one
         *
         * @param context
         * @return Shared preferences for purchases and subscription access
         */
        private fun getSubscriptionSharedPreferences(context: Context): SharedPreferences? {
            // Creates the handle lazily, so the static helpers work with any context even before a
            // store is constructed.
            if (subscriptionSharedPreferences == null) {
                initSharedPreferences(context)
            }

            return subscriptionSharedPreferences
        }

        /**
         * If SharedPreferences object has not been initialized, create one
         *
         * @param context
         * @return Editor for the subscription shared preferences
         */
        private fun getSubscriptionSharedPreferencesEditor(context: Context): SharedPreferences.Editor? {
            return getSubscriptionSharedPreferences(context)?.edit()
        }

        /**
         * Resets shared preferences purchase data, keeping stored subscription statuses
         *
         * @param context
         */
        private fun clearSubscriptionSharedPreferences(context: Context) {
            // Takes a snapshot of the keys before editing. Any key containing "subscriptionStatus"
            // survives, including per-feature status keys, and every other key is removed in one
            // apply.
            val sharedPreferenceKeys = getSubscriptionSharedPreferences(context)?.all?.keys
            getSubscriptionSharedPreferencesEditor(context)?.run {
                sharedPreferenceKeys?.forEach { key ->
                    if (!key.contains("subscriptionStatus")) this.remove(key)
                }
                apply()
            }
        }

        /**************************************
         * FETCH PURCHASE OPERATIONS:
         * Fetching purchased data from sharedPreferences
         **************************************/
        /**
         * Fetches stored purchase SKUs associated with a user purchase
         *
         * @return A set of SKUs associated with user purchases
         */
        fun getStoredSkus(context: Context): MutableSet<String>? = getSubscriptionSharedPreferences(context)?.getStringSet("purchased_skus", null)

        // Null rather than empty when no inactive index has been written; callers substitute an
        // empty set.
        fun getInactiveSkus(context: Context): MutableSet<String>? = getSubscriptionSharedPreferences(context)?.getStringSet("inactive_skus", null)

        /**
         * Fetches purchase data associated with a user purchase.
         *
         * @param context
         * @param sku SKU (e.g. USATFREE_COWATCH) associated with user purchases
         * @return Purchase data associated with a user purchase
         */
        private fun loadPurchase(context: Context, sku: String): PurchaseReceipt? = getSubscriptionSharedPreferences(context)?.run {
            getString(sku, null)?.run { PurchaseReceipt.fromJson(this, "") }
        }

        // Parses the same way as loadPurchase, but reads the inactive- prefixed key.
        private fun loadInactive(context: Context, sku: String): PurchaseReceipt? = getSubscriptionSharedPreferences(context)?.run {
            val tag = inactiveSubscriptionPrefTag(sku)
            getString(tag, null)?.run { PurchaseReceipt.fromJson(this, "") }
        }

        // Checks only that a receipt string exists under the SKU key; it does not parse the
        // receipt or look at the index.
        fun hasPurchase(context: Context, sku: String): Boolean = getSubscriptionSharedPreferences(context)?.getString(sku, null) != null

        /*******************************************
         * CONVENIENCE FUNCTIONS - checking purchases and access
         ********************************************/
        /**
         * Fetches overall subscription access granted via SharedPreferences
         *
         * @param context
         * @return Boolean value as to whether consumer has subscription access
         */
        fun hasSubscriptionAccess(context: Context): Boolean = getSubscriptionSharedPreferences(context)?.getBoolean("subscription_access", false) ?: false

        // Either failure flag grants access whatever is stored. Otherwise access comes from IAB or
        // GUP access read synchronously from storage.
        fun hasAnyAccess(context: Context) = gupFailOpen || iabFailure || hasKnownAccess(context)

        fun hasKnownAccess(context: Context): Boolean {
            val hasSubscriptionAccess = hasSubscriptionAccess(context)
            val hasGupAccess = hasGupAccess(context)
            return hasSubscriptionAccess || hasGupAccess
        }

        // A null context returns false, even for always-on features.
        fun hasAnyFeatureAccess(context: Context?, featureName: String): Boolean {
            return context?.run {
                alwaysOnFeatures?.contains(featureName) == true || hasFeatureSubscriptionAccess(context, featureName) || hasFeatureGupAccess(context, featureName)
            } ?: false
        }

        fun hasFeatureGupAccess(context: Context, featureName: String) = getGupLocalDataSource(context).hasFeatureGupAccess(featureName)

        fun hasFeatureSubscriptionAccess(context: Context, featureName: String) = getSubscriptionSharedPreferences(context)?.getBoolean(featureName, false) ?: false

        /**************************************
         * GUP DATA STORAGE OPERATIONS:
         * Obtaining and storing user data
         **************************************/
        fun saveUserLoginData(context: Context, llSessionKey: String?, sessionKey: String?) {
            getGupLocalDataSource(context).saveUserLoginData(llSessionKey, sessionKey)
        }

        // Unlike the instance version, this does not clear feature flags or recompute subscription
        // access, and it deletes user data without feature names.
        fun deleteUserLoginData(context: Context) {
            getGupLocalDataSource(context).deleteUserLoginData()

            saveUserHasGupAccess(context, false)
            deleteUserData(context)
        }

        fun loadLongLivedSessionKey(context: Context): String? = getGupLocalDataSource(context).loadLongLivedSessionKey()

        fun loadSessionKey(context: Context): String? = getGupLocalDataSource(context).loadSessionKey()

        fun saveUserHasGupAccess(context: Context, hasGupAccess: Boolean) = getGupLocalDataSource(context).saveUserHasGupAccess(hasGupAccess)

        fun saveUserHasGupFeatureAccess(context: Context, featureName: String, hasAccess: Boolean) = getGupLocalDataSource(context).saveUserHasGupFeatureAccess(featureName, hasAccess)

        fun clearUserHasFeatureAccess(context: Context, featureNames: Set<String>) = getGupLocalDataSource(context).clearUserHasFeatureAccess(featureNames)

        fun hasGupAccess(context: Context) = getGupLocalDataSource(context).hasGupAccess()

        fun loadUserData(context: Context, featureName: String? = null): String? = getGupLocalDataSource(context).loadUserData(featureName)

        // Same parsing as the instance getUserData(), but for the given feature's entry; a null
        // feature reads the main user.
        fun getUserData(context: Context, featureName: String? = null): GupUser? {
            loadUserData(context, featureName)?.also { userData ->
                try {
                    return GupContent.deserializeGupUser(ByteArrayInputStream(userData.toByteArray(charset("UTF-8"))))
                } catch (e: UnsupportedEncodingException) { /* nop */
                }
            }
            return null
        }

        fun getAnonymousId(context: Context): String? {
            return getGupLocalDataSource(context).anonymousId
        }

        fun deleteUserData(context: Context, featureNames: Set<String>? = null) = getGupLocalDataSource(context).deleteUserData(featureNames)

        // A stored name that matches no SubscriptionStatus constant yields null instead of
        // throwing.
        fun getSubscriptionStatus(context: Context, featureName: String? = null): SubscriptionStatus? = getSubscriptionSharedPreferences(context)?.getString(subscriptionStatusPrefTag(featureName), null)?.run {
                    try {
                        SubscriptionStatus.valueOf(this)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }

        // A null featureNames removes nothing. The overall status key is never removed here,
        // because only per-feature tags are built.
        fun deleteSubscriptionStatus(context: Context, featureNames: Set<String>? = null) {
            getSubscriptionSharedPreferencesEditor(context)?.also { editor ->
                featureNames?.forEach { editor.remove(subscriptionStatusPrefTag(it)) }
                editor.apply()
            }
        }

        // Rebuilds the LiveData graph each time a store is constructed. The "Has Access", "Has
        // Subscription Access" and per-feature blocks read subscriptionSharedPreferences directly
        // and are skipped when it is null.
        private fun initLiveData(context: Context, featureNames: Set<String>?, alwaysOnFeatures: Set<String>?) {
            val gupLocalDataSource = getGupLocalDataSource(context)
            gupUserLiveData = gupLocalDataSource.getGupUserLiveData()

            // One user LiveData per feature name from the cumulative companion set that init
            // passes in.
            gupFeatureUserLiveData = mutableMapOf<String, LiveData<GupUser?>>().apply {
                featureNames?.forEach { featureName ->
                    put(featureName, gupLocalDataSource.getGupUserLiveData(featureName))
                }
            }

            // 0. Valid login exists
            val gupEnabledLiveData = MediatorLiveData<Boolean>().apply {
                // A user counts as present only with a non-empty guid; a null user, null guid or
                // empty guid maps to false.
                addSource(gupUserLiveData) { value ->
                    this.value = !value?.guid.isNullOrEmpty()
                }
            }

            // Logged in requires a stored long-lived or session key and also a user with a guid.
            // For example, a session key with no user data still reads false.
            _loggedInLiveData.addSource(BooleanAndLiveData(
                    BooleanOrLiveData(
                            gupLocalDataSource.getNonNullStringLiveData("lls-key"),
                            gupLocalDataSource.getNonNullStringLiveData("sessionKey")
                    ),
                    gupEnabledLiveData
            ))
                { _loggedInLiveData.value = it }

            // 1. Logged in, or the GUP is failing open
            _loggedInOrFailOpenLiveData.addSource(BooleanOrLiveData(loggedInLiveData, gupFailOpenLiveData))
                { _loggedInOrFailOpenLiveData.value = it }

            // 2. Subscriptions
            _gupAccessLiveData.addSource(gupLocalDataSource.getBooleanLiveData("getGupAccessState", false))
                { _gupAccessLiveData.value = it }

            _gupUserRetrievedLiveData.addSource(gupLocalDataSource.getNonNullStringLiveData("userData"))
                { _gupUserRetrievedLiveData.value = it }

            // Has Access
            subscriptionSharedPreferences?.run {
                // Overall access ORs the stored IAB flag, the GUP access flag and both failure
                // signals. _hasAccessLiveData starts as true and keeps that value until this
                // combined source emits.
                booleanLiveData(this, "subscription_access", false)?.apply {
                    val gupAccessLiveData: LiveData<Boolean>? = getGupLocalDataSource(context).getBooleanLiveData("getGupAccessState", false)

                    gupAccessLiveData?.run {
                        _hasAccessLiveData.addSource(
                                BooleanOrLiveData(
                                        this@apply,
                                        this,
                                        gupFailOpenLiveData,
                                        iabFailureLiveData
                                )
                        ) { _hasAccessLiveData.value = it }
                    }
                }
            }

            // Has Subscription Access
            subscriptionSharedPreferences?.run {
                // Unlike overall access, this combines only the IAB flag with IAB failure; GUP
                // access and GUP fail-open play no part.
                booleanLiveData(this, "subscription_access", false)?.apply {
                    _hasSubscriptionAccessLiveData.addSource(BooleanOrLiveData(
                            this,
                            iabFailureLiveData
                    )) { _hasSubscriptionAccessLiveData.value = it }
                }
            }

            // Features that already have an entry keep their existing LiveData, so a later store
            // cannot change how an earlier feature is wired. Always-on features get a constant
            // true, and the others OR the IAB flag with the GUP feature flag.
            featureNames?.forEach { feature ->
                if (!subscriptionsLiveData.containsKey(feature)) {
                    if (alwaysOnFeatures?.contains(feature) == true) {
                        subscriptionsLiveData[feature] = ImmutableBooleanLiveData.`true`
                    } else {
                        subscriptionSharedPreferences?.run {
                            booleanLiveData(this, feature, false)?.apply {
                                subscriptionsLiveData[feature] = BooleanOrLiveData(this).also {
                                    it.add(getGupLocalDataSource(context)
                                            .getBooleanLiveData(feature, false))
                                }
                            }
                        }
                    }
                }
            }
        }

        // Holds no value until coldStart or gupFailOpen posts one, so isFailOpen reads false
        // before that.
        private val gupFailOpenLiveData = MutableLiveData<Boolean>()

        // Stays false until initLiveData adds its source.
        private val _loggedInLiveData = MediatorLiveData(false)

        // True if there is a user logged in to the gup.
        @JvmStatic
        val loggedInLiveData: LiveData<Boolean> = _loggedInLiveData

        private val _loggedInOrFailOpenLiveData = MediatorLiveData(false)
        // True if there is a user logged in to the gup or we are in a gupFailOpen situation.
        @JvmStatic
        val loggedInOrFailOpenLiveData: LiveData<Boolean> = _loggedInOrFailOpenLiveData

        // Starts as true, so observers see access before initLiveData's sources deliver a value.
        private val _hasAccessLiveData = MediatorLiveData(true)
        /** True if the user has IAB subscription access, Gup access, IAB fail open, or Gup fail open. */
        @JvmStatic
        val hasAccessLiveData: LiveData<Boolean> = _hasAccessLiveData

        private val _gupAccessLiveData = MediatorLiveData(false)
        /** True if the user has Gup access */
        @JvmStatic
        val gupAccessLiveData: LiveData<Boolean> = _gupAccessLiveData

        private val _gupUserRetrievedLiveData = MediatorLiveData(false)
        /** True if userData has been retrieved from the gup and saved to local datastore */
        @JvmStatic
        val gupUserRetrievedLiveData: LiveData<Boolean> = _gupUserRetrievedLiveData

        // Reads the LiveData rather than the gupFailOpen flag, so right after gupFailOpen() it can
        // still be false until the posted value arrives.
        val isFailOpen: Boolean
            get() {
                return gupFailOpenLiveData.value ?: false
            }

        /**
         * True after an IAB failure; reset to false on cold start.
         */
        @JvmStatic
        val iabFailureLiveData = MutableLiveData<Boolean>()

        private val _hasSubscriptionAccessLiveData = MediatorLiveData(false)
        /** True if the user has any Subscription access, or we are in a Subscription failOpen situation. */
        @JvmStatic
        val hasSubscriptionAccessLiveData: LiveData<Boolean> = _hasSubscriptionAccessLiveData

        /** Gets true/false entitlement for a feature name, from subscriptions or Gup access. */
        val subscriptionsLiveData = mutableMapOf<String, LiveData<Boolean>>()

        // A placeholder with no value until initLiveData replaces it. Code that read the property
        // earlier keeps the placeholder.
        var gupUserLiveData: LiveData<GupUser?> = MutableLiveData()

        // Empty until initLiveData fills it with one entry per feature name.
        var gupFeatureUserLiveData: Map<String, LiveData<GupUser?>> = mapOf()

        @JvmStatic
        val userCanceledLiveData = ActionLiveData<Boolean>()
    }

    /**
     * Lets the companion get the Hilt-provided GupLocalDataSource from just an application
     * Context, without constructor injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SharedPreferenceEntryPoint {
        fun getGupLocalDataSource(): GupLocalDataSource
    }

}
