package com.alravik.android.content.news.articles.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/** One entry of a related-videos list: the id of a video asset. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedVideo(var id: String? = null) : Serializable
