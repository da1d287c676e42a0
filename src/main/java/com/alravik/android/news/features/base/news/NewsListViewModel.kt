/*
 * Defines the row model of a news list. A subclass of the abstract view model supplies
 * newsListItems and may override rebuild to recompute it, and itemCount follows that list. Each
 * row derives from NewsListItem, whose viewType tags its kind. The row kinds range from article
 * rows to personalized modules, branded sections, Taboola slots and ads. Several of them carry var
 * fields that callers change after creation.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.news.features.base.news.modules.model.TrendingTopicContent
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig

abstract class NewsListViewModel(val context: Context) {

    /**
     * Ordered rows of the list, each tagged with the viewType from its NewsListItem base.
     */
    abstract val newsListItems: List<NewsListItem>

    /**
     * Recomputed on every read, so each access reads newsListItems and reflects any rebuilt list.
     */
    val itemCount: Int
        get() = newsListItems.size

    /**
     * The default does nothing, so a subclass that does not override it leaves newsListItems as it
     * was.
     */
    open fun rebuild() {
        //For Subclass-to-handle
    }

    /**
     * Article row that wraps one Content with optional headline, image and section overrides, each
     * null when not given.
     */
    open class NewsListContentItem(

            viewType: Int,
            var content: com.alravik.android.content.news.articles.entities.Content,
            var bigHeadline: String? = null,
            var frontHeadline: String? = null,
            var promoImage: Image? = null,
            var sectionType: SectionType? = null
    ) : NewsListItem(viewType) {

        /**
         * Not a constructor parameter, so it is false on every new row until a caller sets it.
         */
        var isBigStoryArticle = false
    }

    /**
     * Personalized module row whose MutableList fields default to new empty lists for each
     * instance, so rows never share them.
     */
    open class NewsListPersonalizedContentItem(
            viewType: Int,
            val config: PersonalizeModuleConfig,
            val feedContentIds: Set<String>,
            val refresh: Boolean,
            var shimmer: Boolean,
            val navModuleName: String,
            val cst: String?,
            var sectionList: Array<com.alravik.android.content.news.articles.entities.Content>? = null,
            val followableTopicConfig: FollowableTopicConfig? = null,
            val content: MutableList<com.alravik.android.content.news.articles.entities.Content> = arrayListOf(),
            val contentsPremium: MutableList<com.alravik.android.content.news.articles.entities.Content> = arrayListOf(),
            val trendingTopicsContent: MutableList<TrendingTopicContent> = arrayListOf(),
            val itemTypes: MutableList<Int> = arrayListOf(),
            var isAsyncDataCalled: Boolean = false,
            var gupUserBucketSyncChangeHandled: Boolean = true

    ) : NewsListItem(viewType) {

        /**
         * Same effect as assigning the public isAsyncDataCalled var directly.
         */
        fun asyncDataCalled(called: Boolean) {
            isAsyncDataCalled = called
        }

        /**
         * Same effect as assigning the public shimmer var directly.
         */
        fun updateShimmer(shimmer: Boolean) {
            this.shimmer = shimmer
        }
    }

    /**
     * Passes null for bigHeadline, frontHeadline and promoImage, so only content and sectionType
     * are kept.
     */
    open class LoadMoreNewsListContentItem(
            viewType: Int,
            content: com.alravik.android.content.news.articles.entities.Content,
            sectionType: SectionType? = null
    ) : NewsListContentItem(viewType, content, null, null, null, sectionType)

    open class BrandedContentItem(viewType: Int,
                                  val sectionUrl: String?,
                                  val sectionCst: String?,
                                  val sectionSsts: com.alravik.android.content.news.articles.entities.Classification?) : NewsListItem(viewType)


    /**
     * viewType is a var, so a row's kind can change after creation.
     */
    open class NewsListItem(var viewType: Int) {

        var isParamount: Boolean = false
        /**
         * Starts at -1, a value no real size takes, until a caller assigns it.
         */
        var itemsSize: Int = -1
    }

    /**
     * The two nested subclasses fix viewType to the mid or bottom constant from
     * PhoneSectionNewsListViewModel.ViewTypes.
     */
    open class NewsListTaboolaItem(viewType: Int) : NewsListItem(viewType) {

        class NewsListTaboolaItemMid : NewsListTaboolaItem(PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_TABOOLA_MID)

        class NewsListTaboolaItemBottom : NewsListTaboolaItem(PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_TABOOLA_BOTTOM)
    }

    open class NewsListAdItem(viewType: Int,
                              val adCount: Int,
                              val cst: String?,
                              val ssts: String?) : NewsListItem(viewType)
}
