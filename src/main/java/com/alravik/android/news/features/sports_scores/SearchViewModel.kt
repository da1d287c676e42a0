/*
 * Builds the row list for a search screen: an optional section-search row at the top, a
 * content-header row after it, then result items with ad rows at a fixed interval. setSections
 * inserts, updates or removes the section row and returns a code saying which, while addContent
 * appends results to the same newsListItems list. Both find special rows by scanning for their
 * view type, so each is expected at most once. addContent only adds the header when the section
 * row already exists, so the order of the two calls decides whether a header appears.
 */
package com.alravik.android.news.features.sports_scores

import android.app.Activity
import com.alravik.android.configuration.entities.SearchConfig
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListAdItem
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListContentItem
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListItem
import com.alravik.android.news.features.base.simple_news.SimpleNewsListViewModel
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.subscriptions.SubscriptionManager

class SearchViewModel(context: Activity) : SimpleNewsListViewModel(context) {
    /**
     * Shared by addContent and setSections, which edit it in place; positions from
     * getPositionFromViewType are indexes into it.
     */
    override val newsListItems = mutableListOf<NewsListItem>()

    class SectionSearchResultsCodes {
        companion object {
            const val REMOVED = 0
            const val CHANGED = 1
            const val INSERTED = 2
            const val NO_CHANGE = 3
        }
    }

    class Constants {
        companion object {
            const val AD_CST = "search/main"
            const val AD_SSTS = "search"
        }
    }

    /**
     * View types of the two non-content rows, found by position through getPositionFromViewType.
     */
    class ViewTypes {
        companion object {
            const val VIEW_TYPE_SECTION_SEARCH = 100
            const val VIEW_TYPE_CONTENT_HEADER = 101
        }
    }

    /**
     * sections is a var so setSections can swap the list on the existing row instead of replacing
     * the row.
     */
    class SectionSearchNewsListItem(var sections: List<NavModule>) :
        NewsListItem(ViewTypes.VIEW_TYPE_SECTION_SEARCH)

    /**
     * Read once at construction; a null config gives adInterval 0, which turns ads off.
     */
    val searchConfig: SearchConfig? = ApplicationConfiguration.getAppConfig(context).searchConfig

    fun addContent(contents: List<Content>) {
        // An empty batch leaves newsListItems untouched, header included.
        if (contents.isEmpty()) return
        val sectionSearchPosition = sectionSearchPosition
        // The header goes right after the section row, only when that row exists and no header was
        // added before.
        if (sectionSearchPosition > -1 && contentHeaderPosition == -1)
            newsListItems.add(sectionSearchPosition + 1, NewsListItem(ViewTypes.VIEW_TYPE_CONTENT_HEADER))
        val contentQueue = FrontUtilities.createContentQueue(contents, false)
        // Counts start from the items already in the list rather than zero, so the ad spacing
        // carries on across calls.
        var numberOfContentItems = getCurrentContentCount()
        var numberOfAdItems = getCurrentAdCount()
        val adInterval = searchConfig?.adInterval ?: 0
        // Ad-free users and adInterval 0 skip every ad; the 0 check also keeps the modulo below
        // from dividing by zero.
        var allAdsDirected = SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id) || adInterval == 0
        while (contentQueue.size > 0) {
            // An ad goes before each item once the count of earlier items is a positive multiple
            // of adInterval, unless the list already ends with an ad. With adInterval 4 and an
            // empty list, 9 items get ads before items 5 and 9.
            if (!allAdsDirected && numberOfContentItems > 0 && numberOfContentItems % adInterval == 0 &&
                newsListItems.lastOrNull() !is NewsListAdItem) {
                // numberOfAdItems is passed as the running ad count and raised after each ad.
                newsListItems.add(NewsListAdItem(
                    3,
                    numberOfAdItems,
                    Constants.AD_CST,
                    Constants.AD_SSTS))
                numberOfAdItems++
            }
            val content = contentQueue.poll()
            if (content != null) {
                newsListItems.add(NewsListContentItem(getContentViewType(content), content)).also { numberOfContentItems++ }
            }
        }
        // A batch ending on a multiple of adInterval gets a trailing ad: with adInterval 4 and 8
        // items an ad follows item 8, and the lastOrNull check then stops the next call from
        // adding a second ad before item 9.
        if (!allAdsDirected && numberOfContentItems > 0 && numberOfContentItems % adInterval == 0) {
            newsListItems.add(NewsListAdItem(
                3,
                numberOfAdItems,
                Constants.AD_CST,
                Constants.AD_SSTS))
        }
    }

    // Returns one of the SectionSearchResultsCodes values.
    fun setSections(sections: List<NavModule>): Int {
        // Four cases, by whether sections is empty and whether the section row exists: remove,
        // nothing, update in place, or insert.
        val sectionSearchPosition = sectionSearchPosition
        val newsListItems = newsListItems
        if (sections.isEmpty() && sectionSearchPosition > -1) {
            newsListItems.removeAt(sectionSearchPosition)
            return SectionSearchResultsCodes.REMOVED
        }
        if (sections.isEmpty() && sectionSearchPosition == -1)
            return SectionSearchResultsCodes.NO_CHANGE
        if (!sections.isEmpty() && sectionSearchPosition > -1) {
            // The row with VIEW_TYPE_SECTION_SEARCH is taken to be a SectionSearchNewsListItem;
            // another row of that type would fail this cast.
            val sectionSearchNewsListItem = newsListItems[sectionSearchPosition] as SectionSearchNewsListItem
            sectionSearchNewsListItem.sections = sections
            return SectionSearchResultsCodes.CHANGED
        }
        // Index 0 shifts every other row down by one.
        newsListItems.add(0, SectionSearchNewsListItem(sections))
        return SectionSearchResultsCodes.INSERTED
    }

    val sectionSearchPosition: Int
        get() = getPositionFromViewType(ViewTypes.VIEW_TYPE_SECTION_SEARCH)
    private val contentHeaderPosition: Int
        get() = getPositionFromViewType(ViewTypes.VIEW_TYPE_CONTENT_HEADER)

    /**
     * Linear scan returning the first index with viewType, or -1 when none matches; callers test
     * -1 for absence.
     */
    private fun getPositionFromViewType(viewType: Int): Int {
        var position = -1
        val newsListItems = newsListItems
        for (i in 0 until newsListItems.size) {
            if (newsListItems[i].viewType == viewType) {
                position = i
                break
            }
        }
        return position
    }
}
