/*
 * Defines the shared base for section front view models and the list item types those fronts
 * display. At construction it looks up the section's front config and adaptive config, and uses
 * the front config to fetch personalized module configs. Subclasses supply the concrete item list
 * and position lookups. The shared methods scan that list to find ad positions and collect the
 * content ids already loaded from the main feed and the section modules. Premium hero items start
 * their own asset search when built, and share a static exclusion set so later premium items avoid
 * content already shown.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.configuration.entities.FrontConfig
import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.configuration.targeted_config.Template
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.determineSiteCode
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.content.news.articles.loadAssetSearch
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.front.modules.personalization.getCurrentPersonalizedModules
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity.OnTopicFollowListener
import com.google.android.gms.ads.AdSize
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet

abstract class SectionNewsListViewModel constructor(
    context: Context,
    contentFeed: ContentFeed,
    navModule: NavModule,
    isWideScreen: Boolean,
    currentModule: NavModule?,
    val personalizeModuleConfigRepository: PersonalizeModuleConfigRepository
) : NewsListViewModel(context) {
    /**
     * Names of the two nav modules that get the screen-specific front config when shown on a wide
     * screen.
     */
    companion object {
        const val NAV_MODULE_PHOTOS_NAME = "news_photos"
        const val NAV_MODULE_VIDEOS_NAME = "news_videos"
    }
    val navModule = navModule
    /**
     * Supplied by subclasses; getPositionFromAdCount scans this list in order.
     */
    abstract override val newsListItems: MutableList<NewsListItem>
    val personalizeModuleConfigs: List<PersonalizeModuleConfig>
    val isBigStoryOn: Boolean
    val cst = contentFeed.sectionCst
    val ssts = Utils.getCategory(contentFeed.ssts)
    /**
     * Null whenever currentModule is null. The screen-specific map is chosen with true only when
     * the screen is wide and the module is photos or videos, so a wide news_photos front uses a
     * different map than a phone one.
     */
    val frontConfig: FrontConfig? = if (currentModule != null) {
        val isTabletNewsPhotosVideos = isWideScreen &&
            (navModule.name == NAV_MODULE_PHOTOS_NAME || navModule.name == NAV_MODULE_VIDEOS_NAME)
        ApplicationConfiguration.getAppConfig(context)
            .getFrontConfigsByScreen(isTabletNewsPhotosVideos)[navModule.name]
    } else null
    /**
     * Read from a separate adaptive config map, keyed by the same module name and also null
     * without currentModule.
     */
    val frontConfigAdaptive: FrontConfig? = if (currentModule != null) {
        ApplicationConfiguration.getAppConfig(context).frontConfigsAdaptive[navModule.name]
    } else null

    /**
     * This block runs after the property initializers above it, so frontConfig is already set when
     * personalizeModuleConfigs reads its count.
     */
    init {
        isBigStoryOn = contentFeed.isBigStoryOn

        // A missing front config asks for zero personalized modules rather than failing.
        personalizeModuleConfigs = getCurrentPersonalizedModules(
                context,
                navModule,
                frontConfig?.personalizedModuleCount ?: 0,
                personalizeModuleConfigRepository
        )
    }

    abstract fun getPositionFromFrontElementType(type: FrontElementType): Int
    abstract fun getEnhancedFeedbackPosition(): Int
    abstract fun getScrollTopPosition(): Int
    abstract fun getSavedArticlesPosition(): Int
    abstract fun getBrandedContentTilePosition(): Int
    abstract fun containsVideo(): Boolean

    /**
     * Get the position of the ad matching the given adCount
     */
    fun getPositionFromAdCount(adCount: Int): Int {
        // Linear scan that returns the first ad item whose adCount matches, so duplicate adCounts
        // resolve to the earliest index.
        for ((index,item) in newsListItems.withIndex()) {
            if (item is SectionNewsListAdItem && item.adCount == adCount) {
                return index
            }
        }
        // Returned when no ad item carries that count, including when the list is empty.
        return -1
    }

    /**
     * Get all currently loaded content ids shown on the front, taken from the main feed
     * and from the section modules of the front.
     * @param navModuleContentLoader Used for when determining feed source ids
     *
     * @return [Set] A set of content ids currently loaded on the front
     *
     */
    fun getVisibleContentIds(navModuleContentLoader: NavModuleContentLoader): Set<String> {
        // Return empty set when it is For You front
        if(FrontUtilities.isForYouFront(navModule)) return emptySet()

        // A set, so an id that appears in both the main feed and a section module is kept once.
        val contentIds = HashSet<String>()
        // When there is no main feed, only section module ids are collected.
        navModuleContentLoader.mainFeed?.let { mainFeed ->
            mainFeed.contents.forEach { content -> contentIds.add(content.id) }
        }

        // Adding content ids of all the section related modules being shown on the front
        frontConfig?.moduleConfigs?.forEach { moduleConfig ->
            if(moduleConfig.type.isSectionType) {
                // The local section is counted only when its state is LOCAL. return@forEach skips
                // just this module and moves on to the next one.
                if(moduleConfig.type == FrontElementType.SECTION_LOCAL &&
                    FrontUtilities.getLocalSectionState(context, navModuleContentLoader) != FrontUtilities.LocalSectionState.LOCAL) return@forEach

                addSectionContentIds(contentIds, navModuleContentLoader, moduleConfig)
            }
        }

        return contentIds
    }

    /**
     * Add the section ids present to the given content id list
     * @param contentIds List of ids to which ids will be added
     * @param contentLoader Used for when determining feed source ids
     */
    private fun addSectionContentIds(contentIds: MutableSet<String>, contentLoader: NavModuleContentLoader, moduleConfig: FrontModuleConfig) {
        // The module type is mapped to the section type that keys the loader's secondary feeds; a
        // module without a loaded feed adds nothing.
        val sectionType = moduleConfig.type.toSectionType()
        if(contentLoader.getSecondaryFeed(sectionType) != null) {
            contentLoader.getSecondaryFeed(sectionType)?.contents?.let { contents ->
                for (i in 0 until moduleConfig.itemCount) {
                    // Takes at most itemCount ids from the start of the feed. For example,
                    // itemCount 5 against a feed of 3 adds 3, and itemCount 0 adds none.
                    if (i >= contents.size) break
                    val item = contents[i]
                    contentIds.add(item.id)
                }
            }
        }
    }

    /**
     * Forwards both follow events unchanged to the chained listener when one is given, and does
     * nothing otherwise. It is open so subclasses can add their own handling and still call
     * through.
     */
    open class FollowListener(val chainedListener: OnTopicFollowListener?) : OnTopicFollowListener {
        override fun onTopicFollowed(topicId: String, topicName: String) {
            if (chainedListener != null) {
                chainedListener.onTopicFollowed(topicId, topicName)
            }
        }

        override fun onTopicUnfollowed(
            topicId: String,
            topicName: String,
            oldIndex: Int,
            oldFollowState: Int
        ) {
            if (chainedListener != null) {
                chainedListener.onTopicUnfollowed(topicId, topicName, oldIndex, oldFollowState)
            }
        }
    }

    /**
     * With no argument, the returned listener ignores both events.
     */
    fun getFollowListener(chainedListener: OnTopicFollowListener? = null): OnTopicFollowListener {
        return FollowListener(chainedListener)
    }

    open class ConfigurableViewItem(viewType: Int, val template: Template.ConfigurableView) : NewsListItem(viewType)

    open class NewsListHeaderItem(viewType: Int, val label: String) : NewsListItem(viewType)

    /**
     * Passes null in the slot where the big story item passes its bigHeadline. extraHeroContent is
     * mutable so it can be replaced after construction.
     */
    open class NewsListHeroContentItem(viewType: Int, content: Content, frontHeadline: String?,
                                  promoImage: Image?, val heroSpikesEnabled: Boolean,
                                  val isTallHero: Boolean, val isSingleColumn: Boolean,
                                  var extraHeroContent: List<Content>?) :
            NewsListContentItem(viewType, content, null, frontHeadline, promoImage)

    /**
     * Builds itself from the given content and then, in init, searches for premium text assets.
     * When results arrive it swaps its content for one of them and calls updateView so the view
     * can redraw.
     */
    class NewsListPremiumContentItem(viewType: Int, content: Content, frontHeadline: String? = null,
                                  promoImage: Image? = null, heroSpikesEnabled: Boolean,
                                  isTallHero: Boolean, isSingleColumn: Boolean,
                                  extraHeroContent: List<Content>? = null, context: Context,
                                  config: FrontModuleConfig,
                                  val excludeIds: List<String>,
                                  var updateView: () -> Unit = {}) :
            NewsListHeroContentItem(viewType, content, frontHeadline, promoImage,
                heroSpikesEnabled, isTallHero, isSingleColumn, extraHeroContent) {

        // Reads the item through ref for content and extraHeroContent, but calls updateView and
        // uses the exclusion set from the enclosing item directly.
        inner class Listener(item: NewsListPremiumContentItem) : ContentRetrievalListener<Array<Content?>> {
            var ref = WeakReference<NewsListPremiumContentItem>(item)
            override fun onResponse(response: Array<Content?>) {
                // Entries the search could not read arrive as nulls and are left out.
                val data = response.filterNotNull().toTypedArray()
                // After shuffling, one random result becomes the hero content and the rest, if
                // any, become extraHeroContent. With 4 results, 1 becomes content and 3 become
                // extras.
                if(data.isNotEmpty()) {
                    data.shuffle()
                    ref.get()?.content = data.first()
                    if (data.size > 1) ref.get()?.extraHeroContent = data.drop(1)
                    // The limit is checked before adding, so the set can pass 40 by one batch.
                    // With 38 ids and 5 new results, all 5 are added and the set reaches 43.
                    if (extraExcludeIds.size < limit) extraExcludeIds.addAll(data.map { it.id })
                }
                // Runs even when every entry was null or nothing came back, so the view refreshes
                // with its original content.
                updateView.invoke()
            }
            /**
             * Errors are only printed; updateView is not called and the item keeps its constructor
             * content.
             */
            override fun onError(e: Exception) {
                e.printStackTrace()
            }
        }

        init {
            // The caller's ids are merged into the shared set before the request is built, so this
            // search excludes them along with everything earlier premium items recorded.
            extraExcludeIds.addAll(excludeIds)
            // Asks for up to itemCount premium text assets from the last two days, preferring
            // fresh data over cache. The exclusion list is a snapshot taken at this moment.
            loadAssetSearch(
                    isProduction = ApiEnvironmentManager.isProduction(context),
                    originSiteCode = defaultSiteCode,
                    templateName = "asset_by_ssts",
                    parameters = SearchParameters(
                            size = config.itemCount,
                            siteCodes = listOf(determineSiteCode(defaultSiteCode)),
                            excludedAssets = extraExcludeIds.toList(),
                            dateRangeParameter = "2d",
                            contentTypes = listOf(Content.ContentType.TEXT.canonicalName),
                            byProductName = listOf("premium")
                    ),
                    cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
                    contentRetrievalListener = Listener(this)
            )

        }

        // Shared by every premium item in the process. Ids added by one item's results are
        // excluded from the searches of items built afterwards.
        companion object {
            const val limit: Int = 40
            var extraExcludeIds: MutableSet<String> = mutableSetOf()
        }
    }

    /**
     * Carries its own list of content items that go with the big story, alongside the bigHeadline
     * passed to the base.
     */
    open class NewsListBigStoryContentItem(viewType: Int, content: Content,
                                      bigHeadline: String?, frontHeadline: String?,
                                      promoImage: Image?, val isSingleColumn: Boolean,
                                      val bigStoryContentItems: List<NewsListContentItem>) :
            NewsListContentItem(viewType, content, bigHeadline, frontHeadline, promoImage)


    /**
     * visible is mutable and defaults to true, so the item can be hidden without being removed
     * from the list.
     */
    open class NewsListLocalContentItem(viewType: Int, content: Content,
                                   frontHeadline: String?,
                                   promoImage: Image?,
                                   sectionType: SectionType? = null,
                                   var visible : Boolean = true):
            NewsListContentItem(viewType, content, null, frontHeadline, promoImage, sectionType)

    open class NewsListSuggestedTopicsItem(viewType: Int, var itemCount: Int): NewsListItem(viewType)

    open class NewsListTopicsItem(viewType: Int,
                             var title: String,
                             var topics: List<SuggestedTopic>,
                             var itemCount: Int,
                             var featuredTopicsTag: String,
                             var seeAllText: String) : NewsListItem(viewType) {
        /**
         * Starts empty and is keyed by Int.
         */
        var contentList = HashMap<Int, Content>()
        /**
         * Read once from topics at construction; assigning a new topics list later leaves size
         * unchanged.
         */
        var size = topics.size
    }

    /**
     * viewed starts false for each new item.
     */
    open class CaughtUpItem(viewType: Int, var caughtUpCount: Int): NewsListItem(viewType) {
        var viewed = false
    }

    /**
     * Only allowHtmlInteraction, customTabEnabled, isDeepLink and isEdgeToEdge have defaults;
     * htmlUrl and padding are mutable. Like the caught-up item, viewed starts false.
     */
    open class NewsListOembedItem(viewType: Int,
                             val id: String?,
                             val contentId: String?,
                             val deeplinkUrl: String?,
                             val oembedHeight: Int?,
                             var htmlUrl: String?,
                             val allowHtmlInteraction: Boolean = false,
                             var padding: Int?,
                             val elevatedBorder: Boolean,
                             val customTabEnabled: Boolean = false,
                             val isDeepLink: Boolean = false,
                             val isEdgeToEdge: Boolean = true
    ) : NewsListItem(viewType) {
        var viewed = false
    }

    /**
     * Keeps its own position value and passes null for both headlines and the promo image.
     */
    open class NewsListPopularContentItem(viewType: Int, content: Content,
                                    sectionType: SectionType? = null,
                                    val position: Int) :
        NewsListContentItem(viewType, content, null, null, null, sectionType)

    /**
     * adCount, cst and ssts go to the base ad item, and getPositionFromAdCount matches on that
     * adCount. paramountMode and adSize are mutable, and adSize stays null unless it is given or
     * set later.
     */
    open class SectionNewsListAdItem(viewType: Int,
                                adCount: Int,
                                cst: String?,
                                val adUrl: String?,
                                ssts: String?,
                                val isBigStoryOn: Boolean,
                                var paramountMode: ParamountLayout.ParamountMode,
                                val positionName: String,
                                var adSize: AdSize? = null)
        : NewsListAdItem(viewType,adCount,cst,ssts)
}
