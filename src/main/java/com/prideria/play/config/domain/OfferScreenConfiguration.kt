/*
 * Offer screen settings; the defaults give a disabled screen with no products.
 */
package com.prideria.play.config.domain

data class OfferScreenConfiguration(
    val enabled: Boolean = false,
    val header: String = "",
    val subheader: String = "",
    val products: List<ProductConfiguration> = emptyList()
)
