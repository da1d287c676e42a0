/*
 * Builds the offer screen model once at construction from the current config and the repository's
 * product details, and starts a purchase on request.
 */
package com.prideria.play

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.alravik.android.subscriptions.LaunchSubscribeUseCase
import com.alravik.android.subscriptions.SubscriptionRepository
import com.prideria.play.config.domain.OfferScreenConfiguration
import com.prideria.play.config.domain.PlayConfigProvider

import javax.inject.Inject

class PlaySubscriptionSelectionViewModel @Inject constructor(
    appConfigProvider: PlayConfigProvider,
    private val launchSubscribeUseCase: LaunchSubscribeUseCase,
    private val subscriptionRepository: SubscriptionRepository,
) : ViewModel() {
    /**
     * This is null when there is no current config or it has no native offer dialog config, and
     * offerScreenModel is then null as well.
     */
    private val offerScreenConfiguration: OfferScreenConfiguration? = appConfigProvider.current()?.nativeOfferDialogConfig
    /**
     * Products with no details in the repository are dropped from the map, and toMap keeps the
     * last entry for a repeated productId. Because this runs at construction, later config or
     * repository changes are not reflected.
     */
    val offerScreenModel: OfferScreenModel? =
        offerScreenConfiguration?.let { offerScreenConfiguration ->
            val productDetails = offerScreenConfiguration.products.mapNotNull { product ->
                subscriptionRepository.getProductDetails(product.productId)?.let { product.productId to it }
            }.toMap()
            OfferScreenModel(offerScreenConfiguration, productDetails)
        }

    fun subscribe(activity: Activity, productId: String) {
        launchSubscribeUseCase(activity, productId, null, null, 0)
    }
}
