package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** One ATOMS module (a paywall, modal or toast): its switches and its copy by variant. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AtomsModule(
    val enabled: Boolean = false,
    val digitalAccess: Boolean? = null,
    val adfreeMode: Boolean? = null,
    val meterSticky: Boolean = false,
    val cadenceDay: Int? = null,
    val expressions: Map<String, AtomsExpression> = emptyMap()
) : Serializable

/** The copy of one module variant, and the product it sells. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AtomsExpression(
    val sku: String = "",
    val title: String = "",
    val header: String = "",
    val subheader: String = "",
    val body: String = "",
    val special: String = "",
    val signin: String = "",
    val positiveButton: String = "",
    val negativeButton: String = "",
    val sale: String = "",
    val introPrice: String = "",
    val introFrequency: String = "",
    val price: String = "",
    val frequency: String = "",
    val cancelText: String = "",
    val feedback: String = ""
) : Serializable
