/*
 * Carries the values a loaded list item exposes through LoadedListItem, with value equality and
 * copy from the data class.
 */
package com.alravik.android.news.feature.discover.ui

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.core.ui.ImageData
import com.alravik.android.news.core.ui.LoadedListItem

/**
 * Icon defaults to null, so callers may leave it out.
 */
data class LoadedDiscoverListItem(
    override val content: Content,
    override val feature: String,
    override val headline: String,
    override val brief: String,
    override val icon: ImageData? = null,
    override val position: Int
) : LoadedListItem
