/*
 * Converts between comma-separated text and string lists, and swaps a string for a fallback when
 * it matches a value.
 */
package com.alravik.android.euclid_repository

/**
 * An empty string gives a one-item list holding an empty string, not an empty list.
 */
fun String.commaSeparatedStringToList():List<String> {
    return this.split(",")
}

fun List<String>.toCommaSeparatedString(): String {
    return joinToString(separator = ",")
}

/**
 * The match ignores case; a null receiver never matches, so null comes back unchanged.
 */
fun String?.ifEquals(other:String, defaultValue: () -> String) = if (other.equals(this, ignoreCase= true)) defaultValue() else this
