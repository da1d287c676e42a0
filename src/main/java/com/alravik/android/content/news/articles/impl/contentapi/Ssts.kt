package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** Section/subsection/topic/subtopic path of an asset, with its display name. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Ssts(
    var displayName: String? = null,
    var path: String? = null,
    var attributes: Map<String, String>? = null
) : Serializable
