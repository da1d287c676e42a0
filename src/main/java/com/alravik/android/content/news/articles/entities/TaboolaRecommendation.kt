package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A Taboola recommendation: the recommended items, each with its name, link and thumbnails.
 */
class TaboolaRecommendation {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class TaboolaAsset(
        val name: String = "",
        val url: String = "",
        @JsonProperty("thumbnail") val thumbnails: List<Thumbnail>? = null,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Thumbnail(
        val url: String = "",
    )
}
