/*
 * Builds the row list once, at construction, from the given stories. Each story becomes a content
 * row with the view type getContentViewType picks for it. When ads apply, ad rows are inserted
 * before some stories, each with the next ad index counting from 0 and the mytopics targeting
 * constants.
 */
package com.alravik.android.news.features.my_topics

import android.app.Activity
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.simple_news.SimpleNewsListViewModel
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.subscriptions.SubscriptionManager

/**
 * The rows of a topics list: the stories in order, with an ad after every followTopicsAdInterval
 * stories (from the app config) when ads are enabled and the reader is not ad-free.
 */
class TopicsContentViewModel(
    context: Activity,
    contents: List<Content>,
    adsEnabled: Boolean
) : SimpleNewsListViewModel(context) {

    override val newsListItems: MutableList<NewsListViewModel.NewsListItem> =
        assembleNewsListItems(contents, adsEnabled)

    private fun assembleNewsListItems(contents: List<Content>, adsEnabled: Boolean): MutableList<NewsListViewModel.NewsListItem> {
        val items = ArrayList<NewsListViewModel.NewsListItem>()
        val adInterval = ApplicationConfiguration.getAppConfig(context).followTopicsAdInterval
        // Ads need the flag, a positive interval and no ad-free access. The positive interval also
        // keeps the modulo below from dividing by zero.
        val showAds = adsEnabled && adInterval > 0 &&
            !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
        var adCount = 0
        // With interval 3 and seven stories, ads go before the stories at index 3 and 6, with ad
        // indexes 0 and 1. Index 0 is skipped, so the list never starts with an ad.
        contents.forEachIndexed { index, content ->
            if (showAds && index > 0 && index % adInterval == 0) {
                items.add(NewsListViewModel.NewsListAdItem(SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_AD, adCount++, AD_CST, AD_SSTS))
            }
            items.add(NewsListViewModel.NewsListContentItem(getContentViewType(content), content))
        }
        return items
    }

    companion object {
        const val AD_CST = "mytopics/main"
        const val AD_SSTS = "mytopics"
    }
}
