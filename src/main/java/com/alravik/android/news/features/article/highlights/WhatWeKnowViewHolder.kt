package com.alravik.android.news.features.article.highlights

import android.content.Context
import androidx.compose.runtime.Composable
import com.alravik.android.news.features.article.ArticleViewComposeViewHolder
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.articleitems.WhatWeKnowArticleItem

class WhatWeKnowViewHolder(context: Context) : ArticleViewComposeViewHolder(context) {
    @Composable
    override fun Content(data: ArticleViewModel.ArticleItem, index: Int) {
        // Other item types render nothing here. Only a WhatWeKnowArticleItem supplies the
        // highlights passed to the composable.
        if (data is WhatWeKnowArticleItem) {
            WhatWeKnowContent(data.storyHighlights)
        }
    }
}
