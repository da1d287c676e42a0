/*
 * Carries a live story's coverage status, plus an optional headline, authors, publication name and
 * a timestamp held as a string, as one article item.
 */
package com.alravik.android.news.features.article.articleitems

import com.alravik.android.livecoverage.ui.LiveCoverageStatus
import com.alravik.android.news.features.article.ArticleViewModel

data class LiveStoryHeadlineArticleItem(
    val coverageStatus: LiveCoverageStatus,
    val headline: String?,
    val authors: String?,
    val publicationName: String?,
    val timeStamp: String?
) : ArticleViewModel.ArticleItem(39)
