package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.Serializable

/** The params of a content API search; toEscapedString gives them as a GraphQL string's content. */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SearchParameters(
    var contentTypes: List<String>? = null,
    var tagIds: List<String>? = null,
    var q: String? = null,
    var liveStoryId: String? = null,
    var size: Int? = null,
    var cursor: String? = null
) : Serializable {

    fun toEscapedString(): String =
        mapper.writeValueAsString(this).replace("\\", "\\\\").replace("\"", "\\\"")

    companion object {
        private val mapper = ObjectMapper()
    }
}
