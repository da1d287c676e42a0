package com.alravik.android.content.news.articles.impl.contentapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** A page of search hits: {"cursor": next offset, "assetIds": [{"id": ...}]}. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResults(
    var cursor: String? = null,
    var assetIds: List<AssetId>? = null
) : Serializable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AssetId(var id: String? = null) : Serializable
}
