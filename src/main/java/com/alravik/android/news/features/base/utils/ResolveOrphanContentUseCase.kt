package com.alravik.android.news.features.base.utils

import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListItem
import com.alravik.android.news.features.base.news.SectionNewsListViewModel.NewsListHeaderItem

/**
 * A front list can lose the stories under a section header (filtered, frozen or deduplicated
 * away), leaving the header orphaned: followed directly by another header or by the end of the
 * list. Such headers are removed.
 */
class ResolveOrphanContentUseCase {

    /** True when [items] changed (only a mutable list is changed). */
    fun resolveOrphanStories(items: List<NewsListItem>): Boolean {
        val list = items as? MutableList<NewsListItem> ?: return false
        var changed = false
        var i = list.size - 1
        while (i >= 0) {
            if (list[i] is NewsListHeaderItem) {
                val next = list.getOrNull(i + 1)
                if (next == null || next is NewsListHeaderItem) {
                    list.removeAt(i)
                    changed = true
                }
            }
            i--
        }
        return changed
    }
}
