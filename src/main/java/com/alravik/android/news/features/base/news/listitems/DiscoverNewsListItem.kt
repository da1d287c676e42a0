/*
 * Wraps a DiscoverModuleViewModel as a news list item with view type VIEW_TYPE_DISCOVER; because
 * it is a data class, two items compare equal by their view model.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.PhoneSectionNewsListViewModel
import com.alravik.android.news.features.discover.DiscoverModuleViewModel

data class DiscoverNewsListItem(
    val viewModel: DiscoverModuleViewModel
) : NewsListViewModel.NewsListItem(PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_DISCOVER)
