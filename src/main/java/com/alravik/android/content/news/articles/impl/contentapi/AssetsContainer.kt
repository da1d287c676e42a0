package com.alravik.android.content.news.articles.impl.contentapi

import com.alravik.android.content.news.articles.impl.AssetImpl
import com.alravik.android.content.news.articles.impl.ImageImpl
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** The "links" of an asset: the assets it embeds (or their ids), its promo photo and overrides. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AssetsContainer(
    var assets: List<AssetImpl>? = null,
    var assetIds: List<String>? = null,
    var assetCount: Int = 0,
    var photo: ImageImpl? = null,
    var captionOverrides: Map<String, String>? = null,
    var frontHeadlines: Map<String, String>? = null
) : Serializable
