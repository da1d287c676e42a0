/*
 * Turns a list of galleries into list items, one per gallery, all of the day-gallery view type. It
 * also records whether the screen uses two columns, which the adapter reads to pick a card theme.
 */
package com.alravik.android.news.features.media_news_list

import android.app.Activity
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.NewsListViewModel

class DayGalleryListViewModel(context: Activity, galleries: List<AssetGallery>): NewsListViewModel(context) {
    /**
     * True only on tablets that are not in small-tablet portrait. It is declared above
     * newsListItems so that it is already set when assembleNewsListItems reads it.
     */
    val isTwoColumns = context.resources.getBoolean(R.bool.isTablet) && !context.resources.getBoolean(R.bool.isSmallTabletPortrait)
    override val newsListItems = assembleNewsListItems(galleries)

    private fun assembleNewsListItems(galleryContent: List<AssetGallery>): MutableList<NewsListItem> {
        var removeFinalItem = false
        val newsListItems:MutableList<NewsListItem> = mutableListOf()

        // In the two-column layout an even number of galleries drops the final one
        if (galleryContent.size % 2 == 0 && isTwoColumns) {
            removeFinalItem = true
        }

        galleryContent.forEach {
            newsListItems.add(NewsListContentItem(ViewTypes.VIEW_TYPE_DAY_GALLERY, it))
        }
        if (removeFinalItem) {
            // Example: 4 galleries in two columns leave 3 items, because index 3 is removed; 5
            // galleries keep all 5.
            newsListItems.removeAt(galleryContent.size - 1)
        }

        return newsListItems
    }

    open class ViewTypes() {
        companion object {
            const val VIEW_TYPE_DAY_GALLERY = 0
        }
    }
}
