/*
 * Keeps one shared mutable set of feature strings that callers add to or remove from, and answers
 * whether a single feature or a whole group is present.
 */
package com.alravik.android.news.features.base.utils

const val SUBSCRIPTION_STATE_WINBACK = "winbackSubscription"
const val SUBSCRIPTION_STATE_GENERAL = "generalSubscription"
const val NOT_AD_FREE = "notAdFree"
const val AR = "AR"
const val AD_FREE_CAN_SUBSCRIBE = "Device capable of subscribing to Ad-Free"

private val featureSet = mutableSetOf<String>()

val features: Set<String> get() = featureSet

fun addFeatureSupport(feature: String) { featureSet.add(feature) }

fun removeFeatureSupport(feature: String) { featureSet.remove(feature) }

fun supports(required: String) = featureSet.contains(required)

fun supports(required: Set<String>?): Boolean {
    // A null or empty requirement counts as supported.
    if (required == null) return true
    return featureSet.containsAll(required)
}
