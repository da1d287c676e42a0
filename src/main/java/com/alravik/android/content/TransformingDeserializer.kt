/*
 * Wraps a bean deserializer so each parsed object that implements Transformable has its transform
 * step run right away. Objects that fail that step with InvalidEntityException are logged at debug
 * level and replaced by null, and all other values pass through untouched.
 */
package com.alravik.android.content

import android.util.Log
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.alravik.android.exceptions.InvalidEntityException
import java.io.IOException

class TransformingDeserializer(private val defaultDeserializer: JsonDeserializer<*>) :
    StdDeserializer<Any>(Object::class.java),
    ResolvableDeserializer {

    /**
     * Forwards resolution so the wrapped bean deserializer still gets its property deserializers
     * resolved; the wrapped deserializer must implement ResolvableDeserializer.
     */
    @Throws(JsonMappingException::class)
    override fun resolve(ctxt: DeserializationContext?) {
        (defaultDeserializer as ResolvableDeserializer).resolve(ctxt)
    }

    // Invalid entities are logged and dropped as null
    @Throws(IOException::class)
    override fun deserialize(jp: JsonParser?, ctxt: DeserializationContext?): Any? {
        return (defaultDeserializer.deserialize(jp, ctxt) as Any).also {
            try {
                (it as? Transformable)?.transform()
            } catch (t: InvalidEntityException) {
                Log.d(Transformable.LOG_TAG, "${it::class.java.simpleName}: $t")
                // Returns from deserialize itself, not just from the also block, so the caller
                // receives null.
                return null
            }
        }
    }

    companion object {
        private const val serialVersionUID = 7923585097068641765L
    }

}
