/*
 * Carries one product's display texts and product ID, decoded with kotlinx.serialization.
 */
package com.prideria.play.config.data

import kotlinx.serialization.Serializable

/**
 * Every property has an empty default, so input missing any key still decodes.
 */
@Serializable
data class ProductDto(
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
