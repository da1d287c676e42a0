package com.alravik.android.content.news.articles.impl.contentapi

import com.alravik.android.content.news.articles.entities.Content

/** Reads an asset that was parsed into plain maps: its id, type and linked asset ids. */
class RawContentWrapper(private val data: Map<*, *>) {
    val id: String?
        get() = data["id"]?.toString()

    val type: Content.ContentType
        get() = Content.ContentType.fromString(data["type"] as? String)

    fun extractAssetIds(): List<String> =
        ((data["links"] as? Map<*, *>)?.get("assetIds") as? List<*>)?.mapNotNull { it?.toString() } ?: emptyList()
}
