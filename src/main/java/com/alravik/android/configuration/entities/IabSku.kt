package com.alravik.android.configuration.entities

import com.alravik.android.configuration.impl.IabSkuImpl
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import java.io.Serializable

/** A store product id and whether it can be bought. */
@JsonDeserialize(`as` = IabSkuImpl::class)
interface IabSku : Serializable {
    val sku: String
    val isPurchaseable: Boolean
}
