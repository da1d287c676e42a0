/*
 * Turns an ordered map of string or string-array entries into a JSON object node, then into an
 * HTML page whose inline script assigns that JSON to a variable. render sends the payload through
 * JsonCodec.encodeRecord with encode to get UTF-8 bytes, then decodes them back to text before
 * wrapping it. A failure at either step returns early as the same content-string error.
 */
package com.lorvemex.android.sdk

class AdPayload(val entries: LinkedHashMap<String, Value>) {

    sealed class Value {
        class StringValue(val value: String): Value()
        class ArrayValue(val values: Array<String>): Value()
    }

    companion object HtmlRenderer {
        fun encode(from: AdPayload): JsonValue.ObjectNode {
            val array = LinkedHashMap<String, JsonValue>()
            from.entries.forEach {
                // The output map is filled in the payload's insertion order, and each array entry
                // becomes an array node of string nodes, so ["a","b"] stays two string nodes.
                array[it.key] = when (val value = it.value) {
                    is Value.ArrayValue -> JsonValue.ArrayNode(
                        value.values.map<String, JsonValue> { JsonValue.StringNode(it) }.toTypedArray()
                    )
                    is Value.StringValue -> JsonValue.StringNode(value.value)
                }
            }
            return JsonValue.ObjectNode(array)
        }

        fun render(payload: AdPayload): Result<String, Error> {
            val jsonData = when (val r = JsonCodec.encodeRecord(payload, ::encode)) {
                is Result.Success -> r.value
                is Result.Failure -> return Result.Failure(Error.NativeAdDataFormWebViewContentString.from(r.error))
            }
            val jsonString = when (val r = JsonCodec.decodeUtf8(jsonData)) {
                is Result.Success -> r.value
                is Result.Failure -> return Result.Failure(Error.NativeAdDataFormWebViewContentString.from(r.error))
            }
            return Result.Success("<html><head></head><body><script>var a = " + jsonString + "</script></body></html>")
        }
    }
}
