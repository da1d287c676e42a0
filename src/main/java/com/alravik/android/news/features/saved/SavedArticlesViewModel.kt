package com.alravik.android.news.features.saved

import android.app.Activity
import android.util.Log

import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.simple_news.SimpleNewsListViewModel
import com.alravik.android.subscriptions.SubscriptionManager

import java.util.Queue

//initialize with list of content, then enforce new list to construct a new viewModel
class SavedArticlesViewModel(context: Activity, contents: List<Content>) : SimpleNewsListViewModel(context) {

    // ViewModel contract
    /**
     * retrieve list of items for adapter data
     * @return List of NewsListItem
     */
    override val newsListItems: MutableList<NewsListViewModel.NewsListItem> = assembleNewsItemsList(contents)

    /**
     * Create an array filled with News List Objects for the Recycler View to consume.
     * This is an array of ContentData Objects along with AdData Objects that cuts across all
     * rows in the Recycler View.
     *
     * @return List of News List Objects
     */
    private fun assembleNewsItemsList(contents: List<Content>): MutableList<NewsListViewModel.NewsListItem> {
        // Ads are placed after every AD_FREQUENCY articles but never before the first. For
        // example, 7 articles give 1 ad (8 items), 10 give 2 ads (12 items), and 0 give none.
        val newsListItems = ArrayList<NewsListViewModel.NewsListItem>()
        var articleCount = 0
        var adCount = 0

        val allContent: Queue<Content>? = FrontUtilities.createContentQueue(contents, false)

        // Ad-free subscribers get only content rows.
        val hasAdFree = SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
        Log.d("TAG", "savedArticles viewModel assembleNewsItemsList: " + contents.size)

        // Start looping through the content and put an ad every AD_FREQUENCY articles.
        while (allContent!!.size > 0) {
            if (!hasAdFree) {
                // This check runs before the next article is taken, so the ad goes after the 5th,
                // 10th and later articles, not at the top.
                if (articleCount > 0 && articleCount % Constants.AD_FREQUENCY == 0) {
                    // inject the ad
                    val adData = NewsListViewModel.NewsListAdItem(
                        3,
                        adCount++,
                        Constants.AD_CST,
                        Constants.AD_SSTS
                    )
                    newsListItems.add(adData)
                }
            }

            val cachedContent: Content? = allContent.poll()

            // Null entries from the queue are skipped and not counted toward ad spacing.
            if (cachedContent != null) {
                val newsListItem = NewsListViewModel.NewsListContentItem(
                    getContentViewType(cachedContent),
                    cachedContent
                )

                newsListItems.add(newsListItem)
                articleCount++
            }
        }
        //Hack for edge case where number of articles is an even multiple of ads freq.
        if (!hasAdFree ) {
            // The loop ends without placing the ad owed after the last block of AD_FREQUENCY
            // articles. This adds it, so there are exactly articleCount / AD_FREQUENCY ads, which
            // SavedArticlesFragment.onResume relies on.
            if( articleCount > 0 && articleCount % Constants.AD_FREQUENCY == 0) {
                val adData = NewsListViewModel.NewsListAdItem(
                    3,
                    adCount,
                    Constants.AD_CST,
                    Constants.AD_SSTS
                )
                newsListItems.add(adData)
            }
        }


        Log.d("TAG", "assembleNewsItemsList: savedArticles newsListItems size: " + newsListItems.size)
        return newsListItems
    }

    class Constants {
        companion object {
            /**
             * SavedArticlesFragment also uses AD_FREQUENCY to predict the item count, so changing
             * it changes both places.
             */
            const val AD_FREQUENCY = 5 // Inject an ad every 5 articles
            const val AD_CST = "saved/main"
            const val AD_SSTS = "saved"
        }
    }
}
