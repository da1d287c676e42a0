/*
 * Holds the display strings and product ID for one purchase offer, with every field defaulting to
 * an empty string rather than null.
 */
package com.prideria.play.config.domain

data class ProductConfiguration(
    val header: String = "",
    val subheader: String = "",
    val title: String = "",
    val introPrice: String = "",
    val introFrequency: String = "",
    val price: String = "",
    val frequency: String = "",
    val button: String = "",
    val productId: String = "",
)
