package com.alravik.android.data_rec_ai.models

/**
 * Which content a front recommendation may hold; the request path carries [value].
 */
enum class PremiumFilter(val value: String) {
    PremiumOnly("premium-only"),
    ExcludePremium("exclude-premium");

    override fun toString(): String = value
}
