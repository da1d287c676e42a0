/*
 * A URL's base and suffix, with a nullable session key, ids and qsps.
 */
package com.alravik.android.subscriptions.domain

data class UrlData(
    val baseUrl: String,
    val suffix: String,
    val llsKey: String?,
    val anonymousId: String?,
    val qsps: String?,
    val deviceTargetingId: String?,
)
