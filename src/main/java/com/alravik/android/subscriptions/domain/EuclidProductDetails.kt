package com.alravik.android.subscriptions.domain

/**
 * A store product as the paywall shows it. Periods are ISO-8601 ("P1M", "P1Y"); [introPrice] is
 * null when the product has no introductory phase.
 */
interface EuclidProductDetails {
    val title: String
    val price: String
    val period: String?
    val introductoryPricePeriod: String?
    val introPrice: String?
    val introPeriodInMillis: Long
    val subscriptionPeriod: String
    val priceAmountMicros: Long
    val priceCurrencyCode: String
}
