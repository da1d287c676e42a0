/*
 * Declares entities that validate or reshape themselves after parsing, failing with
 * InvalidEntityException.
 */
package com.alravik.android.content

import com.alravik.android.exceptions.InvalidEntityException

interface Transformable {
    @Throws(InvalidEntityException::class)
    fun transform()

    companion object {
        const val LOG_TAG = "Transform"
    }
}
