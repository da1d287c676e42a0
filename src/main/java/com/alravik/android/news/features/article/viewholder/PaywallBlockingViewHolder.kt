/*
 * Fills a blocking paywall row from a BlockingPaywallItem, choosing a position label from its
 * premium state and handing the mapped view model and the interaction handler to
 * PaywallViewBlocking.
 */
package com.alravik.android.news.features.article.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.configuration.entities.FireflyConfig
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.base.view.PaywallView
import com.alravik.android.news.features.base.view.PaywallViewBlocking
import com.alravik.android.subscriptions.SubscriptionManager

class PaywallBlockingViewHolder(private val paywallViewBlocking: PaywallViewBlocking)
    : RecyclerView.ViewHolder(paywallViewBlocking) {

    fun bind(blockingPaywallItem: ArticleViewModel.BlockingPaywallItem,
             paywallViewInteractionHandler: PaywallView.InteractionHandler,
             fireflyConfig: FireflyConfig, article: Article) {
        // Premium blocks get "paywall-premium"; every other block gets "articleRoadblockMetered".
        val position = if (blockingPaywallItem.isPremiumBlock) "paywall-premium" else "articleRoadblockMetered"

        // Login state is read from SubscriptionManager on each bind, so a rebind reflects a
        // sign-in that happened since the previous one.
        paywallViewBlocking.setData(PaywallViewBlocking.ViewModel.Mapper.map(
                blockingPaywallItem.hiddenParagraphValue,
                fireflyConfig,
                SubscriptionManager.isLoggedIn(itemView.context),
                "articlesnippet",
                blockingPaywallItem.isPremiumBlock,
                itemView.context,
                position,
                article.contentType.toString()
        ))

        // A recycled holder receives the current handler on every bind.
        paywallViewBlocking.setInteractionHandler(paywallViewInteractionHandler)
    }
}
