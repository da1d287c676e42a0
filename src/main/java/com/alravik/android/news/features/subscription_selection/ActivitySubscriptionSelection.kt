package com.alravik.android.news.features.subscription_selection

/**
 * These are private to this file, so renaming them affects nothing outside it.
 */
private const val BLOCKER_TAG = "BLOCKER_TAG"

private const val UPSELL_TAG = "UPSELL_TAG"

private const val FEATURE_TAG = "FEATURE_TAG"

private const val ENTRY_POINT = "ENTRY_POINT"

private const val CONTENT_TYPE = "CONTENT_TYPE"

private const val DEEPLINK_PREFIX = "deeplink_"

private const val GPS_SOURCE = "GPS_SOURCE"
