/*
 * Defines the contract that turns an Args value into a news list item, plus a Hilt factory that
 * builds such a factory from a section click listener.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListFragment

interface NewsListItemFactory {
    fun create(args: Args): NewsListViewModel.NewsListItem

    interface Args {
        val cst: String
        val sizeClass: SizeClass
    }

    interface HiltFactory {
        fun create(
            newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener
        ): NewsListItemFactory
    }
}
