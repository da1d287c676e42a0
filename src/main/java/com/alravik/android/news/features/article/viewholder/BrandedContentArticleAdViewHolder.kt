/*
 * Hides the ad slot for branded content and otherwise falls back to the standard ad binding of
 * ArticleAdapter.AdViewHolder.
 */
package com.alravik.android.news.features.article.viewholder

import android.view.View

import com.alravik.android.news.features.article.ArticleAdapter
import com.alravik.android.news.features.article.ArticleViewModel

class BrandedContentArticleAdViewHolder(private val isBrandedContent: Boolean, itemView: View)
    : ArticleAdapter.AdViewHolder(itemView) {

    override fun bind(adItem: ArticleViewModel.AdItem,
                      positionToAdViewMap: Map<ArticleViewModel.ArticleItem, View?>,
                      adRequester: ArticleAdapter.AdViewHolder.AdRequester,
                      isBrandedContent: Boolean) {
        // The flag given at construction decides the branch; the isBrandedContent argument is only
        // forwarded to the parent bind.
        if (!this.isBrandedContent) {
            super.bind(adItem, positionToAdViewMap, adRequester, isBrandedContent)
            return
        }
        adView.visibility = View.GONE
    }
}
