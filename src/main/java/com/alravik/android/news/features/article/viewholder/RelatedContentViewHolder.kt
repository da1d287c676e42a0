/*
 * Binds a related content entry, showing it as an article for text content and as an asset for any
 * other content type.
 */
package com.alravik.android.news.features.article.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Asset
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.view.RelatedContentView

class RelatedContentViewHolder (private val relatedContentView: RelatedContentView) : RecyclerView.ViewHolder(relatedContentView) {

    fun bind(relatedContentItem: ArticleViewModel.RelatedContentItem,
             clickListener: RelatedContentView.RelatedContentClickListener) {
        // The listener is set again on each bind so a recycled view reports clicks to the current
        // listener.
        relatedContentView.setClickListener(clickListener)

        // The cast follows this check: TEXT content must be an Article and any other content an
        // Asset, or a ClassCastException is thrown.
        if (relatedContentItem.relatedContent.contentType === Content.ContentType.TEXT) {
            relatedContentView.setArticle(relatedContentItem.relatedContent as Article, bindingAdapterPosition)
        } else {
            relatedContentView.setAsset(relatedContentItem.relatedContent as Asset, bindingAdapterPosition)
        }
    }
}
