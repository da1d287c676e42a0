/*
 * Carries a live post's date, headline, byline and coverage status as one immutable article item,
 * compared by these values.
 */
package com.alravik.android.news.features.article.articleitems

import com.alravik.android.livecoverage.ui.LiveCoverageStatus
import com.alravik.android.news.features.article.ArticleViewModel
import java.util.Date

data class LivePostHeaderArticleItem(
    val timeStamp: Date,
    val headline: String,
    val byline: String,
    val coverageStatus: LiveCoverageStatus
) : ArticleViewModel.ArticleItem(35)
