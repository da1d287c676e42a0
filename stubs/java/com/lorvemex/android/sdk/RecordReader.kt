// Stands in for the vendor's ad-quality scanning service, which cannot be had here: picks the object node of a decoded document that a record is read from.
package com.lorvemex.android.sdk

fun interface RecordReader {
    fun read(root: JsonValue, tree: JsonCodec.Tree): JsonValue.ObjectNode
}
