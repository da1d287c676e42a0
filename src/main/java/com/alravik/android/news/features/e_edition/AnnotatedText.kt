package com.alravik.android.news.features.e_edition

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import com.alravik.android.configuration.impl.EEditionConfig

/**
 * [text] with each span's text (first occurrence, ignoring case) drawn in [spanStyle] and
 * annotated with the span text as tag and its url (or the span text) as annotation, so a click
 * handler can tell the spans apart. Spans not found in the text are skipped.
 */
fun createAnnotatedText(
    spans: List<EEditionConfig.Span>?,
    text: String,
    spanStyle: SpanStyle
): AnnotatedString = buildAnnotatedString {
    append(text)
    spans?.forEach { span ->
        if (span.spanText.isEmpty()) return@forEach
        val start = text.indexOf(span.spanText, 0, true)
        if (start < 0) return@forEach
        val end = start + span.spanText.length
        addStyle(spanStyle, start, end)
        addStringAnnotation(span.spanText, span.url ?: span.spanText, start, end)
    }
}
