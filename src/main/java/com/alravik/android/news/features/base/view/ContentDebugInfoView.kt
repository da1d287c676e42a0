/*
 * A text view lists six fields of a content item, one per line. Each displayDebugInfo call
 * replaces the whole text. Tapping sets the view GONE, and nothing here makes it visible again.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alravik.android.content.news.articles.entities.Content

/** Test-options overlay showing where a piece of content comes from; a tap hides it. */
class ContentDebugInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setOnClickListener { visibility = GONE }
    }

    fun displayDebugInfo(content: Content) {
        // A missing dateModified, like any other null field, prints as "null" through the string
        // template.
        text = listOf(
            "id: ${content.id}",
            "type: ${content.contentType}",
            "site: ${content.siteCode}",
            "cst: ${content.cst}",
            "modified: ${content.dateModified?.time}",
            "url: ${content.url}",
        ).joinToString("\n")
    }
}
