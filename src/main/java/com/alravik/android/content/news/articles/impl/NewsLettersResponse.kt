/*
 * Maps the newsletter lists response into nested data classes; every field has a default, so an
 * absent response or lists key leaves an empty list rather than null.
 */
package com.alravik.android.content.news.articles.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The newsletter lists a site offers: {"response": {"lists": [...]}}. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NewsLettersResponse(val response: Response = Response()) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Response(val lists: List<NewsLetterList> = emptyList())

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class NewsLetterList(
        val listCode: String? = null,
        val newsletterName: String? = null,
        val shortDescription: String? = null
    )
}
