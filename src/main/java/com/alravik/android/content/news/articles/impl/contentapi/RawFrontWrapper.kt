package com.alravik.android.content.news.articles.impl.contentapi

/** Reads a front that was parsed into plain maps: the asset ids of all its layout modules. */
class RawFrontWrapper(private val data: Map<*, *>) {

    fun extractAssetIds(): List<String> =
        (data["layoutModules"] as? List<*>).orEmpty().flatMap { module ->
            ((module as? Map<*, *>)?.get("assetIds") as? List<*>).orEmpty().mapNotNull { it?.toString() }
        }
}
