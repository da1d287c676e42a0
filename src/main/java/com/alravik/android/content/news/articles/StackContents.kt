package com.alravik.android.content.news.articles

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.AssetImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds assets by id so that ids already present can be filtered out of further retrieval.
 */
internal class StackContents(): ConcurrentHashMap<String, AssetImpl>() {

    fun add(content: Content) {
        // Content that is not an AssetImpl is ignored.
        if (content is AssetImpl) {
            this[content.id] = content
        }
    }

    /**
     * Keeps the order of the ids that are not yet held.
     */
    fun filterIds(assetIds: List<String>): List<String> =
        assetIds.filterNot { id ->
            this.keys.contains(id)
        }

    /**
     * Held assets for the ids are appended after the given assets. Ids that are not held are
     * skipped.
     */
    fun addInProgressAssets(assetIds: List<String>, assets: List<AssetImpl>): List<AssetImpl> =
        assets + assetIds.mapNotNull { id -> this[id] }
}
