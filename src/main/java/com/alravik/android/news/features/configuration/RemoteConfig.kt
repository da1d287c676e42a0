/*
 * Holds app-wide feature flags and A/B test variants read from Firebase Remote Config. It also has
 * helpers that format the assigned abtest_ keys for analytics and alert tagging. init must run
 * first. It applies config settings, then in-app defaults from an XML resource, then fetches and
 * activates. Only after a successful fetch does it copy values into the fields through
 * updateConfigs and call the optional callback. Until then, and always on Amazon builds, every
 * field keeps its initializer value, while a real-time listener later refreshes only the logo
 * takeover fields.
 */
package com.alravik.android.news.features.configuration

import android.content.Context
import android.util.Log

import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.subscriptions.isAmazonBuild
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import dagger.hilt.android.qualifiers.ApplicationContext

import timber.log.Timber

/**
 * Fields with a private setter change only through the update methods below; remoteConfigLoaded,
 * frontToastVariant and adPassTestVariant also have public setters.
 */
object RemoteConfig {
    @JvmStatic
    var usePrepurchaseScreenAsBlocker: Boolean = false
        private set

    var logoTakeoverEnabled = false
        private set

    private val TAG = RemoteConfig::class.java.canonicalName
    /**
     * Keys starting with this prefix are the ones the variant helpers report; for example,
     * KEY_RECOMMENDED_FOR_YOU_MODULE resolves to "abtest_MP2610".
     */
    private const val ABTEST_KEY_PREFIX = "abtest_"
    /**
     * Becomes true only at the end of updateConfigs, that is after the first successful fetch;
     * real-time updates leave it unchanged.
     */
    var remoteConfigLoaded = false
    private const val KEY_RECOMMENDED_FOR_YOU_MODULE = "${ABTEST_KEY_PREFIX}MP2610"
    private const val LOG_RECOMMENDED_FOR_YOU_MODULE =
        "AB Test [$KEY_RECOMMENDED_FOR_YOU_MODULE]: Show Recommended For You Module"
    var showRecommendedForYouModule = false
        private set
    private const val KEY_MULTI_PREPURCHASE_SCREEN = "${ABTEST_KEY_PREFIX}MP2656"
    private const val LOG_MULTI_PREPURCHASE_SCREEN =
        "AB Test [$KEY_MULTI_PREPURCHASE_SCREEN]: Show Multi Prepurchase Screen"
    var showMultiPrepurchaseScreen = false
        private set
    /**
     * Unlike the boolean test keys, this one holds a variant name that updatePrepurchaseABCConfig
     * maps onto other flags.
     */
    private const val KEY_PREPURCHASE_SCREEN_ABC = "${ABTEST_KEY_PREFIX}MP2686"
    private const val LOG_PREPURCHASE_SCREEN_ABC =
        "AB Test [$KEY_PREPURCHASE_SCREEN_ABC]: Show A/B/C Prepurchase Screen Alternatives"
    /**
     * Only ever set to true, by the "simplified" variant of KEY_PREPURCHASE_SCREEN_ABC.
     */
    var hidePrepurchaseScreenAnnualBullets = false
        private set

    private const val KEY_FRONT_TOAST_VARIANT = "${ABTEST_KEY_PREFIX}MP2727"
    private const val LOG_FRONT_TOAST = "AB Test [${KEY_FRONT_TOAST_VARIANT}]: Show Front Toast"
    /**
     * Stays "a" until a successful fetch replaces it with the remote string.
     */
    var frontToastVariant = "a"

    private const val KEY_RECOMMENDATIONS_API = "${ABTEST_KEY_PREFIX}1888_dev"
    var recommendationsApiSource = RecommendationsApis.NORMAL
        private set

    private const val KEY_PREPURCHASE_BLOCKER = "${ABTEST_KEY_PREFIX}MP2720"
    private const val LOG_PREPURCHASE_BLOCKER =
        "AB Test [${KEY_PREPURCHASE_BLOCKER}]: Pre-purchase screen as premium blocker"

    private const val KEY_AD_PASS_VARIANT = "${ABTEST_KEY_PREFIX}MP3100"
    private const val LOG_AD_PASS = "AB Test [$KEY_AD_PASS_VARIANT]: Ad Pass Test"
    /**
     * The three named variant strings below are not checked against the fetched value, so
     * adPassTestVariant holds whatever string the remote key provides.
     */
    var adPassTestVariant = "bottom"
    val adPassVariantControl = "control"
    val adPassVariantBottom = "bottom"
    val adPassVariantTop = "top"

    private const val KEY_LOGO_TAKEOVER_ENABLED = "logo_takeover_enabled"
    private const val KEY_LOGO_TAKEOVER_LIGHT_URL = "logo_takeover_light_url"
    private const val KEY_LOGO_TAKEOVER_DARK_URL = "logo_takeover_dark_url"
    private const val LOG_LOGO_TAKEOVER = "MP3636: Logo takeover"
    /**
     * Both URLs start empty and are re-read on the initial load and on each real-time update of a
     * logo key.
     */
    var logoTakeoverLightUrl = ""
        private set
    var logoTakeoverDarkUrl = ""
        private set

    /**
     * Lets callers run code once the first fetch has been applied; it is not invoked if the fetch
     * or any earlier step in init fails.
     */
    interface CompleteCallback {
        fun onComplete(): Unit
    }

    /**
     * Builds one comma-separated string, e.g. joiner "|" with abtest_MP2610=true and
     * abtest_MP2727=b gives "abtest_MP2610|true,abtest_MP2727|b"; with no abtest_ keys it returns
     * an empty string.
     */
    @JvmStatic
    fun variantsAssigned(joiner: String): String {
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val gaValues: MutableSet<String> = remoteConfig.getKeysByPrefix(ABTEST_KEY_PREFIX)
        return gaValues.joinToString(",") { key: String ->
            val value = remoteConfig.getValue(key).asString()
            key + joiner + value
        }
    }

    /**
     * Same keys as variantsAssigned but one list entry per key, joined by an underscore, e.g.
     * abtest_MP2610 with value true becomes "abtest_MP2610_true"; init passes these to
     * AlertsHelper.addUniqueTags.
     */
    @JvmStatic
    fun variantsAsSegments(): List<String> {
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val splits: MutableList<String> = ArrayList()
        val gaValues: MutableSet<String> = remoteConfig.getKeysByPrefix(ABTEST_KEY_PREFIX)
        for (splitName in gaValues) {
            val splitValue = remoteConfig.getValue(splitName).asString()
            splits.add("${splitName}_$splitValue")
        }
        return splits
    }

    /**
     * @return all firebase remote config keys with their values, as "key|value",
     * with the A/B test prefix removed from the keys.
     */
    @JvmStatic
    fun remoteConfigValuesNoAbPrefix(): List<String> {
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // An empty prefix matches every key, so non-test keys appear unchanged, e.g.
        // "logo_takeover_enabled|false", while "abtest_MP2610" with value true becomes
        // "MP2610|true".
        return remoteConfig.getKeysByPrefix("").map {
            val value: String = remoteConfig.getValue(it).asString()
            it.removePrefix(ABTEST_KEY_PREFIX) + "|" + value
        }
    }

    @JvmStatic
    fun init(@ApplicationContext appContext: Context, callback: CompleteCallback?) {
        // Amazon builds skip Firebase, so all remote config values keep their defaults.
        if (isAmazonBuild()) {
            return
        }

        // Default settings; the defaults and fetch steps are chained inside this call's completion
        // listener, so they run only after it succeeds.
        val build: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        val installationInstance: FirebaseInstallations = FirebaseInstallations.getInstance()
        // forceRefresh false lets Firebase return a cached token; this runs independently of the
        // config chain, and only a success listener is attached, so on failure nothing is stored.
        val tokenResult: com.google.android.gms.tasks.Task<InstallationTokenResult> = installationInstance.getToken(false)
        tokenResult.addOnSuccessListener {
            it.let {
                Timber.d("Firebase Token received")
                PreferencesManager.setFirebaseInstanceId(appContext, it.token)
            }
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig
            .setConfigSettingsAsync(build)
            .addOnCompleteListener { updateTask: com.google.android.gms.tasks.Task<Void?>? ->
                if (updateTask!!.isSuccessful) {
                    // These XML defaults are what getString and getBoolean return for keys the
                    // fetch does not supply.
                    remoteConfig
                        .setDefaultsAsync(R.xml.remote_config_defaults)
                        .onSuccessTask {
                            // Runs only if setting defaults succeeded; a failure at any step ends
                            // the chain without updating fields or calling the callback.
                            remoteConfig.fetchAndActivate()
                                .addOnCompleteListener { task: com.google.android.gms.tasks.Task<Boolean?>? ->
                                    // Only apply values from a successful fetch.
                                    if (task!!.isSuccessful &&
                                        remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS
                                    ) {
                                        val updated = task.result
                                        Log.d(TAG, "Config params updated: $updated")
                                        Log.d(TAG, "Fetch and activate succeeded")
                                        // Analytics and alert tags read the activated values
                                        // straight from Firebase, so they do not depend on the
                                        // field updates that follow.
                                        AnalyticsUtility.gaReportSplit(appContext, variantsAssigned("|"))
                                        AlertsHelper.addUniqueTags(variantsAsSegments())
                                        updateConfigs(remoteConfig)
                                        if (callback != null) {
                                            callback.onComplete()
                                        }
                                    }
                                }
                        }
                }
            }

        // Registered straight away, whether or not the initial chain above has finished or
        // succeeded.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // We only want to activate these updates if there is a key we need to watch.
                if (containsUpdatableKeys(configUpdate)) {
                    // activate() applies all fetched values, but updateConfigsRT re-reads only the
                    // logo fields, so other flags keep the values from the initial load.
                    remoteConfig.activate().addOnCompleteListener { task ->
                        if (task.isSuccessful &&
                            remoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS
                        ) {
                            val updated: Boolean = task.result
                            Log.d(TAG, "Config params real time update: $updated")
                            updateConfigsRT(remoteConfig)
                        }
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.d(TAG, "Config params real time update error", error)
            }
        })
    }

    /**
     * Order matters: updateFrontToastConfig runs after updateMultiPrepurchaseConfig and calls
     * updatePrepurchaseABCConfig, so variant "multi" turns showMultiPrepurchaseScreen on even when
     * the MP2656 boolean is false; the blocker flag is read here and again inside
     * updateFrontToastConfig with the same key.
     */
    private fun updateConfigs(remoteConfig: FirebaseRemoteConfig) {
        updateRecommendedForYouConfig(remoteConfig)
        updateMultiPrepurchaseConfig(remoteConfig)
        updatePrepurchaseBlockerConfig(remoteConfig)
        updateFrontToastConfig(remoteConfig)
        updateRecommendationsApiConfig(remoteConfig)
        updateAdPassConfig(remoteConfig)
        updateLogoTakeoverConfig(remoteConfig)
        remoteConfigLoaded = true
    }

    /**
     * True when any of the three logo takeover keys is among the changed keys; changes to any
     * other key are not activated by the listener.
     */
    private fun containsUpdatableKeys(configUpdate: ConfigUpdate): Boolean {
        if (configUpdate.updatedKeys.contains(KEY_LOGO_TAKEOVER_ENABLED)) {
            return true
        }

        if (configUpdate.updatedKeys.contains(KEY_LOGO_TAKEOVER_LIGHT_URL)) {
            return true
        }

        if (configUpdate.updatedKeys.contains(KEY_LOGO_TAKEOVER_DARK_URL)) {
            return true
        }

        return false
    }

    /**
     * Applies the configs that are updated in real time.
     */
    private fun updateConfigsRT(remoteConfig: FirebaseRemoteConfig) {
        updateLogoTakeoverConfig(remoteConfig)
    }

    private fun updateAdPassConfig(remoteConfig: FirebaseRemoteConfig) {
        adPassTestVariant = remoteConfig.getString(KEY_AD_PASS_VARIANT)
        Log.d(TAG, "$LOG_AD_PASS$adPassTestVariant")
    }

    private fun updateFrontToastConfig(remoteConfig: FirebaseRemoteConfig) {
        frontToastVariant = remoteConfig.getString(KEY_FRONT_TOAST_VARIANT)
        Log.d(TAG, "$LOG_FRONT_TOAST$frontToastVariant")
        updatePrepurchaseABCConfig(remoteConfig)
        updatePrepurchaseBlockerConfig(remoteConfig)
    }

    /**
     * Uses the fetched value, else the XML default, and getBoolean gives false when the key has no
     * usable boolean value.
     */
    private fun updateRecommendedForYouConfig(remoteConfig: FirebaseRemoteConfig) {
        showRecommendedForYouModule = remoteConfig.getBoolean(KEY_RECOMMENDED_FOR_YOU_MODULE)
        Log.d(
            TAG,
            "$LOG_RECOMMENDED_FOR_YOU_MODULE${if (showRecommendedForYouModule) " on" else " off"}"
        )
    }

    private fun updateMultiPrepurchaseConfig(remoteConfig: FirebaseRemoteConfig) {
        showMultiPrepurchaseScreen = remoteConfig.getBoolean(KEY_MULTI_PREPURCHASE_SCREEN)
        Log.d(
            TAG,
            "$LOG_MULTI_PREPURCHASE_SCREEN${if (showMultiPrepurchaseScreen) " on" else " off"}"
        )
    }

    private fun updatePrepurchaseABCConfig(remoteConfig: FirebaseRemoteConfig) {
        val variant = remoteConfig.getString(KEY_PREPURCHASE_SCREEN_ABC)
        // An empty variant leaves both flags as they are, and unrecognised variants are logged but
        // change nothing.
        if (variant != "") {
            Log.d(TAG, "$LOG_PREPURCHASE_SCREEN_ABC variant $variant")
            // Matching ignores case, so "Multi" counts as "multi"; this method only sets flags to
            // true, so it can switch a feature on but never off.
            when (variant.lowercase()) {
                "multi" -> {
                    showMultiPrepurchaseScreen = true
                }

                "simplified" -> {
                    hidePrepurchaseScreenAnnualBullets = true
                }

                else -> {}
            }
        }
    }

    private fun updatePrepurchaseBlockerConfig(remoteConfig: FirebaseRemoteConfig) {
        usePrepurchaseScreenAsBlocker = remoteConfig.getBoolean(KEY_PREPURCHASE_BLOCKER)
        Log.d(
            TAG,
            "$LOG_PREPURCHASE_BLOCKER${if (usePrepurchaseScreenAsBlocker) " on" else " off"}"
        )
    }

    private fun updateRecommendationsApiConfig(remoteConfig: FirebaseRemoteConfig) {
        val source = remoteConfig.getString(KEY_RECOMMENDATIONS_API)
        // Conversion of the raw string, including an empty or unrecognised one, is left to
        // RecommendationsApis.fromString.
        recommendationsApiSource = RecommendationsApis.fromString(source)
        Timber.d("Update FirebaseRecommendationsApiConfig $recommendationsApiSource")
    }

    /**
     * All three keys are read in one pass, so the enabled flag and both URLs come from the same
     * activated config.
     */
    private fun updateLogoTakeoverConfig(remoteConfig: FirebaseRemoteConfig) {
        logoTakeoverEnabled = remoteConfig.getBoolean(KEY_LOGO_TAKEOVER_ENABLED)
        logoTakeoverLightUrl = remoteConfig.getString(KEY_LOGO_TAKEOVER_LIGHT_URL)
        logoTakeoverDarkUrl = remoteConfig.getString(KEY_LOGO_TAKEOVER_DARK_URL)
        // The light URL appears in the log only when the takeover is disabled.
        Log.d(
            TAG,
            "$LOG_LOGO_TAKEOVER${if (logoTakeoverEnabled) " enabled" else " disabled url \"$logoTakeoverLightUrl\""}"
        )
    }
}
