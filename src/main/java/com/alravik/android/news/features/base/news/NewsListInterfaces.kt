package com.alravik.android.news.features.base.news

import com.alravik.android.content.news.articles.entities.Content

/** Shows the debug details of a content item (test options). */
interface DebugContentPresenter {
    fun displayDebugInfo(content: Content)
}

/** Names the local publication of the list item at a position, null outside local content. */
interface LocalPublicationNameProvider {
    fun getPublicationNameIfInLocalContext(position: Int): String?
}
