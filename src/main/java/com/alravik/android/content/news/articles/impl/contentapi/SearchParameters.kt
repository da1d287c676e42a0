/*
 * Collects content API search options in one data class, with null fields left out of its JSON.
 * toEscapedString serializes it with a shared ObjectMapper and escapes backslashes and quotes, so
 * the result can sit inside a quoted GraphQL string.
 */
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
    var cursor: String? = null,
    var resultsPerPage: Int? = null,
    var numberOfResults: Int? = null,
    var siteCode: String? = null,
    var siteCodes: List<String>? = null,
    var dateRangeParameter: String? = null,
    var age: String? = null,
    var taxonomyIds: List<String>? = null,
    var excludedAssets: List<String>? = null,
    var ccode: List<String>? = null,
    var byProductName: List<String>? = null
) : Serializable {

    /** A search for one content type. */
    constructor(
        contentType: String,
        tagIds: List<String>? = null,
        numberOfResults: Int? = null,
        siteCode: String? = null,
        siteCodes: List<String>? = null
    ) : this(
        contentTypes = listOf(contentType),
        tagIds = tagIds,
        numberOfResults = numberOfResults,
        siteCode = siteCode,
        siteCodes = siteCodes
    )

    /**
     * Backslashes are doubled before quotes are escaped; in the other order, the backslashes added
     * for quotes would be doubled too. Example: {"q":"a"} becomes {\"q\":\"a\"}.
     */
    fun toEscapedString(): String =
        mapper.writeValueAsString(this).replace("\\", "\\\\").replace("\"", "\\\"")

    companion object {
        private val mapper = ObjectMapper()
    }
}
