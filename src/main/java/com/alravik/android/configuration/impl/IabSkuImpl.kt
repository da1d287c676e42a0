/*
 * A product id bound by Jackson; the mutable purchaseable flag backs the read-only isPurchaseable.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.IabSku
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class IabSkuImpl : IabSku {
    override var sku: String = ""
    var purchaseable: Boolean = false

    override val isPurchaseable get() = purchaseable
}
