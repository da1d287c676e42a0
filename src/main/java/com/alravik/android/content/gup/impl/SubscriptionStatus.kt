package com.alravik.android.content.gup.impl

/** The store's state of a subscription. */
enum class SubscriptionStatus {
    ACTIVE,
    CANCELLED,
    IN_GRACE_PERIOD,
    ON_HOLD,
    PAUSED,
    EXPIRED,
    INVALID
}
