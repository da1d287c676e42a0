/*
 * Runs a parsing lambda on a map, skips it when the map is null, and rethrows any
 * ClassCastException as InvalidEntityException with the class name in the message.
 */
package com.alravik.android.news.features.base.targeting

import com.alravik.android.exceptions.InvalidEntityException

class TransformUtil {
    companion object {
        @JvmStatic fun transform(predicate: (Map<String, Any>) -> Unit, input: Map<String, Any>?, className: String) {
            try {
                if (input != null) {
                    predicate(input)
                }
            } catch (e: ClassCastException) {
                throw InvalidEntityException("Element is wrong type. Check ${className}", e)
            }

        }
    }
}
