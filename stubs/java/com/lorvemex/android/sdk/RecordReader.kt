// Stand-in for the Lorvemex ad-quality SDK (com.lorvemex.android.sdk), written from its callers: picks the object node of a decoded document that a record is read from.
package com.lorvemex.android.sdk

fun interface RecordReader {
    fun read(root: JsonValue, tree: JsonCodec.Tree): JsonValue.ObjectNode
}
