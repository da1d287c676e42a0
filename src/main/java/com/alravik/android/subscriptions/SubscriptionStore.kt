package com.alravik.android.subscriptions

private const val ROOT_PREF = "subscriptions"

private const val DIGITAL_ACCESS = "digital"

private const val PREF_TAG_HAS_SUBSCRIPTION_ACCESS = "subscription_access"

private const val PREF_TAG_HAS_GUP_ACCESS = "getGupAccessState"

private const val PREF_TAG_SUBSCRIPTION_STATUS = "subscriptionStatus"
/**
 * A null featureName gives the bare tag. "news" gives "subscriptionStatus_news".
 */
fun subscriptionStatusPrefTag(featureName: String?) : String =
    featureName?.let { PREF_TAG_SUBSCRIPTION_STATUS + '_' + it }
        ?: PREF_TAG_SUBSCRIPTION_STATUS


private const val PREF_TAG_SESSION_KEY = "sessionKey"

private const val PREF_TAG_LONG_LIVED_SESSION_KEY = "lls-key"

private const val PURCHASED_SKUS = "purchased_skus"

private const val INACTIVE_SKUS = "inactive_skus"

/**
 * For example, "abc" gives "inactive-abc".
 */
fun inactiveSubscriptionPrefTag(sku: String) =
    "inactive-$sku"
