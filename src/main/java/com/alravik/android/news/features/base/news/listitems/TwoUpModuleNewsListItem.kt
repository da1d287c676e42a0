/*
 * Wraps a TwoUpModuleViewModel as a news list item carrying the phone section's two-up view type;
 * data class equality compares the wrapped view model.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.PhoneSectionNewsListViewModel
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel

data class TwoUpModuleNewsListItem(
    val viewModel: TwoUpModuleViewModel
) : NewsListViewModel.NewsListItem(PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_TWO_UP)
