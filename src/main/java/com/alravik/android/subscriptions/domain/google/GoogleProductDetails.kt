/*
 * Adapts Play Billing ProductDetails to the paywall's product model by picking pricing phases from
 * the first subscription offer. Every field is computed once at construction, with an empty string
 * or zero when the product has no offer.
 */
package com.alravik.android.subscriptions.domain.google

import com.android.billingclient.api.ProductDetails
import com.alravik.android.subscriptions.domain.EuclidProductDetails

/**
 * Reads the first offer of a Play subscription: its last pricing phase is the recurring price,
 * an earlier phase is the introductory one.
 */
class GoogleProductDetails(val productDetails: ProductDetails) : EuclidProductDetails {
    /**
     * No offer, or an offer without phases, gives an empty list, so base and intro are both null.
     */
    private val phases = productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
    private val base = phases.lastOrNull()
    /**
     * A single phase means there is no intro. With three phases, the first is the intro and the
     * last is the base, and the middle one is not read.
     */
    private val intro = phases.takeIf { it.size > 1 }?.first()

    override val title: String = productDetails.title
    override val price: String = base?.formattedPrice ?: ""
    override val period: String? = base?.billingPeriod
    override val introductoryPricePeriod: String? = intro?.billingPeriod
    override val introPrice: String? = intro?.formattedPrice
    /**
     * The intro length is one period times its cycle count, taken as at least one. For example,
     * P1W over 4 cycles gives 7 × 4 = 28 days in millis.
     */
    override val introPeriodInMillis: Long = intro?.let { periodMillis(it.billingPeriod) * maxOf(it.billingCycleCount, 1) } ?: 0L
    override val subscriptionPeriod: String = base?.billingPeriod ?: ""
    override val priceAmountMicros: Long = base?.priceAmountMicros ?: 0L
    override val priceCurrencyCode: String = base?.priceCurrencyCode ?: ""

    private fun periodMillis(isoPeriod: String): Long {
        // Sums every number-unit pair using fixed day counts (month 30, year 365), so P1Y2M is 365
        // + 60 = 425 days. A period with no match yields 0.
        val days = Regex("(\\d+)([DWMY])").findAll(isoPeriod).sumOf { match ->
            val n = match.groupValues[1].toLong()
            when (match.groupValues[2]) {
                "D" -> n
                "W" -> n * 7
                "M" -> n * 30
                else -> n * 365
            }
        }
        return days * 24 * 60 * 60 * 1000
    }
}
