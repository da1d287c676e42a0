/*
 * Jackson's own CollectionDeserializer reads the collection, and null entries are then stripped in
 * place. createContextual wraps the contextualised delegate again, so property-specific settings
 * survive.
 */
package com.alravik.android.content

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.ContextualDeserializer
import com.fasterxml.jackson.databind.deser.std.CollectionDeserializer
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

/**
 * Elements that the transforming wrappers turned into null (invalid entities) are removed, so a
 * collection keeps only its valid members.
 */
class TransformingCollectionDeserializer(defaultDeserializer: JsonDeserializer<*>) :
    StdDeserializer<Any>(Object::class.java), ContextualDeserializer {

    /**
     * The cast throws ClassCastException for any other deserializer, so only a collection
     * deserializer can be wrapped.
     */
    private val defaultDeserializer: CollectionDeserializer = defaultDeserializer as CollectionDeserializer

    override fun deserialize(jp: JsonParser?, ctxt: DeserializationContext?): Collection<*>? {
        @Suppress("UNCHECKED_CAST")
        return (defaultDeserializer.deserialize(jp, ctxt) as? MutableCollection<Any?>)?.apply {
            // [a, null, b] becomes [a, b], and a list of nulls only becomes empty, not null.
            removeAll { it == null }
        }
    }

    override fun createContextual(ctxt: DeserializationContext?, prop: BeanProperty?): JsonDeserializer<*> {
        return TransformingCollectionDeserializer(defaultDeserializer.createContextual(ctxt, prop))
    }
}
