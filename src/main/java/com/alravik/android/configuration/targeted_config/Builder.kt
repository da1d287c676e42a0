package com.alravik.android.configuration.targeted_config

import com.alravik.android.news.features.base.news.NewsListViewModel

/** Builds the list item a targeted module shows. */
interface Builder {
    fun build(): NewsListViewModel.NewsListItem?
}
