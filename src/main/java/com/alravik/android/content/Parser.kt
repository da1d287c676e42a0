package com.alravik.android.content

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The shared Jackson mappers. objectMapper runs every bean through Transformable.transform and
 * drops invalid entities, and takes a single value where a list is declared; untypedObjectMapper reads plain maps and lists.
 */
object Parser {

    @JvmStatic
    val objectMapper: ObjectMapper = ObjectMapper()
        .registerModule(SimpleModule("Transforming").setDeserializerModifier(TransformingModifier()))
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true)
        // the older content model's subtypes (its feeds hold the older Content interface)
        .addMixIn(com.alravik.android.content.entities.Content::class.java, com.alravik.android.content.impl.ContentAnnotationV4::class.java)

    @JvmStatic
    val untypedObjectMapper: ObjectMapper = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    private val executor: ExecutorService by lazy { Executors.newFixedThreadPool(2) }

    @JvmStatic
    fun getParserExecutor(): ExecutorService = executor

    /** Gives target the Jackson annotations of mixin; call before the first parse of target. */
    @JvmStatic
    fun addAnnotation(target: Class<*>, mixin: Class<*>) {
        objectMapper.addMixIn(target, mixin)
    }
}
