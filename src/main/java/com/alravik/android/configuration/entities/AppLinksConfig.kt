/*
 * Exposes a nullable type, a path pattern string and its compiled Pattern, all serializable.
 */
package com.alravik.android.configuration.entities

import java.io.Serializable
import java.util.regex.Pattern

interface AppLinksConfig : Serializable {
    val type: String?
    val pathMatchesPattern: String?
    val pattern: Pattern?
}
