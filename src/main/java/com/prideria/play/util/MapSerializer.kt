/*
 * Converts between kotlinx JSON trees and plain Kotlin maps, lists and scalars in both directions,
 * recursing through nested objects and arrays.
 */
package com.prideria.play.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** Bridges kotlinx JSON trees and the plain maps Jackson-backed GUP entities carry. */
object MapSerializer {
    /**
     * Shared configuration: unknown keys are skipped when decoding, and null properties are left
     * out when encoding.
     */
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /**
     * Entries whose value converts to null are dropped, so {"a":null,"b":1} becomes a map holding
     * only b to 1L.
     */
    fun toAnyMap(obj: JsonObject): Map<String, Any> =
        obj.mapNotNull { (k, v) -> toAny(v)?.let { k to it } }.toMap()

    fun toJsonObject(map: Map<String, Any?>): JsonObject = JsonObject(map.mapValues { toElement(it.value) })

    /**
     * A non-string primitive tries boolean, then long, then double, so 3 gives a Long and 3.5 a
     * Double; nulls inside arrays stay as null elements.
     */
    private fun toAny(e: JsonElement): Any? = when (e) {
        is JsonNull -> null
        is JsonObject -> toAnyMap(e)
        is JsonArray -> e.map(::toAny)
        is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.doubleOrNull
    }

    private fun toElement(v: Any?): JsonElement = when (v) {
        null -> JsonNull
        is JsonElement -> v
        is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toElement(it.value) })
        is Iterable<*> -> JsonArray(v.map(::toElement))
        is Boolean -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        else -> JsonPrimitive(v.toString())
    }
}
