/*
 * Serializable product list read from the JSON key android, empty when missing.
 */
package com.prideria.play.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InAppPurchaseDto(
    @SerialName("android")
    val products: List<String> = emptyList()
)
