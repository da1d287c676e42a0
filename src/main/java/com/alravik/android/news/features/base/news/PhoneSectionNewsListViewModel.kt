package com.alravik.android.news.features.base.news

import android.content.Context

import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.configuration.entities.FrontConfig
import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.impl.FollowableTopicConfigImpl
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.configuration.impl.LargerUiCardContent
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.base.front.FrontLayout
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.listitems.DiscoverNewsListItemArgs
import com.alravik.android.news.features.base.news.listitems.NewsLetterNewsListItemArgs
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactory
import com.alravik.android.news.features.base.news.listitems.TwoUpNewsListItemArgs
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository
import com.alravik.android.news.features.base.targeting.TargetingConfiguration
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import com.alravik.android.news.features.base.utils.supports
import com.alravik.android.news.features.caught_up.domain.FilterAndFreezeCatchUpIdsUseCase
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.front.modules.personalization.isAdFreeInlineModuleActive
import com.alravik.android.news.features.front.modules.personalization.maxTopicBundles
import com.alravik.android.news.features.front.modules.personalization.shouldShowTopicBundles
import com.alravik.android.news.features.front.view.EnhancedFeedbackViewModel
import com.alravik.android.news.features.local_storage.PreferencesManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The listItems argument is both input and backing storage: new items are added to this same
 * instance, and newsListItems is assigned to it, so callers holding the list see every rebuild.
 */
class PhoneSectionNewsListViewModel(val listItems: MutableList<NewsListViewModel.NewsListItem>,
                                    context: Context,
                                    val contentFeed: ContentFeed,
                                    navModule: NavModule,
                                    val navModuleContentLoader: NavModuleContentLoader,
                                    val isAdFree: Boolean,
                                    isWideScreen: Boolean,
                                    currentModule: NavModule,
                                    private val filterAndFreezeCatchUpIdsUseCase: FilterAndFreezeCatchUpIdsUseCase,
                                    private val getFrozenCatchUpIdsUseCase: GetFrozenCatchUpIdsUseCase,
                                    private val newsListItemFactory: NewsListItemFactory,
                                    personalizeModuleConfigRepository: PersonalizeModuleConfigRepository
) :
    SectionNewsListViewModel(context,
                             contentFeed,
                             navModule,
                             isWideScreen,
                             currentModule,
                             personalizeModuleConfigRepository) {
    
    /**
     * Log tag passed to Timber for every message written by this view model.
     */
    private val TAG = PhoneSectionNewsListViewModel::class.java.canonicalName
    /**
     * Read once at construction; newsletter, larger card, follow topics and gallery checks below
     * all use this instance.
     */
    private val appConfig: ApplicationConfiguration =
        ApplicationConfiguration.getAppConfig(context)
    /**
     * Cached here and read by getContentItemViewType for the inline gallery check.
     */
    private val inlineGalleryEnabled = appConfig.isInlineGalleryEnabled
    /**
     * True only for the Wide size class; largerUiCardConfig uses it to choose the tablet or phone
     * larger card settings.
     */
    private val isWideScreenSize = context.sizeClass == SizeClass.Wide
    /**
     * Defaults to true when frontConfig is null; only the standard hero item receives this flag.
     */
    private var isPackagedContentEnabled = frontConfig?.let {
        it.isPackagedContentEnabled
    } ?: true
    /**
     * Starts empty, so updateCaughtUpCount reports 0 until the caught-up coroutine assigns a list.
     */
    private var caughtUpIds = emptyList<String>()
    /**
     * Cleared by rebuild before the list is assembled again.
     */
    internal val loadMoreIds: MutableList<String> = mutableListOf()
    /**
     * Gets the view type of each ad item inserted by addAdItemsToNewList, or of each ad item found
     * in a reused list during init.
     */
    val adViewTypes: MutableList<Int> = mutableListOf()
    /**
     * Replaced on every assembly with the result of the inline targeting mapping; stays null when
     * no targeting configuration exists.
     */
    internal var targetingConfigResponse: TargetingConfiguration.IncludeInlinesResponse? = null
    var yourSectionsLength: Int = 0
    /**
     * Index of the first more-stories header in the initial list, with indexOfFirst's -1 turned
     * into null; updateTaboolaHp4uIndexAfterMoreStories can replace it and positionIsMoreStories
     * reads it.
     */
    private var taboolaHp4uAfterMoreStoriesIndex: Int? =
        listItems.indexOfFirst { it.viewType == ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES }.let { if (it == -1) null else it }

    /**
     * Has no initializer, so both branches of init must assign it before any getter below is used.
     */
    override var newsListItems: MutableList<NewsListItem>

    /**
     * Runs after the property initializers above, so appConfig, isPackagedContentEnabled and the
     * larger card settings are ready when assembleNewsListItems reads them.
     */
    init {
        // An empty list means nothing was built yet; a non-empty list is treated as already
        // assembled and is kept as it is.
        if (this.listItems.isEmpty()) {
            this.listItems.addAll(assembleNewsListItems(
                    contentFeed,
                    navModuleContentLoader,
                    context,
                    frontConfig,
                    frontConfigAdaptive,
                    isAdFree))
            // Points newsListItems at the same list instance that was just filled.
            newsListItems = this.listItems
        }
        else {
            // A reused list already holds its ad items, so their view types are recovered here to
            // keep adViewTypes consistent with the list.
            adViewTypes.addAll(this.listItems
                                   .filterIsInstance<SectionNewsListAdItem>()
                                   .map { it.viewType })
            newsListItems = this.listItems
        }
        // Comparing with true covers a null frontConfig, in which case no caught-up work starts.
        if (frontConfig?.isCaughtUpConfigured == true) {
            // first throws NoSuchElementException when no SECTION_CAUGHT_UP module config exists,
            // so this branch relies on the configured flag implying one.
            val caughtUpModuleConfig = frontConfig!!.moduleConfigs
                .first { it.type == FrontElementType.SECTION_CAUGHT_UP }
            val itemCount = caughtUpModuleConfig.itemCount
            // Runs before the coroutine, so the caught-up item first shows the count for whatever
            // ids are held now, which is 0 on a fresh instance.
            updateCaughtUpCount()
            val lastCaughtUpUpdateTime: Long =
                PreferencesManager.getCaughtUpFrozenTime(context)
            // Converts minutes to milliseconds; for example 30 frozen minutes gives 30 * 60000 =
            // 1,800,000 ms.
            val frozenDuration = caughtUpModuleConfig.frozenMinutes * 60000

            // Failures from the use cases are logged here and not rethrown; the
            // updateCaughtUpCount call at the end of the block is then skipped.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.tag(TAG).e(throwable)
            }
            // Launched so init does not wait on the use cases; the synchronous updateCaughtUpCount
            // above has already filled in a first value.
            CoroutineScope(Dispatchers.Main).launch(exceptionHandler) {
                // With 30 frozen minutes, an update 45 minutes ago means elapsed ≥ duration, so a
                // new list is filtered and frozen; an update 10 minutes ago reuses the frozen
                // list.
                if (System.currentTimeMillis() - lastCaughtUpUpdateTime >= frozenDuration) {
                    filterAndFreezeNewAssetList(itemCount)
                }
                else {
                    retrieveFrozenAssetList()
                }
                // Runs again once caughtUpIds holds the loaded ids, so the item reflects the real
                // unconsumed count.
                updateCaughtUpCount()
            }
        }
    }
    
    // Filters the visible content ids and freezes them as the new caught up list
    suspend fun filterAndFreezeNewAssetList(count: Int) {
        // The visible content ids are passed as a list along with count, which is the caught-up
        // module's itemCount; the use case's result becomes the new caughtUpIds.
        caughtUpIds = filterAndFreezeCatchUpIdsUseCase(count,
                                                       getVisibleContentIds(navModuleContentLoader).toList())
    }

    // Reuses the currently frozen caught up list
    suspend fun retrieveFrozenAssetList() {
        // Only the current value of the frozen ids result is kept.
        caughtUpIds = getFrozenCatchUpIdsUseCase().current
    }

    /**
     * Rebuilds the list items and re-initializes [newsListItems]
     */
    override fun rebuild() {
        // Cleared in place, not replaced, so the list instance shared with the constructor caller
        // and newsListItems stays the same.
        listItems.clear()
        // Reset together with the items so no stale ids outlive the old list.
        loadMoreIds.clear()
        listItems.addAll(assembleNewsListItems(contentFeed,
                                               navModuleContentLoader,
                                               context,
                                               frontConfig,
                                               frontConfigAdaptive,
                                               isAdFree))
        // Reassigned for clarity; it already refers to listItems.
        newsListItems = listItems
        // Pushes the current caught-up count into the new caught-up item, since the rebuilt item
        // starts with -1.
        updateCaughtUpCount()
    }
    
    /**
     * Produces the full item list for one assembly in a fixed order: hero, content interleaved
     * with modules, footer, optional big story prepend, adaptive two-up items, topics count patch,
     * deferred ads, inline targeting and larger card promotion. The result is what init and
     * rebuild add to listItems, and it also sets targetingConfigResponse and appends to
     * adViewTypes as side effects.
     */
    private fun assembleNewsListItems(
            contentFeed: ContentFeed,
            navModuleContentLoader: NavModuleContentLoader,
            context: Context,
            frontConfig: FrontConfig?,
            frontConfigAdaptive: FrontConfig?,
            isAdFree: Boolean
            ): List<NewsListItem> {
        // Default content length of 23; a For You front takes 0 items from the feed, and a
        // configured contentLength of 0 counts as not set.
        var contentLength = 23
        if (FrontUtilities.isForYouFront(navModule)) {
            contentLength = 0
        } else if (frontConfig != null && frontConfig.contentLength != 0) {
            contentLength = frontConfig.contentLength
        }
        val isBrandedContentTilePresent = FrontUtilities.isBrandedContentTilePresent(frontConfig)
        // The queue holds at most contentLength feed items, and the branded content flag is passed
        // so the queue can allow for that tile.
        val contentQueue =
            FrontUtilities.createContentQueue(contentFeed.contents,
                                              contentLength,
                                              isBrandedContentTilePresent)
        
        // A null frontConfig yields no modules, so the loop below places nothing and only the
        // hero, footer and later steps can add items.
        val moduleConfigList =
            frontConfig?.moduleConfigs ?: listOf()
        // The loop below assumes modules in ascending position order, because it fills content up
        // to each module's position in turn.
        FrontUtilities.sortByPosition(moduleConfigList)
    
        val newsListItems = mutableListOf<NewsListItem>()
        // Counts content placed so far; popular items use it as their rank, and the hero and hero
        // spikes also advance it.
        var popularContentPosition = 0
        // Popular fronts and empty queues get no hero; their first queued item is placed by the
        // loop instead.
        if (!FrontUtilities.isPopularFront(navModule) && contentQueue.isNotEmpty()) {
            val frontLayoutType =
                FrontLayout.FrontLayoutType.getByNameInRemoteConfigForOneColumn(contentFeed.layout)
            // The first queued item becomes the hero and is consumed from the queue.
            val upperItem = contentQueue.poll()
            if (upperItem != null) {
                // Tall stacked hero layout, where the hero carries a list of spike stories under
                // it.
                if (frontConfig?.isTallStackedHeroFirstElementEnabled == true) {
                    var heroSpikes: ArrayList<Content> = arrayListOf()
                    // Spikes come either from the hero content's own heroSpikes or from the next
                    // queue items; for example cards = 4 polls up to three more queue items for i
                    // = 1, 2, 3.
                    if (frontConfig.isTallStackedHeroHeroSpikesEnabled) {
                        if (upperItem.heroSpikes != null) {
                            heroSpikes = upperItem.heroSpikes as ArrayList<Content>
                        }
                    } else {
                        for (i in 1 until frontConfig.tallStackedHeroFirstElementCards
                            ) {
                            val spike = contentQueue.poll()
                            // poll returns null once the queue is empty, so fewer spikes than
                            // cards - 1 can be taken.
                            if (spike != null) {
                                heroSpikes.add(spike)
                                popularContentPosition++
                            }
                        }
                    }
                    // Trims the spikes to tallStackedHeroFirstElementCards - 1 when the list
                    // holds at least cards entries. With cards = 4 and six spikes, 6 >= 4, so
                    // spikes 0..2 are kept. With four spikes, 4 >= 4, so spikes 0..2 are kept as
                    // well. The polled branch never yields more than cards - 1 spikes, so
                    // this only affects spikes taken from the content itself.
                    if (heroSpikes.size >= frontConfig.tallStackedHeroFirstElementCards) {
                        val tallStackedHeroHeroSpikes =
                            arrayListOf<Content>().apply {
                                for (i in 1 until frontConfig.tallStackedHeroFirstElementCards) {
                                    add(heroSpikes[i - 1])
                                }
                            }
                        heroSpikes = tallStackedHeroHeroSpikes
                    }
                    // The tall stacked item is built with fixed flag values, so
                    // isPackagedContentEnabled and the layout type do not affect it.
                    newsListItems.add(NewsListHeroContentItem(
                            ViewTypes.VIEW_TYPE_CONTENT_HERO_TALL_STACKED,
                            upperItem,
                            contentFeed.contentsFrontHeadlines[upperItem.id],
                            contentFeed.contentsPromoImages[upperItem.id],
                            false,
                            true,
                            true,
                            heroSpikes))
                } else {
                    // Standard hero; its tall flag is true only when the feed layout maps to
                    // TALL_HERO.
                    newsListItems.add(NewsListHeroContentItem(
                            ViewTypes.VIEW_TYPE_CONTENT_HERO,
                            upperItem,
                            contentFeed.contentsFrontHeadlines[upperItem.id],
                            contentFeed.contentsPromoImages[upperItem.id],
                            isPackagedContentEnabled,
                            frontLayoutType == FrontLayout.FrontLayoutType.TALL_HERO,
                            true,
                            null))
                }
                // Counts the hero itself toward the popular rank, after any spikes.
                popularContentPosition++
            }
        }
        
        // Ads are not placed during the loop; they are collected here with their configured
        // positions and inserted by addAdItemsToNewList after all other items.
        val adFrontItems: MutableList<AdFrontItem> = mutableListOf()
        var moduleIndex = 0
        // Walks personalizeModuleConfigs in order, one entry per PERSONALIZATION module reached.
        var personalizeModuleIndex = 0
        // Only the last SUGGESTED_TOPICS module that passes its checks is kept; it is applied to
        // the topics item after the loop.
        var suggestedTopicsConfig: PersonalizeModuleConfig? = null
        // Items that take a position on the front without being in the list yet
        var positionOffset = 0
        // Each pass either places one content item from the queue, leaving moduleIndex unchanged,
        // or places the current module and advances. A module whose position has already been
        // reached or passed is placed right away. Content still in the queue after the last
        // module is never added to the list.
        while (moduleIndex < moduleConfigList.size) {
            // Counts items already placed plus slots reserved without an item; for example five
            // items and one deferred ad give 6, which is compared with the module's position.
            val currentItemIndex = newsListItems.size + positionOffset
            val config: FrontModuleConfig = moduleConfigList[moduleIndex]
            val type = config.type
            
            // A day gallery module without gallery tags is dropped without a placeholder or
            // reserved slot.
            if (type == FrontElementType.DAY_GALLERY && frontConfig?.dayGalleryTags == null) {
                moduleIndex++
                Timber.tag(TAG).i("Skipping Module: " + FrontElementType.DAY_GALLERY)
                continue
            }
            
            // Fill with content until the module's position is reached; the module is checked again afterwards
            if (currentItemIndex < config.position && !contentQueue.isEmpty()) {
                // Placing content leaves moduleIndex unchanged, so the same module is tested again
                // on the next pass.
                val item = contentQueue.poll()
                if (item != null) {
                    // Branches by front first: popular and local fronts use their own item types
                    // before the larger card check and the default content type.
                    val newsListContentItem: NewsListItem = if (FrontUtilities.isPopularFront(navModule)) {
                        NewsListPopularContentItem(ViewTypes.VIEW_TYPE_CONTENT_POPULAR,
                                                   item,
                                                   SectionType.POPULAR,
                                                   popularContentPosition)
                    } else if (FrontUtilities.isLocalFront(navModule)) {
                        // Get content item view type
                        val localItemViewType = getContentItemViewType(frontConfig, item)
                        NewsListContentItem(localItemViewType,
                                            item,
                                            null,
                                            contentFeed.contentsFrontHeadlines[item.id],
                                            contentFeed.contentsPromoImages[item.id],
                                            SectionType.LOCAL)
                    } else if (item.isLargerUiCard) {
                        NewsListContentItem(ViewTypes.VIEW_TYPE_CONTENT_LARGER,
                                            item,
                                            null,
                                            contentFeed.contentsFrontHeadlines[item.id],
                                            contentFeed.contentsPromoImages[item.id])
                    } else {
                        // Get content item view type
                        val viewType = getContentItemViewType(frontConfig, item)
                        NewsListContentItem(viewType,
                                            item,
                                            null,
                                            contentFeed.contentsFrontHeadlines[item.id],
                                            contentFeed.contentsPromoImages[item.id])
                    }
                    // One content item per pass; popularContentPosition advances for every front
                    // type, not only popular ones.
                    newsListItems.add(newsListContentItem)
                    popularContentPosition++
                }
            } else if (config.hideModule) {
                // A hidden module still takes its slot as a VIEW_TYPE_NONE placeholder, so later
                // positions keep their meaning.
                newsListItems.add(NewsListItem(ViewTypes.VIEW_TYPE_NONE))
                moduleIndex++
            } else {
                when (type) {
                    FrontElementType.SECTION_LOCAL -> {
                        val localSectionState =
                            FrontUtilities.getLocalSectionState(context, navModuleContentLoader)
                        // In the ERROR state a local error item takes the slot; in any other state
                        // the local personalized item gets the local secondary feed, or an empty
                        // array when that feed is missing.
                        if (localSectionState != FrontUtilities.LocalSectionState.ERROR) {
                            val secondaryFeedContent =
                                navModuleContentLoader.getSecondaryFeed(
                                    FrontElementType.SECTION_LOCAL.toSectionType())
                                    ?.contents ?: listOf()
                            val personalizeModuleConfig =
                                personalizeModuleConfigRepository
                                    .getConfig(navModule.name,
                                               config,
                                               contentFeed)
                            newsListItems.add(
                                NewsListPersonalizedContentItem(
                                    ViewTypes.VIEW_TYPE_LOCAL_NEWS,
                                    personalizeModuleConfig,
                                    getVisibleContentIds(navModuleContentLoader),
                                    refresh = false,
                                    shimmer = true,
                                    navModule.name,
                                    cst,
                                    secondaryFeedContent.toTypedArray()))
                            // Only the successful local module counts toward the content rank; the
                            // error item does not.
                            popularContentPosition++
                        } else {
                            newsListItems.add(NewsListItem(
                                ViewTypes.VIEW_TYPE_LOCAL_ERROR))
                        }
                    }
                    
                    // Adds nothing and reserves no slot; moduleIndex still advances at the end of
                    // the when.
                    FrontElementType.SECTION_YOUR_SECTIONS -> {
                        // Do Nothing
                    }
                    
                    FrontElementType.TOPICS -> {
                        newsListItems.add(
                            NewsListPersonalizedContentItem(ViewTypes.VIEW_TYPE_TOPICS,
                                                            personalizeModuleConfigRepository.getConfig(navModule.name, config, contentFeed),
                                                            getVisibleContentIds(navModuleContentLoader),
                                                            refresh = false,
                                                            shimmer = true,
                                                            navModule.name,
                                                            cst))
                    }
                    
                    FrontElementType.YOUR_TOPICS_BUNDLE -> {
                        // Bundles are built only when shouldShowTopicBundles accepts the number of
                        // followed topics, and at most maxTopicBundles of them, in followed order.
                        val followedTopics = PreferencesManager.getFollowedTopicsList(context)
                        if (shouldShowTopicBundles(followedTopics.size)) {
                            val yourTopicConfig =
                                personalizeModuleConfigs.find { it.type == PersonalizeModuleType.YOUR_TOPICS }
                            val numberOfTopicStories = config.itemCount
                            val topicsToShow = maxTopicBundles(followedTopics.size, config.maxModuleCount)
                            for ((index, topic) in followedTopics.withIndex()) {
                                if (index < topicsToShow) {
                                    // Blank tags count as missing: the YOUR_TOPICS config's tag is
                                    // used first, then the module's own, and when both are blank
                                    // or null the fallback "myTopics" applies.
                                    val analyticsTag = yourTopicConfig?.analyticsTag?.ifBlank { null }
                                        ?: config.analyticsTag?.ifBlank { null }
                                        ?: "myTopics"
                                    // Without a YOUR_TOPICS config a fresh config is built for
                                    // this topic; either way it is only used as the base for the
                                    // copy below.
                                    val topicConfig: PersonalizeModuleConfig =
                                        (yourTopicConfig ?: PersonalizeModuleConfig(PersonalizeModuleType.YOUR_TOPICS_BUNDLE,
                                                                                    topic.displayName,
                                                                                    analyticsTag = analyticsTag,
                                                                                    headlineModule = false))
                                    // Each bundle gets its own copy, titled with the topic name
                                    // and tagged per topic; with tag "myTopics" and topic "Tech"
                                    // the analytics tag is "myTopics|Tech".
                                    val topicBundleConfig = topicConfig.copy(type = PersonalizeModuleType.YOUR_TOPICS_BUNDLE,
                                                                             title = topic.displayName,
                                                                             analyticsTag = "$analyticsTag|${topic.displayName}",
                                                                             headlineModule = false,
                                                                             viewAllEnabled = config.isViewAllEnabled,
                                                                             count = numberOfTopicStories)
                                    // Set on the copy, so yourTopicConfig itself is left as it
                                    // was.
                                    topicBundleConfig.selectedTopic = topic
                                    newsListItems.add(
                                        NewsListPersonalizedContentItem(ViewTypes.VIEW_TYPE_PERSONALIZATION,
                                                                        topicBundleConfig,
                                                                        getVisibleContentIds(navModuleContentLoader),
                                                                        refresh = false,
                                                                        shimmer = true,
                                                                        navModule.name,
                                                                        cst))
                                    // Each bundle raises both the list size and positionOffset, so
                                    // with three bundles currentItemIndex rises by six.
                                    positionOffset++
                                }
                            }
                        }
                    }
                    
                    FrontElementType.SECTION_EDITORS_PICKS -> {
                        
                        // Counts the editor's picks secondary feed; a missing feed or contents
                        // counts as 0.
                        val secondaryList = navModuleContentLoader.getSecondaryFeed(
                            FrontElementType.SECTION_EDITORS_PICKS.toSectionType())?.contents?.size
                            ?: 0
                        // Only Add Module if Editor's Picks has at least 6 items
                        if (secondaryList >= 6) {
                            // The feed is fetched again here to pass its contents as an array.
                            val secondaryFeedContent =
                                navModuleContentLoader.getSecondaryFeed(
                                    FrontElementType.SECTION_EDITORS_PICKS.toSectionType())?.contents
                                    ?.toTypedArray()
                            newsListItems.add(
                                NewsListPersonalizedContentItem(
                                    ViewTypes.VIEW_TYPE_EDITORS_PICKS,
                                    personalizeModuleConfigRepository.getConfig(navModule.name, config, contentFeed),
                                    getVisibleContentIds(navModuleContentLoader),
                                    refresh = false,
                                    shimmer = true,
                                    navModule.name,
                                    cst,
                                    secondaryFeedContent))
                        }
                    }
                    
                    else -> {
                        // Element types without a dedicated branch above are routed by the view
                        // type that getViewType returns.
                        when (val viewType = getViewType(type)) {
                            ViewTypes.VIEW_TYPE_AD -> {
                                // An ad reserves its slot through positionOffset and is inserted
                                // later at config.position; on ad-free fronts a placeholder fills
                                // the slot so later positions do not shift.
                                if (!isAdFree) {
                                    adFrontItems.add(AdFrontItem(viewType,
                                                                 config.position,
                                                                 config.internalPositionName))
                                    positionOffset++
                                } else {
                                    newsListItems.add(NewsListItem(ViewTypes.VIEW_TYPE_NONE))
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_BRANDED_CONTENT -> {
                                // The branded tile needs both a non-ad-free front and the tile
                                // being enabled; otherwise a placeholder takes the slot.
                                if (!isAdFree && AdUtility.isBcTileEnabled(context)) {
                                    newsListItems.add(BrandedContentItem(viewType,
                                                                         navModule.url,
                                                                         cst,
                                                                         ssts))
                                } else {
                                    newsListItems.add(NewsListItem(ViewTypes.VIEW_TYPE_NONE))
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_OEMBED -> {
                                // When the requirements are not supported nothing is added and no
                                // slot is reserved.
                                if (supports(config.requirements)) {
                                    newsListItems.add(
                                        NewsListOembedItem(viewType,
                                                           null,
                                                           config.contentId,
                                                           config.deepLinkUrl,
                                                           config.height,
                                                           config.htmlUrl,
                                                           padding = config.padding,
                                                           elevatedBorder = config.elevatedBorder))
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_PERSONALIZATION -> {
                                // Once every personalize config has been used, further
                                // personalization modules add nothing.
                                if (personalizeModuleIndex < personalizeModuleConfigs.size) {
                                    val personalizeModuleConfig =
                                        personalizeModuleConfigs[personalizeModuleIndex++]
                                    // A headline module turns into one item per topic, taken from
                                    // the user's followed topics or, failing those, from the
                                    // configured fallback topics.
                                    if (personalizeModuleConfig.headlineModule) {
                                        
                                        // Headline module: topics followed by the user
                                        val followedTopics = ArrayList<FollowableTopicConfig>()
                                        
                                        // Followed topic preferences are matched by front id
                                        // against the app's followable topics; ids with no match
                                        // are skipped.
                                        for (followedTopic in SportsPlusGupTopicUtils.currentUserGupTopicPrefs) {
                                            val frontId = followedTopic.frontId
                                            val followableTopic = appConfig.getFollowableTopicsConfigById(frontId)
                                            if (followableTopic != null) {
                                                followedTopics.add(followableTopic)
                                            }
                                            // Stops when the collected topics reach count; a null
                                            // count keeps every match.
                                            if (personalizeModuleConfig.count != null && followedTopics.size == personalizeModuleConfig.count) {
                                                break
                                            }
                                        }
                                        
                                        // No followed topics found, use the fallback topics
                                        if (followedTopics.isEmpty()) {
                                            val fallbackTopics = personalizeModuleConfig.fallbackTopics
                                            if (fallbackTopics != null) {
                                                for (topic in fallbackTopics) {
                                                    // Fallback topics are copied into new followable
                                                    // topic objects holding only front and name.
                                                    val followableTopic = FollowableTopicConfigImpl()
                                                    followableTopic.front = topic.front
                                                    followableTopic.name = topic.name
                                                    followedTopics.add(followableTopic)
                                                    if (personalizeModuleConfig.count != null && followedTopics.size == personalizeModuleConfig.count) {
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                        
                                        // Build a headline item per topic
                                        for (followableTopic in followedTopics) {
                                            val playerId = followableTopic.front
                                            // Topics with a null or blank front produce no item.
                                            if (playerId != null && !playerId.isBlank()) {
                                                // headlineId is set on the shared personalize config
                                                // just before each item is built.
                                                personalizeModuleConfig.headlineId = followableTopic.front!!
                                                
                                                newsListItems.add(
                                                    NewsListPersonalizedContentItem(viewType,
                                                                                    personalizeModuleConfig,
                                                                                    getVisibleContentIds(navModuleContentLoader),
                                                                                    refresh = false,
                                                                                    shimmer = false,
                                                                                    navModule.name,
                                                                                    cst,
                                                                                    followableTopicConfig = followableTopic))
                                            }
                                        }
                                    } else {
                                        // Skipped only when siteCodes is an empty list; null
                                        // search parameters or null siteCodes still show the
                                        // module.
                                        if (personalizeModuleConfig.type == PersonalizeModuleType.NEWS_NEAR_YOU &&
                                                personalizeModuleConfig.searchParameters?.siteCodes?.isEmpty() == true) {
                                            // News Near You is not shown without site codes
                                        } else {
                                            newsListItems.add(
                                                NewsListPersonalizedContentItem(viewType,
                                                                                personalizeModuleConfig,
                                                                                getVisibleContentIds(navModuleContentLoader),
                                                                                refresh = false,
                                                                                shimmer = true,
                                                                                navModule.name,
                                                                                cst))
                                        }
                                    }
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_PREMIUM_CONTENT -> {
                                newsListItems.add(
                                    NewsListPersonalizedContentItem(
                                        viewType,
                                        personalizeModuleConfigRepository.getConfig(navModule.name, config, contentFeed),
                                        getVisibleContentIds(navModuleContentLoader),
                                        refresh = false,
                                        shimmer = true,
                                        navModule.name,
                                        cst))
                            }
                            
                            ViewTypes.VIEW_TYPE_AD_FREE_INLINE -> {
                                // When the ad-free inline module is inactive no item is added, but
                                // positionOffset still reserves its slot.
                                if (!isAdFreeInlineModuleActive(context)) {
                                    Timber.tag(TAG).i("Skipping Ad - AdFreeInlineModuleActive")
                                    positionOffset++
                                }
                                else {
                                    newsListItems.add(NewsListItem(viewType))
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE -> {
                                // Same rule as the ad-free inline module: when feedback should not
                                // show, the slot is reserved without an item.
                                if (!EnhancedFeedbackViewModel.show(context,
                                                                    appConfig.enhancedFeedbackConfig)
                                ) {
                                    positionOffset++
                                }
                                else {
                                    newsListItems.add(NewsListItem(viewType))
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_SUGGESTED_TOPICS -> {
                                // No item is added here; the config is only remembered for
                                // modifyTopicsItemToIncludeSuggestedTopicsCount, and only when
                                // follow topics are enabled and itemCount is above 0.
                                if (appConfig.isFollowTopicsEnabled && config.itemCount > 0) {
                                    suggestedTopicsConfig =
                                        personalizeModuleConfigRepository.getConfig(navModule.name, config, contentFeed)
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_CAUGHT_UP -> {
                                // Starts with a count of -1; updateCaughtUpCount later sets the
                                // real number.
                                newsListItems.add(CaughtUpItem(ViewTypes.VIEW_TYPE_CAUGHT_UP, -1))
                            }
                            
                            ViewTypes.VIEW_TYPE_HOROSCOPES -> {
                                newsListItems.add(NewsListPersonalizedContentItem(viewType,
                                                                                  personalizeModuleConfigRepository.getConfig(navModule.name,
                                                                                      config,
                                                                                      contentFeed),
                                                                                  getVisibleContentIds(navModuleContentLoader),
                                                                                  refresh = false,
                                                                                  shimmer = true,
                                                                                  navModule.name,
                                                                                  cst))
                            }
                            
                            ViewTypes.VIEW_TYPE_WEATHER -> {
                                newsListItems.add(buildWeatherModule(viewType, config))
                            }
                            
                            ViewTypes.VIEW_TYPE_NEWSLETTER -> {
                                // buildNewsletterModule returns null when newsletters are
                                // disabled, in which case nothing is added and no slot is
                                // reserved.
                                buildNewsletterModule(config, config.position)?.let {
                                    newsListItems.add(it)
                                }
                            }
                            
                            ViewTypes.VIEW_TYPE_SAVED_ARTICLES -> {
                                newsListItems.add(
                                    NewsListPersonalizedContentItem(viewType,
                                                                    personalizeModuleConfigRepository.getConfig(navModule.name, config, contentFeed),
                                                                    getVisibleContentIds(navModuleContentLoader),
                                                                    refresh = false,
                                                                    shimmer = true,
                                                                    navModule.name,
                                                                    cst))
                            }
                            
                            // Adds nothing and reserves no slot.
                            ViewTypes.VIEW_TYPE_POPULAR -> {
                                // Do Nothing
                            }
                            
                            else -> {
                                // Discover modules are built by the factory; every other type gets
                                // a plain item of its view type, which is VIEW_TYPE_NONE for types
                                // getViewType does not map.
                                if (type == FrontElementType.DISCOVER) {
                                    newsListItems.add(newsListItemFactory.create(
                                        DiscoverNewsListItemArgs(
                                            frontModuleConfig = config,
                                            isProduction = ApiEnvironmentManager.isProduction(context),
                                            sizeClass = context.sizeClass,
                                            cst = cst.orEmpty()
                                        )))
                                } else {
                                    newsListItems.add(NewsListItem(viewType))
                                }
                            }
                        }
                    }
                }
                // Advances once per placed module, whichever branch ran, so each module is handled
                // at most once.
                moduleIndex++
            }
        }
        
        // The footer goes after all module and content items and before the big story prepend and
        // the ad insertion.
        val frontEligibleForFooter =
            FrontUtilities.isEligibleForFooter(context, navModule)
        if (frontEligibleForFooter) {
            newsListItems.add(NewsListItem(ViewTypes.VIEW_TYPE_FOOTER))
        }
        // Without a big story collection, or on popular and For You fronts, the list goes straight
        // to the adaptive, topics and ad steps.
        if (FrontUtilities.isPopularFront(navModule) || FrontUtilities.isForYouFront(navModule) || contentFeed.bigStoryCollection == null || contentFeed.bigStoryCollection.isEmpty() ||
                contentFeed.bigStoryCollection.size <= 0
        ) {
            addAdaptiveConfigs(frontConfigAdaptive, newsListItems, isAdFree)
            modifyTopicsItemToIncludeSuggestedTopicsCount(newsListItems, suggestedTopicsConfig)
            return addAdItemsAddTargetedContent(adFrontItems, newsListItems)
        }
        else {
            // Big story path: the big story item is put first and every other item follows,
            // shifting all indexes by one.
            var newsListBigStoryItems: MutableList<NewsListItem> = mutableListOf()
            
            val hasBigStories =
                contentFeed.bigStoryCollection?.let { it.isNotEmpty() } == true
            
            val itemHeadlines: List<NewsListContentItem>? = if (hasBigStories) {
                // The first story becomes the big story; the rest become plain content items shown
                // as its headlines.
                contentFeed.bigStoryCollection.drop(1).mapIndexed { _, storyItem ->
                    NewsListContentItem(ViewTypes.VIEW_TYPE_CONTENT,
                                        storyItem,
                                        null,
                                        contentFeed.contentsFrontHeadlines[storyItem.id],
                                        contentFeed.contentsPromoImages[storyItem.id])
                }
            }
            else {
                null
            }
            
            contentFeed.bigStoryCollection?.firstOrNull()?.let { storyItem ->
                // Use the big headline if present, otherwise the big story override
                val bigHeadline = storyItem.bigHeadline.orEmpty().ifEmpty {
                    contentFeed.bigStoryFrontHeadlines[storyItem.id] ?: ""
                }
                // An empty short headline falls back to the full headline.
                val headline = if (storyItem.shortHeadline.isEmpty()) storyItem.headline else storyItem.shortHeadline
                // Only show the big headline when it differs from the headline
                val hideBigHeadlineIfEqualToHeadline = if (!bigHeadline.equals(
                                headline,
                                true
                            ) && bigHeadline.isNotBlank()
                ) bigHeadline else null
                
                
                newsListBigStoryItems.add(
                                     NewsListBigStoryContentItem(ViewTypes.VIEW_TYPE_BIG_STORY,
                                                                 storyItem,
                                                                 hideBigHeadlineIfEqualToHeadline,
                                                                 headline,
                                                                 contentFeed.bigStoryPromoImages[storyItem.id],
                                                                 isSingleColumn = true,
                                                                 itemHeadlines.orEmpty()))
                
            }
            
            // The items built so far follow the big story, so configured ad positions are counted
            // from a list that starts with it.
            newsListBigStoryItems.addAll(newsListItems)
            
            addAdaptiveConfigs(frontConfigAdaptive, newsListBigStoryItems, isAdFree)
            modifyTopicsItemToIncludeSuggestedTopicsCount(newsListBigStoryItems, suggestedTopicsConfig)
            return addAdItemsAddTargetedContent(adFrontItems, newsListBigStoryItems)
        }
    }
    
    /**
     * Replaces the first YOUR_TOPICS personalized item with a new item whose config is a copy
     * carrying the suggested topics count; nothing changes when no suggested topics config was
     * kept or no such item exists. The new item is built with refresh false and shimmer true,
     * whatever the old one had.
     */
    private fun modifyTopicsItemToIncludeSuggestedTopicsCount(newsListItems: MutableList<NewsListItem>, suggestedTopicsConfig: PersonalizeModuleConfig?) {
        if (suggestedTopicsConfig != null) {
            val index = newsListItems.indexOfFirst { it is NewsListPersonalizedContentItem &&
                    it.config.type == PersonalizeModuleType.YOUR_TOPICS            }
            if (index > -1) {
                val topics = ((newsListItems[index]) as NewsListPersonalizedContentItem)
                val viewType = topics.viewType
                val modifiedTopicsConfig = topics.config.copy(count = suggestedTopicsConfig.count)
                newsListItems[index] = NewsListPersonalizedContentItem(viewType,
                                                     modifiedTopicsConfig,
                                                     getVisibleContentIds(navModuleContentLoader),
                                                     refresh = false,
                                                     shimmer = true,
                                                     navModule.name,
                                                     cst)
            }
        }
    }
    
    /**
     * Inserts one two-up item per TWO_UP module of the adaptive config at that module's position,
     * in list order, so each insert shifts later items and counts toward the next position.
     * MutableList.add throws IndexOutOfBoundsException when a position is larger than the list
     * size.
     */
    private fun addAdaptiveConfigs(frontConfigAdaptive: FrontConfig?,
                                   newsListItems: MutableList<NewsListItem>,
                                   isAdFree: Boolean, ) {
        if (frontConfigAdaptive != null) {
            frontConfigAdaptive.moduleConfigs
                ?.filter {
                    getViewType(it.type) == ViewTypes.VIEW_TYPE_TWO_UP
                }
                ?.forEach {
                    val position = it.position
                    newsListItems.add(position,
                                      newsListItemFactory.create(
                                          TwoUpNewsListItemArgs(
                                              it,
                                              mapAdaptiveConfigs(it, isAdFree),
                                              navModule.name,
                                              context.sizeClass,
                                              cst.orEmpty()
                                          )
                                      ))
                }
        }
    }
    
    /**
     * Maps the child modules of one adaptive module to items; unsupported types, disabled
     * newsletters and ads on ad-free fronts yield null and are dropped by mapNotNull. Adaptive ads
     * always get ad count 0.
     */
    private fun mapAdaptiveConfigs(config: FrontModuleConfig, isAdFree: Boolean): List<NewsListItem> {
        return config.moduleConfigs.mapNotNull {
            when (val viewType = getViewType(it.type)) {
                ViewTypes.VIEW_TYPE_NEWSLETTER -> {
                    buildNewsletterModule(it,
                                          config.position,
                                          isAdaptive = true)
                }
                ViewTypes.VIEW_TYPE_WEATHER -> buildWeatherModule(viewType, it, true)
                
                ViewTypes.VIEW_TYPE_AD -> if (!isAdFree) sectionNewsListAdItem(viewType,
                                                                               0,
                                                                               it.internalPositionName) else null
                
                else -> null
            }
        }
    }
    
    /**
     * Returns null unless the app has newsletter configs, at least one of them enabled, and
     * newsletters enabled overall. The service URL uses the business unit code of the first
     * config, even when that config is not the enabled one, plus a string resource value as the
     * second query parameter.
     */
    private fun buildNewsletterModule(frontAdaptiveConfig: FrontModuleConfig, parentPosition: Int, isAdaptive: Boolean = false): NewsListItem? {
        if (appConfig.newsLetterConfigs.isNotEmpty() &&
                appConfig.newsLetterConfigs.any { it.enabled == true } &&
                appConfig.newsletterEnabled) {
            val businessUnitCode = appConfig.newsLetterConfigs[0].businessUnitCode
            var newsletterURL = context.getString(R.string.section_newsletter_service)
            val apiKey = context.getString(R.string.newsletter_api_key)
            newsletterURL = "$newsletterURL?businessUnitCode=$businessUnitCode&api_key=$apiKey"
            val sizeClass = context.sizeClass
            return newsListItemFactory.create(NewsLetterNewsListItemArgs(
                frontModuleConfig = frontAdaptiveConfig,
                newsLetterConfigs = appConfig.newsLetterConfigs,
                parentPosition = parentPosition,
                url = newsletterURL,
                frontName = navModule.name,
                isAdaptive = isAdaptive,
                sizeClass = sizeClass,
                cst = cst.orEmpty()
            ))
        }
        return null
    }
    
    /**
     * The isAdaptive flag is accepted but not passed on, so adaptive and regular weather items are
     * built the same way.
     */
    private fun buildWeatherModule(viewType: Int, frontAdaptiveConfig: FrontModuleConfig, isAdaptive: Boolean = false): NewsListItem {
        return NewsListPersonalizedContentItem(viewType,
                                               personalizeModuleConfigRepository.getConfig(navModule.name, frontAdaptiveConfig, contentFeed),
                                               getVisibleContentIds(navModuleContentLoader),
                                               refresh = false,
                                               shimmer = true,
                                               navModule.name,
                                               cst)
    }
    
    /**
     * A computed getter, so each access reads appConfig again; null when the app has no larger
     * card settings.
     */
    private val largerUiCardConfig: LargerUiCardContent? get() = appConfig.largerUiCard?.let { if (isWideScreenSize) it.tablet else it.phone }
    
    /**
     * A content item qualifies only with a promo image and either its content type name in the
     * configured types or at least one related topic id among the configured tag ids.
     */
    private val Content.isLargerUiCard get() = largerUiCardConfig?.let { largerUiCardConfig -> (promoImage != null) && (contentType.canonicalName in largerUiCardConfig.types || relatedTopics.map { it.id }.toSet().intersect(largerUiCardConfig.tagIds).isNotEmpty()) } ?: false
    
    /**
     * Ads are inserted first so the targeting request sees the final list; the last argument is
     * true only on the "home" front with the isUsat resource and hp4u enabled. The targeting
     * result is stored before larger card promotion runs.
     */
    private fun addAdItemsAddTargetedContent(adItems: List<AdFrontItem>, updatedNewsListItems: MutableList<NewsListItem>): List<NewsListItem> {
        val listWithAds = addAdItemsToNewList(adItems, updatedNewsListItems)
        val targetingConfig = TargetingConfiguration.getTargetingConfig(context)
        val mustIncludeInlines = targetingConfig?.mapInlineModules(context,
                                                            TargetingConfiguration.IncludeInlinesRequest().apply {
                                                                listItems = listWithAds
                                                                module = navModule
                                                            },
                                                            navModule.name == "home" && context.resources.getBoolean(R.bool.isUsat) && ApplicationConfiguration.getAppConfig(context)
                                                                .taboolaFrontsConfig?.hp4uEnabled == true
        )

        targetingConfigResponse = mustIncludeInlines
        return largerCardValidation(listWithAds)
    }
    
    /**
     * Handles deferred ads in their collected order; adPosIndex counts ads that were placed or
     * deliberately held back, and it drives both the ad count and the computed view types.
     */
    private fun addAdItemsToNewList(adItems: List<AdFrontItem>, newsListItems: MutableList<NewsListItem>): MutableList<NewsListItem> {
        var adPosIndex = 0
        
        adItems.forEach {
            when (it.viewType) {
                ViewTypes.VIEW_TYPE_BIG_STORY -> {
                    // indexOfFirst returns -1 when no big story item exists, so the + 1 puts the
                    // ad at index 0.
                    val bigStoryViewPosition = newsListItems.indexOfFirst { view ->
                        view.viewType == ViewTypes.VIEW_TYPE_BIG_STORY
                    } + 1
                    
                    newsListItems.add(bigStoryViewPosition,
                                      sectionNewsListAdItem(2038,
                                                            adPosIndex,
                                                            it.internalName))
                    adPosIndex += 1
                    // Recorded so adViewTypes stays in step with the ad items in the list.
                    adViewTypes.add(2038)
                }
                ViewTypes.VIEW_TYPE_YOUR_SECTIONS_FOOTER -> {
                    // As with the big story case, a missing footer gives -1 + 1 = 0, placing the
                    // ad first.
                    val yourSectionsFooterPosition = newsListItems.indexOfFirst { view ->
                        view.viewType == ViewTypes.VIEW_TYPE_YOUR_SECTIONS_FOOTER
                    } + 1
                    
                    newsListItems.add(yourSectionsFooterPosition,
                                      sectionNewsListAdItem(2045,
                                                            adPosIndex,
                                                            it.internalName))
                    adPosIndex += 1
                    adViewTypes.add(2045)
                }
                else -> {
                    // Skipped when the slot before the position already holds an ad or the list is
                    // shorter than the position; for example a position of 12 in a list of 10
                    // items is skipped, and adPosIndex does not advance.
                    if (newsListItems.getOrNull(it.position - 1) is SectionNewsListViewModel
                            .SectionNewsListAdItem ||
                        newsListItems.size < it.position
                    )
                        return@forEach
                    // With a big story the first counted ad is not inserted, yet adPosIndex still
                    // advances, so the next ad gets view type 1009 + 1 = 1010 and ad count 1.
                    if (isBigStoryOn && adPosIndex == 0) {
                        Timber.tag(TAG).i("Skipping first Ad when BigStory is enabled")
                    } else {
                        // Inserted at its configured index, shifting later items, so ads handled
                        // later count earlier ads in their positions.
                        newsListItems.add(it.position,
                                          sectionNewsListAdItem(1009 + adPosIndex,
                                                                adPosIndex, it.internalName))
                        adViewTypes.add(1009 + adPosIndex)
                    }
                    adPosIndex += 1
                }
            }
        }
        return newsListItems
    }
    
    /**
     * Positions index the final list, ads included; only plain VIEW_TYPE_CONTENT items with a
     * promo image switch to the larger type, and other slots and out-of-range positions are left
     * unchanged.
     */
    private fun largerCardValidation(listWithAds: MutableList<NewsListItem>): MutableList<NewsListItem> {
        largerUiCardConfig?.positions?.forEach { index ->
            (listWithAds.getOrNull(index) as? NewsListContentItem)?.takeIf { contentItem ->
                contentItem.viewType == ViewTypes.VIEW_TYPE_CONTENT && contentItem.promoImage != null
            }?.viewType = ViewTypes.VIEW_TYPE_CONTENT_LARGER
        }
        return listWithAds
    }
    
    /**
     * The paramount mode comes from the most recent state stored for this ad count, falling back
     * to the single column default when none is stored.
     */
    private fun sectionNewsListAdItem(viewType: Int, adCount: Int, positionName: String, ): SectionNewsListAdItem =
        SectionNewsListAdItem(viewType,
                              adCount,
                              cst,
                              navModule.url,
                              contentFeed.ssts,
                              isBigStoryOn,
                              SectionNewsListFragmentViewModel.getMostRecentParamountState(adCount)
                                  ?: ParamountLayout.DEFAULT_PARAMOUNT_MODE_SINGLECOLUMN,
                              positionName,)
    
    /**
     * Get the corresponding view type from the front element type.
     *
     * @param type The type of front element.
     * @return The corresponding view type.
     */
    fun getViewType(type: FrontElementType): Int =
        when (type) {
            // Types with no entry fall to VIEW_TYPE_NONE; SECTION_LOCAL, SECTION_YOUR_SECTIONS and
            // SECTION_EDITORS_PICKS are handled by assembleNewsListItems before this mapping is
            // consulted.
            FrontElementType.TOPICS -> ViewTypes.VIEW_TYPE_TOPICS
            FrontElementType.WEATHER -> ViewTypes.VIEW_TYPE_WEATHER
            FrontElementType.SCORES -> ViewTypes.VIEW_TYPE_SCORES
            FrontElementType.NEWSLETTER -> ViewTypes.VIEW_TYPE_NEWSLETTER
            FrontElementType.DAY_GALLERY -> ViewTypes.VIEW_TYPE_DAY_GALLERY
            FrontElementType.PROMO_MODULE -> ViewTypes.VIEW_TYPE_LOCAL_PROMO
            // YOUR_TOPICS_BUNDLE is handled earlier in assembleNewsListItems, so within assembly
            // only PERSONALIZE reaches the personalization branch through this mapping.
            FrontElementType.PERSONALIZE,
            FrontElementType.YOUR_TOPICS_BUNDLE
                                            -> ViewTypes.VIEW_TYPE_PERSONALIZATION
            
            FrontElementType.PREMIUMCONTENT -> ViewTypes.VIEW_TYPE_PREMIUM_CONTENT
            FrontElementType.AD -> ViewTypes.VIEW_TYPE_AD
            FrontElementType.OEMBED -> ViewTypes.VIEW_TYPE_OEMBED
            FrontElementType.BRANDED_CONTENT -> ViewTypes.VIEW_TYPE_BRANDED_CONTENT
            FrontElementType.AD_FREE_INLINE -> ViewTypes.VIEW_TYPE_AD_FREE_INLINE
            FrontElementType.SECTION_POPULAR -> ViewTypes.VIEW_TYPE_POPULAR
            FrontElementType.ENHANCED_FEEDBACK -> ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE
            FrontElementType.SECTION_CAUGHT_UP -> ViewTypes.VIEW_TYPE_CAUGHT_UP
            FrontElementType.SUGGESTED_TOPICS -> ViewTypes.VIEW_TYPE_SUGGESTED_TOPICS
            FrontElementType.SAVED_ARTICLES -> ViewTypes.VIEW_TYPE_SAVED_ARTICLES
            FrontElementType.HOROSCOPES -> ViewTypes.VIEW_TYPE_HOROSCOPES
            FrontElementType.TWO_UP -> ViewTypes.VIEW_TYPE_TWO_UP
            
            else -> ViewTypes.VIEW_TYPE_NONE
        }
    
    /**
     * Get the view type for the content item. This should be used for NewsListContent Items only.
     *
     * @param frontConfig The front configuration.
     * @param content     The content item.
     * @param vType       The default view type.
     * @return The view type for the content item.
     */
    fun getContentItemViewType(frontConfig: FrontConfig?, content: Content, vType: Int = ViewTypes.VIEW_TYPE_CONTENT): Int {
        // The gloss check runs first and the inline gallery check second, so a photo item that
        // qualifies for both ends up as VIEW_TYPE_INLINE_GALLERY.
        var viewTypeLocal = vType
        if (FrontUtilities.isPromotedToGloss(frontConfig, content, false)) {
            viewTypeLocal = ViewTypes.VIEW_TYPE_CONTENT_GLOSS_PROMOTED
        }
        // The gallery type needs a PHOTOS item, the inline gallery flag, and a primary tag whose
        // id equals this fixed value.
        if (content.contentType == Content.ContentType.PHOTOS &&
                inlineGalleryEnabled &&
                content.primaryTag != null &&
                content.primaryTag?.id == "9f8721ed-77eb-480d-ae88-411150b73400"
        ) {
            viewTypeLocal = ViewTypes.VIEW_TYPE_INLINE_GALLERY
        }
        return viewTypeLocal
    }
    
    /**
     * Retrieves the position of the branded content tile in the RecyclerView.
     *
     * @return The position of the branded content tile, or -1 if not found.
     */
    override fun getBrandedContentTilePosition(): Int {
        // Returns -1 both when no branded content item exists and when the lookup result is null.
        val index = newsListItems?.indexOfFirst {
            it.viewType == ViewTypes.VIEW_TYPE_BRANDED_CONTENT
        }
        return (if (index != null) {
            if (index == -1) {
                null
            }
            else {
                index
            }
        }
        else {
            index
        }) ?: -1
    }
    
    /**
     * When deep linking to a specific module on the front page we need to ensure that we will land
     * the user at the top of that module. So when we have a module deep link we need to know what
     * ViewType in the RecyclerView this corresponds to.
     *
     * @param frontElementType The type of front element to find.
     * @return The view type that matches the front element type, or [ViewTypes.VIEW_TYPE_NONE] if no match is found.
     */
    
    private fun getDeepLinkFrontTargetViewType(frontElementType: FrontElementType): Int {
        // Only these element types have a deep link target; SECTION_LOCAL depends on the local
        // section state, read here without a content loader.
        return when (frontElementType) {
            FrontElementType.WEATHER -> ViewTypes.VIEW_TYPE_WEATHER
            FrontElementType.NEWSLETTER -> ViewTypes.VIEW_TYPE_NEWSLETTER
            FrontElementType.DAY_GALLERY -> ViewTypes.VIEW_TYPE_DAY_GALLERY
            FrontElementType.SECTION_EDITORS_PICKS -> ViewTypes.VIEW_TYPE_EDITORS_PICKS
            FrontElementType.SECTION_CAUGHT_UP -> ViewTypes.VIEW_TYPE_CAUGHT_UP
            FrontElementType.SECTION_LOCAL -> {
                when (FrontUtilities.getLocalSectionState(context, null)) {
                    FrontUtilities.LocalSectionState.NONE -> ViewTypes.VIEW_TYPE_NONE
                    FrontUtilities.LocalSectionState.PROMO -> ViewTypes.VIEW_TYPE_LOCAL_PROMO
                    else                    -> ViewTypes.VIEW_TYPE_LOCAL_NEWS
                }
            }
            
            else -> ViewTypes.VIEW_TYPE_NONE
        }
    }
    
    /**
     * Get the position of a front element in the RecyclerView.
     *
     * @param type The type of front element to find.
     * @return The position of the front element in the RecyclerView, or -1 if not found.
     */
    override fun getPositionFromFrontElementType(type: FrontElementType): Int {
        // Returns the first index holding the target view type, so when the type appears more than
        // once the earliest item wins.
        val viewType = getDeepLinkFrontTargetViewType(type)
        for (i in newsListItems.indices) {
            if (newsListItems[i].viewType == viewType) {
                return i
            }
        }
        return -1
    }
    
    /**
     * Get the position of an enhanced feedback element in the RecyclerView.
     *
     * @return The position of the enhanced feedback element in the RecyclerView, or -1 if not found.
     */
    override fun getEnhancedFeedbackPosition(): Int {
        // First enhanced feedback item, or -1 when feedback was skipped during assembly.
        for (i in newsListItems.indices) {
            if (newsListItems[i].viewType == ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE) {
                return i
            }
        }
        return -1
    }
    
    /**
     * Get the position of the first your sections content in the RecyclerView.
     *
     */
    fun getFirstYourSectionsContentPosition(): Int {
        // Whichever comes first wins: after a header the content starts at the next index, while a
        // call-to-action item is itself the target.
        for (i in newsListItems.indices) {
            val item = newsListItems[i]
            if (item.viewType == ViewTypes.VIEW_TYPE_YOUR_SECTIONS_HEADER) {
                return i + 1
            }
            else if (item.viewType == ViewTypes.VIEW_TYPE_YOUR_SECTIONS_CTA) {
                return i
            }
        }
        return -1
    }
    
    /**
     * First item of either local view type, news or promo, or -1 when the front has neither.
     */
    fun getFirstLocalSectionContentPosition(): Int {
        for (i in newsListItems.indices) {
            val item = newsListItems[i]
            if (item.viewType == ViewTypes.VIEW_TYPE_LOCAL_NEWS || item.viewType == ViewTypes.VIEW_TYPE_LOCAL_PROMO) {
                return i
            }
        }
        return -1
    }
    
    /**
     * Get the position of an saved articles element in the RecyclerView.
     *
     * @return The position of the saved articles element in the RecyclerView, or -1 if not found.
     */
    override fun getSavedArticlesPosition(): Int {
        // First saved articles item, or -1 when none was placed.
        for (i in newsListItems.indices) {
            if (newsListItems[i].viewType == ViewTypes.VIEW_TYPE_SAVED_ARTICLES) {
                return i
            }
        }
        return -1
    }
    
    /**
     * Get the position of the first element in the RecyclerView that is not a placeholder,
     * local news element, or editors picks element.
     *
     * @return The position of the first such element in the RecyclerView, or -1 if not found.
     */
    override fun getScrollTopPosition() =
        newsListItems.indexOfFirst {
            // Skips placeholders, local news and editor's picks items; returns -1 when every item
            // is one of those.
            it.viewType != ViewTypes.VIEW_TYPE_NONE &&
                    it.viewType != ViewTypes.VIEW_TYPE_LOCAL_NEWS &&
                    it.viewType != ViewTypes.VIEW_TYPE_EDITORS_PICKS
        }
    
    /**
     * Updates the caught up item with the number of caught up assets
     * not yet consumed.
     */
    fun updateCaughtUpCount() {
        // Counts ids not yet marked consumed in RealmDb and writes the number into the first
        // caught-up item; with no such item the count is computed and discarded.
        val remaining = caughtUpIds.count { !RealmDb.isConsumed(it) }
        (newsListItems.find { it.viewType == ViewTypes.VIEW_TYPE_CAUGHT_UP })?.let {
            (it as CaughtUpItem).caughtUpCount = remaining
        }
    }
    
    /**
     * Only items that are NewsListContentItem instances are checked, and VIDEO and VRVIDEO both
     * count as video.
     */
    override fun containsVideo(): Boolean {
        for (item in newsListItems) {
            if (item is NewsListContentItem && (
                        item.content.contentType == Content.ContentType.VIDEO ||
                                item.content.contentType == Content.ContentType.VRVIDEO)
            ) {
                return true
            }
        }
        return false
    }
    
    /**
     * Integer view types shared by the items built here and the list's adapter; ad items placed by
     * addAdItemsToNewList use numbers computed there instead of entries from this table.
     */
    class ViewTypes {
        companion object {
            const val VIEW_TYPE_NONE = 0
            const val VIEW_TYPE_EDITORS_PICKS = 4
            
            const val VIEW_TYPE_CONTENT_HERO = 5
            const val VIEW_TYPE_CONTENT = 6
            const val VIEW_TYPE_CONTENT_GLOSS = 7
            const val VIEW_TYPE_CONTENT_POPULAR = 8
            const val VIEW_TYPE_AD = 9
            const val VIEW_TYPE_WEATHER = 13
            const val VIEW_TYPE_SCORES = 14
            const val VIEW_TYPE_NEWSLETTER = 15
            const val VIEW_TYPE_DAY_GALLERY = 16
            const val VIEW_TYPE_FOOTER = 17
            const val VIEW_TYPE_LOCAL_PROMO = 18
            const val VIEW_TYPE_LOCAL_ERROR = 19
            const val VIEW_TYPE_POPULAR = 21
            const val VIEW_TYPE_OEMBED = 23
            const val VIEW_TYPE_BRANDED_CONTENT = 24
            const val VIEW_TYPE_CONTENT_GLOSS_PROMOTED = 25
            const val VIEW_TYPE_INLINE_GALLERY = 26
            const val VIEW_TYPE_PERSONALIZATION = 27
            const val VIEW_TYPE_AD_FREE_INLINE = 28
            const val VIEW_TYPE_ENHANCED_FEEDBACK_INLINE = 29
            const val VIEW_TYPE_CAUGHT_UP = 30
            const val VIEW_TYPE_CONFIGURABLE = 31
            const val VIEW_TYPE_HEADER_MORE_STORIES = 33
            const val VIEW_TYPE_HEADER_TOP_STORIES = 37
            const val VIEW_TYPE_BIG_STORY = 38
            const val VIEW_TYPE_CONTINUOUS_LOAD_MORE = 39
            const val VIEW_TYPE_TOPICS = 36
            const val VIEW_TYPE_CONTENT_HERO_TALL_STACKED = 47
            const val VIEW_TYPE_PREMIUM_CONTENT = 48
            const val VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE = 49
            const val VIEW_TYPE_SAVED_ARTICLES = 50
            const val VIEW_TYPE_SUGGESTED_TOPICS = 51
            const val VIEW_TYPE_YOUR_SECTIONS_CTA = 43
            const val VIEW_TYPE_YOUR_SECTIONS_HEADER = 44
            const val VIEW_TYPE_YOUR_SECTIONS_FOOTER = 45
            const val VIEW_TYPE_HOROSCOPES = 56
            const val VIEW_TYPE_LOCAL_NEWS = 57
            const val VIEW_TYPE_CONTENT_LARGER = 58
            const val VIEW_TYPE_TWO_UP = 59
            const val VIEW_TYPE_DISCOVER = 53
            const val VIEW_TYPE_TABOOLA_MID = 54
            const val VIEW_TYPE_TABOOLA_BOTTOM = 55
        }
    }
    
    fun updateTaboolaHp4uIndexAfterMoreStories(moreStoriesIndex: Int?) {
        // A null index makes positionIsMoreStories return false for every position.
        taboolaHp4uAfterMoreStoriesIndex = moreStoriesIndex
    }
    
    fun positionIsMoreStories(adapterPosition: Int): Boolean {
        val moreStoriesIndex = taboolaHp4uAfterMoreStoriesIndex
        // True for positions at or after the stored index; with index 12, position 12 gives true
        // and 11 gives false.
        return moreStoriesIndex != null && adapterPosition >= moreStoriesIndex
    }
}
