/*
 * Declares a position, built as a Transformer from a string-keyed map, that computes an Int from a
 * list of news items and tests a NavModule for a match.
 */
package com.alravik.android.configuration.targeted_config

import com.alravik.android.content.Transformer
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.base.news.NewsListViewModel

interface Position: Transformer<Map<String, Any>, Position> {

    companion object {
        const val TYPE = "type"
        const val FRONT_TAG = "frontTag"
        const val POSITION = "position"
    }

    /**
     * Language holds only constants. Its words are kept apart from the top-level keys, and they
     * include a one-character dot delimiter.
     */
    interface Language {

        companion object {
            const val BOTTOM = "bottom"
            const val TOP = "top"
            const val BEFORE = "before"
            const val AFTER = "after"
            const val ASSET = "asset"
            const val INLINE = "inline"
            const val AD = "ad"
            const val DELIMITER = "."
        }
    }

    fun arrangeIn(listItems: List<NewsListViewModel.NewsListItem>): Int

    fun matches(navModule: NavModule): Boolean
}
