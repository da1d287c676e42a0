package com.alravik.android.utils

import kotlin.random.Random

/**
 * Simple identifier generator based on epoch and random integer.
 * ID's are prone to collision.
 */
object IdentifierUtils {

    private var lastId: String? = null

    @Synchronized private fun buildId(): String {
        // Epoch millis, an underscore, then a random 0 to 999999999 padded to nine digits; a
        // random 4217 gives the suffix _000004217.
        return "${System.currentTimeMillis()}_${Random.nextInt(1_000_000_000).toString().padStart(9, '0')}"
    }

    fun generateId(): String {
        // Becomes the value getOrGenerate returns until the next generateId call.
        return buildId().also { lastId = it }
    }

    /**
     * Return the current ID (if it exists); otherwise generate one.
     *
     * ID's are generated as the result of calling [generateId].
     */
    fun getOrGenerate() = lastId ?: generateId()
}
