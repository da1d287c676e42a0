package com.alravik.android.extensions

import java.util.Locale

/** "breaking news alerts" -> "Breaking News Alerts". */
fun String.capitalizeFirstLetters(): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) } }
