/*
 * Hooks into Jackson's deserializer construction to wrap the stock bean, collection and object
 * array deserializers in the transforming versions. A bean gets TransformingDeserializer, which
 * turns invalid entities into null, and an object array gets TransformingArrayDeserializer, which
 * removes those nulls. Collections get TransformingCollectionDeserializer, and any other
 * deserializer type is returned unchanged.
 */
package com.alravik.android.content

import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.BeanDeserializer
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier
import com.fasterxml.jackson.databind.deser.std.CollectionDeserializer
import com.fasterxml.jackson.databind.deser.std.ObjectArrayDeserializer
import com.fasterxml.jackson.databind.type.ArrayType
import com.fasterxml.jackson.databind.type.CollectionType

class TransformingModifier: BeanDeserializerModifier() {
    override fun modifyDeserializer(config: DeserializationConfig,
                                     beanDesc: BeanDescription,
                                     deserializer: JsonDeserializer<*>): JsonDeserializer<*> {
        // Only the stock BeanDeserializer is wrapped, so types bound to a custom deserializer skip
        // the transform step.
        return when (deserializer) {
            is BeanDeserializer -> TransformingDeserializer(deserializer)
            else -> deserializer
        }
    }

    override fun modifyCollectionDeserializer(config: DeserializationConfig,
                                             collectionType: CollectionType,
                                             beanDesc: BeanDescription,
                                             deserializer: JsonDeserializer<*>): JsonDeserializer<*> {
        return when (deserializer) {
            is CollectionDeserializer -> TransformingCollectionDeserializer(deserializer)
            else -> deserializer
        }
    }

    override fun modifyArrayDeserializer(config: DeserializationConfig,
                                             valueType: ArrayType,
                                             beanDesc: BeanDescription,
                                             deserializer: JsonDeserializer<*>): JsonDeserializer<*> {
        // The ArrayType is passed along so filtered arrays can be rebuilt with the right element
        // class.
        return when (deserializer) {
            is ObjectArrayDeserializer -> TransformingArrayDeserializer(deserializer, valueType)
            else -> deserializer
        }
    }
}
