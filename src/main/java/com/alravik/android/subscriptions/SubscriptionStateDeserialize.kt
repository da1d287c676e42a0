/*
 * Deserializes a GUP subscription state as a Play state. The JSON is read into a tree once, and
 * its fields are bound onto a fresh GoogleSubscriptionState that carries the winback window. The
 * "subscriptionState" text, when present, then sets the internal status.
 */
package com.alravik.android.subscriptions

import com.alravik.android.content.gup.impl.SubscriptionState
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

/**
 * Reads the Play subscription state GUP returns into a [GoogleBillingService.GoogleSubscriptionState];
 * the v2 "subscriptionState" field gives its status.
 */
internal class SubscriptionStateDeserialize(private val winbackEligibilityDays: Double) :
    StdDeserializer<SubscriptionState>(SubscriptionState::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): SubscriptionState {
        val node: JsonNode = p.codec.readTree(p)
        val state = GoogleBillingService.GoogleSubscriptionState(winbackEligibilityDays)
        ObjectMapper().readerForUpdating(state).readValue<GoogleBillingService.GoogleSubscriptionState>(node)
        // Runs after the field binding, so this value replaces whatever the binding left in
        // internalStatus. A missing field leaves the status as bound.
        node.get("subscriptionState")?.asText()?.let { state.internalStatus = it }
        return state
    }
}
