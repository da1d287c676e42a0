/*
 * Supplies a ready-made LoadedListItem with fixed sample text, position 1 and no icon, for
 * previews.
 */
package com.alravik.android.news.core.ui

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.ContentImpl

/** List item with placeholder values, used for previews. */
internal data class PreviewLoadedListItem(
    override val content: Content =
        object : ContentImpl() {
            /**
             * The anonymous ContentImpl overrides only the content type, so the sample content
             * reports VIDEO.
             */
            override fun getContentType() = Content.ContentType.VIDEO
        },
    override val feature: String = "Asset Card Small Feature",
    override val headline: String = "Asset Card Small Headline",
    override val brief: String = "Asset Card Small Brief",
    override val position: Int = 1,
    override val icon: ImageData? = null,
) : LoadedListItem

/**
 * A single shared instance built with every default value.
 */
internal val previewListItem: LoadedListItem = PreviewLoadedListItem()
