/*
 * Key, value and isKeyValue flag; defaults are empty strings and false.
 */
package com.alravik.android.news.settings.test_options

internal data class HighlightInfo(
    val highlightKey: String = "",
    val highlightValue: String = "",
    val isKeyValue: Boolean = false
)
