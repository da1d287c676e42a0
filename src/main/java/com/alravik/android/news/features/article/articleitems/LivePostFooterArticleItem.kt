/*
 * Wraps a live post, an expandable flag, a share URL and nested article items as one article item;
 * equality compares all four fields.
 */
package com.alravik.android.news.features.article.articleitems

import com.alravik.android.content.news.articles.entities.LivePostArticle
import com.alravik.android.news.features.article.ArticleViewModel

data class LivePostFooterArticleItem(
    val livePost: LivePostArticle,
    val expandable: Boolean,
    val shareUrl: String,
    val expandableItems: List<ArticleViewModel.ArticleItem>
) : ArticleViewModel.ArticleItem(36)
