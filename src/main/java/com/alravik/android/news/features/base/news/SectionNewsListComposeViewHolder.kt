/*
 * Base Compose view holder for news list rows. bindData stores the click listener and the set of
 * tracked modules on the holder before it calls bind, so subclasses can read them while binding.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import com.alravik.android.common.ui.view.ComposeViewHolder
import java.util.LinkedHashSet

abstract class SectionNewsListComposeViewHolder(
    context: Context,
) : ComposeViewHolder<NewsListViewModel.NewsListItem>(context) {
    protected var newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener? = null
    protected var modulesTracked: Set<String> = LinkedHashSet()

    /** Bind data with news list callback and optional tracked modules. */
    fun bindData(
        data: NewsListViewModel.NewsListItem,
        parentPosition: Int? = null,
        newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
        modulesTracked: Set<String> = LinkedHashSet(),
    ) {
        this.newsListClickListener = newsListClickListener
        // A call without modulesTracked replaces any earlier set with a new empty one.
        this.modulesTracked = modulesTracked
        bind(data, parentPosition)
    }
}
