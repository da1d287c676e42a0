/*
 * Describes an offer page for kotlinx.serialization; each field has a default, so missing keys
 * give a disabled page with empty text and no products.
 */
package com.prideria.play.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferPageDto(
    @SerialName("enabled")
    val enabled: Boolean = false,
    @SerialName("header")
    val header: String = "",
    @SerialName("subheader")
    val subheader: String = "",
    @SerialName("products")
    val products: List<ProductDto> = emptyList()
)
