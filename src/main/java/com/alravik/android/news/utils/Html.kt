package com.alravik.android.news.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text's HTML markup turned into styled text; null reads as empty. */
fun String?.toHtml(): Spanned = HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("htmlOf")
fun toHtml(text: String?): Spanned = text.toHtml()
