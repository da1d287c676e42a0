/*
 * Wraps Jackson's object array deserializer so arrays come back without the null slots left by
 * entities rejected during parsing. Each call delegates to the wrapped deserializer and then
 * cleans up the result, and createContextual rewraps the per-property copy so the filtering stays
 * in place for every field.
 */
package com.alravik.android.content

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.deser.ContextualDeserializer
import com.fasterxml.jackson.databind.deser.std.ObjectArrayDeserializer
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.type.ArrayType
import java.io.IOException

class TransformingArrayDeserializer(defaultDeserializer: JsonDeserializer<*>,
                                    private val valueType: ArrayType)
    : StdDeserializer<Any>(Object::class.java),
        ContextualDeserializer {

    /**
     * Held as ObjectArrayDeserializer, so any deserializer passed in, including the one
     * createContextual gets back, must be of that type or construction fails with a cast error.
     */
    private val defaultDeserializer: ObjectArrayDeserializer = defaultDeserializer as ObjectArrayDeserializer

    // Empty arrays are turned into null; elements the transforming wrappers turned into null
    // (invalid entities) are removed, which may leave a zero-length array.
    @Throws(IOException::class)
    override fun deserialize(jp: JsonParser?, ctxt: DeserializationContext?): Array<*>? {
        return (defaultDeserializer.deserialize(jp, ctxt) as? Array<*>).let { values ->
            when  {
                values.isNullOrEmpty() -> null
                // Rebuilds the array with the element class from valueType so it still fits a
                // typed array field; for example [a, null, b] becomes a new two-slot array [a, b].
                values.contains(null) -> values.filterNotNull().let { valid ->
                    (java.lang.reflect.Array.newInstance(valueType.contentType.rawClass, valid.size) as Array<Any?>)
                        .also { valid.forEachIndexed { i, v -> it[i] = v } }
                }
                else -> values
            }
        }
    }

    @Throws(JsonMappingException::class)
    override fun createContextual(ctxt: DeserializationContext?, prop: BeanProperty?): JsonDeserializer<*> {
        return TransformingArrayDeserializer(defaultDeserializer.createContextual(ctxt, prop),
                valueType)
    }

    companion object {

        private const val serialVersionUID = 7923585097068641765L
    }

}
