// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: the JSON tree the SDK encodes and decodes (written and parsed with org.json).
package com.lorvemex.android.sdk

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

sealed class JsonValue {
    class StringNode(val value: String) : JsonValue()
    class BooleanNode(val value: Boolean) : JsonValue()
    class NumberNode(val value: Number) : JsonValue()
    object NullNode : JsonValue()
    class ArrayNode(val values: Array<JsonValue>) : JsonValue()
    class ObjectNode(val entries: LinkedHashMap<String, JsonValue>) : JsonValue()

    fun toJsonString(): Result<String, Error> = try {
        Result.Success(text())
    } catch (e: Exception) {
        Result.Failure(Error.Unexpected.from(e))
    }

    private fun text(): String = when (this) {
        is StringNode -> JSONObject.quote(value)
        is BooleanNode -> value.toString()
        is NumberNode -> JSONObject.numberToString(value)
        NullNode -> "null"
        is ArrayNode -> values.joinToString(",", "[", "]") { it.text() }
        is ObjectNode -> entries.entries.joinToString(",", "{", "}") { JSONObject.quote(it.key) + ":" + it.value.text() }
    }

    object JsonDecoder {
        fun decode(text: String): Result<JsonValue, Error> = try {
            Result.Success(node(JSONTokener(text).nextValue()))
        } catch (e: Exception) {
            Result.Failure(Error.Unexpected.from(e))
        }

        private fun node(v: Any?): JsonValue = when (v) {
            is JSONObject -> ObjectNode(LinkedHashMap<String, JsonValue>().also { m -> v.keys().forEach { m[it] = node(v.get(it)) } })
            is JSONArray -> ArrayNode(Array(v.length()) { node(v.get(it)) })
            is String -> StringNode(v)
            is Boolean -> BooleanNode(v)
            is Number -> NumberNode(v)
            else -> NullNode
        }
    }
}
