/*
 * Sets up the shared SubscriptionManager at startup and offers helpers around it. initialize
 * gathers hostname, ids, SKUs, a staging flag and the selected publications from configuration and
 * preferences. It then either initializes the manager with a PurchasesListener or disables it.
 * Afterwards it flags ad-free prompts and sets feature-support tags from the manager's current
 * state, which the listener repeats once purchases load. coldStart refreshes the device targeting
 * id before a cold start, and isPremiumSubscriptionConfigured scans SKU lists for premium_plus.
 */
package com.alravik.android.news.features.subscriptions

import android.content.Context
import android.util.Log

import com.alravik.android.ads.AdUtility
import com.alravik.android.configuration.entities.IabSku
import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.utils.addFeatureSupport
import com.alravik.android.news.features.base.utils.removeFeatureSupport
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.subscription_selection.PostPurchaseDialogFragment
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository

public class SubscriptionUtility {

    companion object {

        @JvmStatic
        public fun initialize(
            context: Context,
            appConfig: ApplicationConfiguration,
            atomsConfig: AtomsConfiguration,
            gupRepository: GupRepository,
            buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
            buildUserDataUrlUseCase: BuildUserDataUrlUseCase
        ){
            // Firefly values take priority. Without a Firefly config, this uses
            // appConfig.hostname, an empty uaid and a null feature map.
            val hostname: String = appConfig.fireFlyConfig?.hostname ?: appConfig.hostname
            val uaid: String = appConfig.fireFlyConfig?.uaid ?: ""
            val featureToUAID: Map<String, String>? = appConfig.fireFlyConfig?.featureUAID

            // This runs before the enable or disable decision, so it happens in both branches.
            SubscriptionManager.setDeviceTargetingId(AdUtility.getStoredDeviceTargetingId(context))

            //at least one AdFree SKU is configured
            val hasAdFreeSku: Boolean = atomsConfig.featureSkus["ad_free"]?.isNotEmpty() == true

            //only use AdFree features if enabled in the ad configuration
            val featureSkus: Set<String>? = if (ApplicationConfiguration.getAdConfig(context)?.isAdFreedomEnabled == true) setOf(SubscriptionFeature.AdFree.id) else null

            val stagingTag = PreferencesManager.getGupEnvironmentTag(context)
            // Any tag equal to STAGING ignoring case, such as "staging", sets isStaging. A null
            // tag gives false.
            val isStaging = stagingTag?.equals("STAGING", ignoreCase = true) ?: false
            val selectedProperties = getSelectedPublications(context)

            // The manager is initialized when Firefly is enabled, or when ad-free is enabled and
            // an ad_free SKU exists. For example, with Firefly off, ad-free on and an empty
            // ad_free list, the manager is disabled.
            if (appConfig.fireFlyConfig?.isFireflyEnabled == true || (appConfig.isAdFreeEnabled && hasAdFreeSku)) {
                Log.i("179", "SubscriptionManager.initialize(publications = $selectedProperties)")

                // The arguments are positional, so their order must match the manager's
                // parameters. Custom tabs and Android app URLs default to true without a Firefly
                // config. The SKU list joins the atoms SKUs with the Play in-app products. A new
                // PurchasesListener is built for this context on each call.
                SubscriptionManager.initialize(
                    context,
                    isStaging,
                    true,
                    hostname,
                    appConfig.fireFlyConfig?.customTabsEnabled ?: true,
                    appConfig.fireFlyConfig?.useAndroidAppUrls ?: true,
                    appConfig.getDeepLinkCustomScheme(context),
                    uaid,
                    featureToUAID,
                    SubscriptionFeature.addOnFeatures,
                    SubscriptionFeature.standaloneFeatures,
                    featureSkus,
                    atomsConfig.allSkus + appConfig.playInAppPurchaseProducts,
                    selectedProperties,
                    PostPurchaseDialogFragment.PostPurchaseHandler,
                    AnalyticsUtility.getSubscriptionTracker(),
                    PurchasesListener(context),
                    appConfig.winbackEligibilityDays,
                    gupRepository,
                    buildUserBaseUrlUseCase,
                    buildUserDataUrlUseCase
                )
            } else {
                SubscriptionManager.disable()
            }

            // Unlike PurchasesListener.handlePurchases, the modal and toast flags can both be set
            // in one call.
            if (FrontUtils.isAdFreeModalSession(context)) {
                PreferencesManager.setAdFreeModalToDisplay(context, true)
            }

            if (FrontUtils.isPrimaryAdFreeToastSession(context) || FrontUtils.isSecondaryAdFreeToastSession(context)) {
                PreferencesManager.setAdFreeToastToDisplay(context, true)
            }

            // This reads the manager right after initialize. PurchasesListener repeats the same
            // update when purchase setup completes or fails.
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
        }

        @JvmStatic
        public fun coldStart(context: Context){
            SubscriptionManager.setDeviceTargetingId(AdUtility.getStoredDeviceTargetingId(context))
            // The targeting id is set first, in the same order as initialize.
            SubscriptionManager.coldStart();
        }

        /**
         * Returns true at the first SKU whose id contains "premium_plus" anywhere, such as
         * "x_premium_plus_monthly". The access list is checked before the feature map, and null or
         * empty inputs give false.
         */
        @JvmStatic
        public fun isPremiumSubscriptionConfigured(accessSubscriptions: List<IabSku>?, featureSubscriptions: Map<String, List<IabSku>>?): Boolean{
            if (accessSubscriptions != null) {
                for (iabSku: IabSku in accessSubscriptions) {
                    if (iabSku.sku.contains("premium_plus")) {
                        return true
                    }
                }
            }
            if (featureSubscriptions?.isNotEmpty() == true){
                for (map in featureSubscriptions.entries) {
                    for (iabSku: IabSku in map.value) {
                        if (iabSku.sku.contains("premium_plus")) {
                            return true
                        }
                    }
                }
            }

            return false
        }

        /**
         * Maps each stored app id to its local property's siteCode. Ids with no property or a null
         * siteCode are dropped. The LinkedHashSet removes duplicates and keeps first-seen order,
         * so ids a, b, a give a's code followed by b's.
         */
        private fun getSelectedPublications(context: Context): List<String> {
            val publications = PreferencesManager.getSelectedPublicationsList(context)
            val localPropsConfig = LocalPropertiesConfiguration.getLocalPropsConfig(context)
            val siteCodes = LinkedHashSet<String>() //ordered set
            for (siteCode in publications) {
                val localProperty: LocalProperty? = localPropsConfig.getLocalPropertyByAppId(siteCode)
                val code = localProperty?.siteCode;
                code?.let {
                    siteCodes.add(it)
                }
            }
            return siteCodes.toList()
        }

    }
}
