/*
 * Identifiers sent with a user request; any of them may be null.
 */
package com.alravik.android.subscriptions.data

data class UserRequestData(
    val longLivedSessionKey: String?,
    val anonymousId: String?,
    val deviceTargetingId: String?,
    val uaid: String?,
)
