/*
 * Runs app startup and reports its outcome through the shared PlayAppReadiness. It marks loading,
 * loads configuration, initializes subscriptions with the configured products, and suspends until
 * the subscription repository reports it is initialized. It then reapplies stored campaign
 * tracking and marks ready. A failure at any step marks failed instead.
 */
package com.prideria.play.startup.domain

import androidx.lifecycle.asFlow
import com.alravik.android.subscriptions.SubscriptionRepository
import com.prideria.play.campaign.CampaignTrackingUseCase
import com.prideria.play.config.domain.LoadPlayAppConfigurationUseCase
import com.prideria.play.subscription.domain.SubscriptionInitializationUseCase
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class PlayAppBootstrapUseCase @Inject constructor(
    private val loadPlayAppConfigurationUseCase: LoadPlayAppConfigurationUseCase,
    private val subscriptionInitializationUseCase: SubscriptionInitializationUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val playAppReadiness: PlayAppReadiness,
    private val campaignTrackingUseCase: CampaignTrackingUseCase,
) {
    suspend operator fun invoke() {
        playAppReadiness.markLoading()

        try {
            // getOrNull turns a failed load result into null, so startup ends as Failed without
            // throwing.
            val configuration = loadPlayAppConfigurationUseCase.invoke().getOrNull()
            if (configuration == null) {
                playAppReadiness.markFailed()
                return
            }

            subscriptionInitializationUseCase.invoke(configuration.inAppPurchaseProducts)
            // Wait until the subscription repository reports it is initialized.
            subscriptionRepository.initialized.asFlow().first { isInitialized -> isInitialized }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels, and readiness stays Loading
            // rather than Failed.
            throw e
        } catch (e: Exception) {
            playAppReadiness.markFailed()
            return
        }

        // Campaign tracking runs only after subscriptions are initialized, and a failure here also
        // marks Failed instead of Ready.
        try {
            campaignTrackingUseCase.reapplyStored()
            playAppReadiness.markReady()
        } catch (e: Exception) {
            playAppReadiness.markFailed()
        }
    }
}
