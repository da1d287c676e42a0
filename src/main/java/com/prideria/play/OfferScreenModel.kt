/*
 * Combines an offer screen configuration with product details looked up by product id into display
 * values. Each configured product becomes a ProductModel in the configured order. An id absent
 * from the map gives null details.
 */
package com.prideria.play

import com.alravik.android.subscriptions.domain.EuclidProductDetails
import com.prideria.play.config.domain.OfferScreenConfiguration

/**
 * Holds UI state for the offer screen.
 */
class OfferScreenModel(
    offerScreenConfiguration: OfferScreenConfiguration,
    products: Map<String, EuclidProductDetails>
) {
    val header: String = offerScreenConfiguration.header
    val subheader: String = offerScreenConfiguration.subheader
    val products: List<ProductModel>

    init {
        this.products = offerScreenConfiguration.products.map {
            ProductModel(
                config = it,
                productDetails = products[it.productId]
            )
        }
    }
}
