/*
 * Wraps a NewsLetterModuleViewModel as a news list item with view type VIEW_TYPE_NEWSLETTER;
 * because it is a data class, two items compare equal by their view model.
 */
package com.alravik.android.news.features.base.news.listitems

import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.PhoneSectionNewsListViewModel
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel

data class NewsLetterModuleNewsListItem(
    val viewModel: NewsLetterModuleViewModel
) : NewsListViewModel.NewsListItem(PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_NEWSLETTER)
