package com.alravik.android.news.features.article.livepost

import android.content.Context

import androidx.compose.runtime.Composable

import com.alravik.android.news.features.article.ArticleViewComposeViewHolder
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.articleitems.LivePostHeaderArticleItem

class LivePostHeaderViewHolder(context: Context) :
    ArticleViewComposeViewHolder(context) {

    /**
     * Only a LivePostHeaderArticleItem is drawn. Any other item leaves this composable empty.
     */
    @Composable
    override fun Content(data: ArticleViewModel.ArticleItem, index: Int) {
        if (data is LivePostHeaderArticleItem) {
            LivePostHeaderContent(data)
        }
    }
}
