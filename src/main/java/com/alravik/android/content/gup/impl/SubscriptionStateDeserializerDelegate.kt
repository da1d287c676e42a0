/*
 * Jackson entry point for SubscriptionState that forwards to the deserializer set on its
 * companion.
 */
package com.alravik.android.content.gup.impl

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import java.io.IOException

internal class SubscriptionStateDeserializerDelegate(vc: Class<*>? = null) :
    StdDeserializer<SubscriptionState>(vc) {

    @Throws(IOException::class)
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): SubscriptionState? {
        // An IOException results both when no deserializer is set and when the set one returns
        // null.
        return SubscriptionState.deserializer?.deserialize(p, ctxt)?: throw IOException("No deserializer set")
    }

}
