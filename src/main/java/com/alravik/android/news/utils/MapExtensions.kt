package com.alravik.android.news.utils

import com.alravik.android.configuration.impl.AtomsExpression

/**
 * Returns the value for the given [key] if present; otherwise returns the `"default"` key value
 * Throws an exception if neither key is available
 */
fun Map<String, AtomsExpression>.getOrGetDefault(key: String): AtomsExpression {
    // The requested key wins over "default". If neither exists, this throws NullPointerException.
    return this[key] ?: this["default"]!!
}
