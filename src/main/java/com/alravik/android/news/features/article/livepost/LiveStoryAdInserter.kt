/*
 * Adds ad items to the item list of a live story, working in place. The first pass walks the
 * items, counts the characters of paragraph text, and records each ad together with the item it
 * should follow. The second pass inserts the ads, so indexes do not shift during the walk. A null
 * AdConfiguration leaves the list unchanged.
 */
package com.alravik.android.news.features.article.livepost

import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.article.PhoneArticleViewModel
import com.alravik.android.news.features.article.articleitems.LivePostFooterArticleItem
import com.alravik.android.news.features.article.articleitems.LivePostHeaderArticleItem

class LiveStoryAdInserter(private val adConfiguration: AdConfiguration?) {

    companion object {
        private const val BRANDED_CONTENT_POSITION = "livestory_native-article_link"
        private const val ARTICLE_BANNER_BOTTOM_POSITION = "livestory_article_banner_bottom"
    }

    fun insertAds(articleItems: MutableList<ArticleViewModel.ArticleItem>) {

        adConfiguration?.let { adConfig ->
            val adsToInsert = mutableListOf<Pair<ArticleViewModel.ArticleItem, ArticleViewModel.ArticleItem>>()

            var textCounter = 0
            var brandedContentInserted = false
            var articleBannerCounter = 0
            var adIndex = 1
            var livePostFooter = 0
            articleItems.forEachIndexed { index, item ->
                val nextItem = articleItems.getOrNull(index + 1)
                // 103: paragraph text items
                if (item is PhoneArticleViewModel.TextItem && item.itemViewType == 103) {
                    textCounter += item.strippedText.length
                }
                // Inserted once, after the first item where the text count passes the threshold,
                // the list ends, or a new post header comes next. It is skipped while the next
                // item is an AssetItem.
                if (!brandedContentInserted && ((textCounter > adConfig.liveStoryBrandedContentCharacterCount) || nextItem == null || nextItem is LivePostHeaderArticleItem)
                    && nextItem !is PhoneArticleViewModel.AssetItem) {
                    adsToInsert.add(ArticleViewModel.AdItem(7, BRANDED_CONTENT_POSITION, -1, false) to item)
                    brandedContentInserted = true
                }

                if (brandedContentInserted) {
                    if (item is LivePostFooterArticleItem) {
                        ++livePostFooter
                        // A bottom banner goes after a footer once the text since the last banner
                        // passes the threshold, or at the fourth footer since the last banner.
                        // Both counters reset, and adIndex counts up from 1.
                        if (articleBannerCounter > adConfig.liveStoryBottomAdCharacterCount || livePostFooter == 4) {
                            adsToInsert.add(ArticleViewModel.AdItem(102, ARTICLE_BANNER_BOTTOM_POSITION,
                                adIndex, false) to item)
                            ++adIndex
                            articleBannerCounter = 0
                            livePostFooter = 0
                        }
                    } else if (item is PhoneArticleViewModel.TextItem && item.itemViewType == 103) {
                        articleBannerCounter += item.strippedText.length
                    }
                }
            }

            // indexOf finds the first equal item. Two ads anchored to the same item both go at
            // index+1, so the later one ends up first. If the branded ad and a banner both follow
            // footer F, the order is F, banner, branded.
            adsToInsert.forEach { insert ->
                val indexOfItem = articleItems.indexOf(insert.second)
                if (indexOfItem > -1) {
                    articleItems.add(indexOfItem + 1, insert.first)
                }
            }
        }
    }
}
