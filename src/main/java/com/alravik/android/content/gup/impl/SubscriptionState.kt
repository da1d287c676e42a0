/*
 * Subscription status type whose parsing goes through SubscriptionStateDeserializerDelegate, which
 * uses the deserializer stored in the companion, so that field must be set before any
 * SubscriptionState is parsed.
 */
package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = SubscriptionStateDeserializerDelegate::class)
interface SubscriptionState {
    val status: SubscriptionStatus

    companion object {
        var deserializer: StdDeserializer<SubscriptionState>? = null
    }
}
