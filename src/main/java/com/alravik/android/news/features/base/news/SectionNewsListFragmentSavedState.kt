/*
 * Bundles a section news list screen's loaded items, feed, nav module, loader and related flags
 * into one SavedState snapshot.
 */
package com.alravik.android.news.features.base.news

import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.utils.SavedState

data class SectionNewsListFragmentSavedState(
    var scrollState: ScrollState,
    val contentFeed: ContentFeed?,
    val navModule: NavModule,
    val data: List<NewsListViewModel.NewsListItem>,
    val contentLoader: NavModuleContentLoader,
    val adFree: Boolean,
    val timeMillis: Long,
    val taboolaHomePageData: TaboolaUtils.Hp4uData?
) : SavedState
