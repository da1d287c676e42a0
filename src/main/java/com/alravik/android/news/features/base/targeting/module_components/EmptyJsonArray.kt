package com.alravik.android.news.features.base.targeting.module_components

/**
 * A config value that is an empty JSON array gives a new empty list; any other value keeps
 * current.
 */
fun <T> emptyJsonArray(value: Any?, current: MutableList<T>): MutableList<T> {
    return if (value is List<*> && value.isEmpty()) mutableListOf() else current
}

/**
 * Infix form of emptyJsonArray with the config value as receiver.
 */
@JvmName("emptyJsonArrayInfix")
infix fun <T> Any?.emptyJsonArray(current: MutableList<T>): MutableList<T> {
    return emptyJsonArray(this, current)
}
