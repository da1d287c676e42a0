/*
 * Wraps a list of story highlight strings as one article item.
 */
package com.alravik.android.news.features.article.articleitems

import com.alravik.android.news.features.article.ArticleViewModel

data class WhatWeKnowArticleItem(val storyHighlights: List<String>) : ArticleViewModel.ArticleItem(40)
