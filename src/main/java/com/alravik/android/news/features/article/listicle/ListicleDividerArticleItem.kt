/*
 * Declares the listicle divider entry as a single shared ArticleItem built with 30.
 */
package com.alravik.android.news.features.article.listicle

import com.alravik.android.news.features.article.ArticleViewModel

object ListicleDividerArticleItem : ArticleViewModel.ArticleItem(30)
