/*
 * Renders a live post footer by passing the item's share URL, expand flags and post id to
 * LivePostFooterContent. Expand and collapse are reported to the LivePostToggler with true or
 * false for that post.
 */
package com.alravik.android.news.features.article.livepost

import android.content.Context

import androidx.compose.runtime.Composable

import com.alravik.android.news.features.article.ArticleViewComposeViewHolder
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.articleitems.LivePostFooterArticleItem
import com.alravik.android.news.features.article.view.LiveStory

class LivePostFooterViewHolder(private val postToggler: LiveStory.LivePostToggler, context: Context) :
    ArticleViewComposeViewHolder(context) {

    @Composable
    override fun Content(data: ArticleViewModel.ArticleItem, index: Int) {
        // Any item that is not a LivePostFooterArticleItem draws nothing.
        if (data is LivePostFooterArticleItem) {
            LivePostFooterContent(data.shareUrl, data.expandable, data.livePost.expanded,
                onExpand = { postToggler.toggleLivePost(data.livePost, true) },
                onCollapse = { postToggler.toggleLivePost(data.livePost, false)},
                data.livePost.id)
        }
    }
}
