package com.alravik.android.subscriptions

/**
 * [period] is the unit letter that ends an ISO-8601 billing period ("P1M" -> 'M').
 */
enum class SubscriptionPeriod(val period: Char) {
    WEEKLY('W'),
    MONTHLY('M'),
    ANNUAL('Y'),
    UNKNOWN(' ')
}
