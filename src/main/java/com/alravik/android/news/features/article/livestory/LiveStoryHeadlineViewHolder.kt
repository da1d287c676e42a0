/*
 * Renders a live story headline inside an article view holder by handing the matching list item's
 * fields to LiveStoryHeadlineContent. The coverage status, headline, authors, publication name and
 * time stamp are passed by position, so their order must match that function's parameters.
 */
package com.alravik.android.news.features.article.livestory

import android.content.Context
import androidx.compose.runtime.Composable
import com.alravik.android.news.features.article.ArticleViewComposeViewHolder
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.articleitems.LiveStoryHeadlineArticleItem

class LiveStoryHeadlineViewHolder(context: Context) : ArticleViewComposeViewHolder(context) {
    @Composable
    override fun Content(data: ArticleViewModel.ArticleItem, index: Int) {
        // The as? cast yields null for any other item type, so those items draw nothing instead of
        // throwing.
        val articleItem = data as? LiveStoryHeadlineArticleItem
        if (articleItem == null) return

        LiveStoryHeadlineContent(
            articleItem.coverageStatus,
            articleItem.headline,
            articleItem.authors,
            articleItem.publicationName,
            articleItem.timeStamp
        )
    }
}
