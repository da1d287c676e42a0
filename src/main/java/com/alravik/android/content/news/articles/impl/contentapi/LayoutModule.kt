package com.alravik.android.content.news.articles.impl.contentapi

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.impl.ImageImpl
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One module of a front: its asset ids and per-asset overrides. The contents are filled in once
 * the assets are loaded; entries that failed to load stay null in realContents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LayoutModule : Serializable {
    var name: String? = null
    var assetIds: List<String>? = null
    var frontHeadlines: Map<String, String>? = null
    @get:JsonIgnore
    var promoImageAssets: Map<String, Image>? = null
    var bigEventFront: String? = null
    var bigEventModule: String? = null

    private var loaded: List<Content?>? = null

    @get:JsonIgnore
    val realContents: List<Content?>?
        get() = loaded

    @JsonProperty("promoImageAssets")
    fun setPromoImages(images: Map<String, ImageImpl>?) {
        promoImageAssets = images
    }

    fun setRealContents(contents: List<Content?>?) {
        loaded = contents
    }

    /** The loaded contents without the ones that failed; null before loading. */
    @get:JsonIgnore
    val contents: List<Content>?
        get() = realContents?.filterNotNull()

    companion object {
        private const val serialVersionUID = 1L
    }
}
