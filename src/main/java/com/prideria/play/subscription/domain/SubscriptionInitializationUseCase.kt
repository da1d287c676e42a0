/*
 * Configures the subscription library at startup. It first sets the hostname and app id on the
 * user base URL builder and on the GupRepository. It then initializes SubscriptionManager with the
 * product SKUs, a stage or production flag taken from developer settings, and a tracker that
 * reports account creation and subscription start to adjustTracker. The same repository and URL
 * use-case instances are then passed into initialize.
 */
package com.prideria.play.subscription.domain

import android.content.Context
import com.alravik.android.subscriptions.PurchaseReceipt
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionTracker
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.EuclidProductDetails
import com.alravik.android.subscriptions.domain.GupRepository
import com.prideria.play.DeveloperSettingsRepository
import com.prideria.play.analytics.PlayAdjustTracker
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SubscriptionInitializationUseCase
    @Inject
    constructor(
        @param:ApplicationContext private val applicationContext: Context,
        private val gupRepository: GupRepository,
        private val userBaseUrlUseCase: BuildUserBaseUrlUseCase,
        private val userDataUrlUseCase: BuildUserDataUrlUseCase,
        private val developerSettingsRepository: DeveloperSettingsRepository,
        private val adjustTracker: PlayAdjustTracker,
    ) {
        // Both setConfigs calls run before initialize, so these objects are configured before
        // SubscriptionManager receives them. inAppPurchaseProducts is passed through unchanged as
        // allSkus.
        fun invoke(inAppPurchaseProducts: List<String>) {
            userBaseUrlUseCase.setConfigs("news.example", "YOUR_GUP_APP_ID")
            // This app id must match the ones passed to userBaseUrlUseCase and to uaid below.
            gupRepository.setConfigs("YOUR_GUP_APP_ID", emptyMap(), emptyMap(), null)

            SubscriptionManager.initialize(
                context = applicationContext,
                isTest = developerSettingsRepository.getBooleanSetting(key = "use_stage_env").value,
                hostname = "news.example",
                customTabsEnabled = true,
                useAndroidAppUrls = true,
                customScheme = "usat-crossword",
                uaid = "YOUR_GUP_APP_ID",
                allSkus = inAppPurchaseProducts,
                tracker =
                    object : SubscriptionTracker() {
                        // This tracker object overrides only this callback and onSubscribe.
                        // Callback arguments such as userId and featureUaid are ignored.
                        override fun onAccountCreated(
                            userId: String,
                            context: Context,
                            featureUaid: String?,
                        ) {
                            adjustTracker.trackRegistration()
                        }

                        // Calls trackSubscriptionStart for every subscribe event, whatever the
                        // sku, order id or product details.
                        override fun onSubscribe(
                            context: Context,
                            sku: String,
                            orderId: String?,
                            productDetails: EuclidProductDetails?,
                            purchaseContentType: String?,
                            gpsSource: String?,
                            prePurchaseIndex: Int,
                        ) {
                            adjustTracker.trackSubscriptionStart()
                        }
                    },
                listener =
                    object : SubscriptionManager.PurchaseInitializationListener {
                        override fun onPurchasesInitialized(purchases: List<PurchaseReceipt>) {
                            for (purchase in purchases) {
                            }
                        }

                        override fun onInitializationFailed() {
                        }
                    },
                winbackEligibilityDays = 60.0,
                gupRepository = gupRepository,
                buildUserBaseUrlUseCase = userBaseUrlUseCase,
                buildUserDataUrlUseCase = userDataUrlUseCase,
            )
        }
    }
