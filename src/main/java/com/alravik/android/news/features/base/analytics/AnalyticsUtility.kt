package com.alravik.android.news.features.base.analytics

import android.os.Bundle
import com.alravik.android.content.news.articles.entities.Content

internal fun setContentSource(content: Content?, params: Bundle) {
    // Null content or sources leave params unchanged; an empty list stores an empty string.
    content?.contentSources?.let { sources ->
        val joinedSources = sources.joinToString(";") { it.name }
        params.putString(GoogleAnalytics.Param.CONTENT_SOURCE_ORG, joinedSources)
    }
}
