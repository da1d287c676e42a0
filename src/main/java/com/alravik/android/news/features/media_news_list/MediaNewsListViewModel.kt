/*
 * Turns media contents into list items. The first content becomes the header gloss item and each
 * later one becomes a regular gloss item. Each item is paired with its front headline, looked up
 * by content id.
 */
package com.alravik.android.news.features.media_news_list

import android.app.Activity
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.features.base.news.NewsListViewModel

class MediaNewsListViewModel(context: Activity, content: List<Content>, frontHeadlines: Map<String, String>?): NewsListViewModel(context) {
    /**
     * False for an empty list; only the first item's content type is checked.
     */
    var isVRMediaFront = !content.isEmpty() && content[0].contentType == Content.ContentType.VRVIDEO
    override val newsListItems = assembleNewsListItems(content, frontHeadlines)

    private fun assembleNewsListItems(content: List<Content>, frontHeadlines: Map<String, String>?): MutableList<NewsListItem> {
        val newsListItems = mutableListOf<NewsListItem>()

        if (content.isNotEmpty()) {

            // The headline is null when the map is null or has no entry for the id. Example: 3
            // contents give the header at 0 and gloss items at 1 and 2.
            newsListItems.add(NewsListContentItem(ViewTypes.VIEW_TYPE_HEADER_CONTENT_GLOSS, content[0],
                    frontHeadline = frontHeadlines?.get(content[0].id)))

            for (i in 1 until content.size)
                newsListItems.add(NewsListContentItem(ViewTypes.VIEW_TYPE_CONTENT_GLOSS, content[i],
                        frontHeadline = frontHeadlines?.get(content[i].id)))
        }

        return newsListItems
    }

    open class ViewTypes() {
        companion object {
            const val VIEW_TYPE_HEADER_CONTENT_GLOSS = 0
            const val VIEW_TYPE_CONTENT_GLOSS = 1
            const val VIEW_TYPE_VR_FOOTER = 2
        }
    }
}
