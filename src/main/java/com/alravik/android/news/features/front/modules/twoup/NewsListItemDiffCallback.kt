package com.alravik.android.news.features.front.modules.twoup

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.alravik.android.news.features.base.news.NewsListViewModel

/**
 * Diffs the items of a two-up module. The items carry no stable id, so an item is the same one
 * when it is the same object, and unchanged when it is equal.
 */
class NewsListItemDiffCallback : DiffUtil.ItemCallback<NewsListViewModel.NewsListItem>() {
    override fun areItemsTheSame(oldItem: NewsListViewModel.NewsListItem, newItem: NewsListViewModel.NewsListItem): Boolean =
        oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: NewsListViewModel.NewsListItem, newItem: NewsListViewModel.NewsListItem): Boolean =
        oldItem == newItem
}
