/*
 * Adds helpers over a NewsListViewModel's items. Each one walks newsListItems from the start,
 * either counting content or ad items or finding an ad item, and a content value is mapped to a
 * ViewTypes code.
 */
package com.alravik.android.news.features.base.simple_news

import android.app.Activity
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.features.base.news.NewsListViewModel

abstract class SimpleNewsListViewModel(context: Activity) : NewsListViewModel(
    context
) {

    abstract override val newsListItems: MutableList<NewsListItem>

    fun getCurrentContentCount(): Int {
        var count = 0
        for (item in newsListItems) {
            if (item is NewsListContentItem) {
                count++
            }
        }
        return count
    }

    fun getCurrentAdCount(): Int {
        var count = 0
        for (item in newsListItems) {
            if (item is NewsListAdItem) {
                count++
            }
        }
        return count
    }

    /**
     * Returns the index of the first ad item whose adCount equals the argument, or -1; e.g. for
     * [content, ad 1, content, ad 2] an argument of 2 gives 3.
     */
    fun getPositionFromAdCount(adCount: Int): Int {
        for ((position, item) in newsListItems.withIndex()) {
            if (item is NewsListAdItem) {
                if (item.adCount == adCount) {
                    return position
                }
            }
        }
        return -1
    }

    /**
     * Only EMPTY (0) for null and CONTENT_STANDARD (1) otherwise come out of here; this method
     * never returns GLOSS or AD.
     */
    fun getContentViewType(content: Content?): Int {
        return if (content == null) {
            ViewTypes.VIEW_TYPE_EMPTY
        } else {
            ViewTypes.VIEW_TYPE_CONTENT_STANDARD
        }
    }

    open class ViewTypes {
        companion object {
            const val VIEW_TYPE_EMPTY = 0
            const val VIEW_TYPE_CONTENT_STANDARD = 1
            const val VIEW_TYPE_CONTENT_GLOSS = 2
            const val VIEW_TYPE_AD = 3
        }
    }
}
