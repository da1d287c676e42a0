/*
 * Builds the ordered row list that a tablet section front shows. It walks the grouping configs of
 * the front's layout template and turns each one into a story grouping, a header, an ad, an
 * oEmbed, topics or another list item. When the feed carries a big-story collection, a big-story
 * block is put in front of everything else. All main-feed stories come from one queue built from
 * the feed, and each standard GroupingViewModel polls its share in order, so earlier groupings get
 * earlier stories. The model's adCount and contentCount counters run across all groupings, and the
 * position lookups scan the finished list by view type.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.configuration.entities.FrontGroupingConfig
import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.Image
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.base.front.FrontLayout
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.UtilNews
import com.alravik.android.news.features.base.utils.getFeaturedTopicConfig
import com.alravik.android.news.features.base.utils.supports
import com.alravik.android.news.features.base.view.Front
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.front.modules.personalization.isAdFreeInlineModuleActive
import com.alravik.android.news.features.front.view.EnhancedFeedbackViewModel
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.subscriptions.SubscriptionManager
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/**
 * Superclass construction runs first, so context, navModule, frontConfig and cst are ready when
 * the newsListItems initializer assembles the list. Constructor vals such as contentFeed and
 * navModuleContentLoader are also set before any body initializer runs.
 */
class TabletSectionNewsListViewModel(
        context: Context,
        val contentFeed: ContentFeed,
        navModule: NavModule,
        val navModuleContentLoader: NavModuleContentLoader,
        isWideScreen: Boolean,
        currentModule: NavModule?,
        val relatedContentRepository: RelatedContentRepository,
        val backgroundDispatcher: CoroutineDispatcher,
        val mainDispatcher: CoroutineDispatcher,
        val getPopularArticlesUseCase: GetPopularArticlesUseCase,
        val preferencesRepository: IPreferencesRepository,
        personalizeModuleConfigRepository: PersonalizeModuleConfigRepository,
) : SectionNewsListViewModel(context, contentFeed, navModule, isWideScreen, currentModule, personalizeModuleConfigRepository) {

    /**
     * Running ad index shared by all groupings. A GroupingViewModel that holds an AD module takes
     * the current value and then increments it, so the first ad grouping gets 0 and the second
     * gets 1. Groupings without an ad also report 0.
     */
    var adCount = 0
    /**
     * Running story index. Every content slot filled from a queue takes the current value and then
     * increments it, so a first grouping with three content slots gets 0, 1 and 2, and the next
     * grouping starts at 3.
     */
    var contentCount = 0
    /**
     * Defaults to 6 and is overwritten by any SUGGESTED_TOPICS module config with a positive
     * itemCount. rebuild does not reset it, so the last value seen persists.
     */
    var suggestedTopicsItemCount = 6

    /**
     * Property initializers run in declaration order. The counters above are therefore set before
     * assembly reads and increments them, and the fields declared below are not yet set while
     * assembly runs.
     */
    override var newsListItems: MutableList<NewsListViewModel.NewsListItem> = assembleNewsListItems(contentFeed, navModuleContentLoader)

    var loadMorePositionCount: MutableMap<Long, Int> = mutableMapOf()
    val loadMoreIds = ArrayList<String>()

    companion object {
        const val TAG = "TabletSectionNewsListVM"
    }

    /**
     * The counters are zeroed before reassembly so ad and story numbering restarts at 0 and does
     * not continue from the previous build.
     */
    override fun rebuild() {
        adCount = 0
        contentCount = 0
        newsListItems = assembleNewsListItems(contentFeed, navModuleContentLoader)
    }

    /**
     * Negative ints that tag each row kind. Every value here is distinct, which the position
     * lookups rely on because they find rows by comparing viewType.
     */
    class ViewTypes {
        companion object {
            const val VIEW_TYPE_NONE = -1
            const val VIEW_TYPE_HEADER_EDITORS_PICKS = -4
            const val VIEW_TYPE_GROUPING = -2
            const val VIEW_TYPE_NEWSLETTER = -6
            const val VIEW_TYPE_FOOTER = -8
            const val VIEW_TYPE_DAY_GALLERY = -7
            const val VIEW_TYPE_LOCAL_PROMO = -10
            const val VIEW_TYPE_POPULAR = -13
            const val VIEW_TYPE_EDITORS = -14
            const val VIEW_TYPE_OEMBED = -15
            const val VIEW_TYPE_AD_PARAMOUNT = -16
            const val VIEW_TYPE_AD_FREE_INLINE = -17
            const val VIEW_TYPE_TOPICS = -22
            const val VIEW_TYPE_HEADER_MORE_STORIES = -21
            const val VIEW_TYPE_BIG_STORY_HEADLINE = -24
            const val VIEW_TYPE_ENHANCED_FEEDBACK_INLINE = -18
            const val VIEW_TYPE_SUGGESTED_TOPICS = -30
            const val VIEW_TYPE_BIG_STORY_GROUPING = -25
            const val VIEW_TYPE_BIG_STORY_GROUPING_SINGLE = -27
            const val VIEW_TYPE_LOAD_MORE_GROUP = -20
            const val VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE = -29
            const val VIEW_TYPE_SAVED_ARTICLES = -31
            const val VIEW_TYPE_LOCAL_NEWS = -32
            const val VIEW_TYPE_CONTINUOUS_LOAD_MORE = -26
            const val VIEW_TYPE_HEADER_TOP_STORIES = -23
        }
    }

    /**
     * Row tagged as a load-more group; it carries its own ad index next to the grouping's stories.
     */
    data class LoadMoreNewsListItem(val loadMoreGroupingViewModel: LoadMoreGroupingViewModel,
                                    val adCount: Int) : NewsListViewModel.NewsListItem(ViewTypes.VIEW_TYPE_LOAD_MORE_GROUP)

    data class LoadMoreGroupingViewModel(val contentList: List<Content>)

    /**
     * Standard groupings use VIEW_TYPE_GROUPING and editors' picks use VIEW_TYPE_EDITORS, so the
     * view type is passed in rather than fixed.
     */
    class GroupingNewsListItem(viewType: Int, val groupingViewModel: GroupingViewModel) : NewsListViewModel.NewsListItem(viewType)

    /**
     * Holds the whole big-story collection for one row. The headline map is read by content id
     * when the header text is chosen during assembly.
     */
    class BigStoryNewsListItem(
            viewType: Int,
            val bigStoryCollection: List<Content>,
            val frontHeadlines: Map<String, String>,
            val promoImages: Map<String, Image>
    ) : NewsListViewModel.NewsListItem(viewType)

    /**
     * Constructing a grouping immediately polls stories from the given queue, so the order in
     * which groupings are created decides which stories each one shows. Its maps are keyed by
     * index into frontModuleConfigList.
     */
    class GroupingViewModel(
            val layoutId: Int,
            val frontModuleConfigList: List<FrontModuleConfig>,
            contentQueue: Queue<Content>,
            contentFeed: ContentFeed,
            model: TabletSectionNewsListViewModel,
            var sectionType: SectionType? = null,
    ) {

        var modules = mutableListOf<Front.FrontModule>()
        /**
         * Only content-type slots get an entry, so the keys can skip numbers. For example, configs
         * [HERO, AD, STANDARD] fill keys 0 and 2.
         */
        var content = mutableMapOf<Int, Content>()
        val frontHeadlines: Map<String, String>
        val promoImages: Map<String, Image>
        val cst: String?
        val ssts: String?
        val sectionUrl: String?
        val scoresLeague: String?
        val adCount: Int
        val brandLogoUrl: String?
        val usePopularLayout: Boolean
        val requestBrandedContent: Boolean
        /**
         * Uses the same slot-index keys as content, filled at the same moment as each story.
         */
        var promotedToGloss = mutableMapOf<Int, Boolean>()
        /**
         * The key is the slot index and the value is the model-wide story index taken from the
         * model's contentCount.
         */
        var contentCount = mutableMapOf<Int, Int>()

        /**
         * Content is pulled before the ad index is assigned. The remaining fields are copied once
         * from the feed and the model and do not follow later changes to either.
         */
        init {
            getContentFromQueue(contentQueue, model)
            frontHeadlines = contentFeed.contentsFrontHeadlines
            promoImages = contentFeed.contentsPromoImages
            cst = model.cst
            ssts = contentFeed.ssts
            sectionUrl = model.navModule.url
            scoresLeague = model.frontConfig?.scoresLeague
            // Post-increment hands out the model's current value, so this grouping's index is the
            // count before it and the model moves on to the next one.
            adCount = if (containsAd()) {
                model.adCount++
            } else {
                0
            }
            brandLogoUrl = contentFeed.logoUrl
            usePopularLayout = FrontUtilities.isPopularFront(model.navModule)
            // True only when the branded-content tile is enabled and the user lacks AdFree access.
            requestBrandedContent = AdUtility.isBcTileEnabled(model.context)
                    && !SubscriptionManager.hasFeatureAccess(model.context, SubscriptionFeature.AdFree.id)
        }

        /**
         * Walks the configs in order. Each content-type slot polls one story, and non-content
         * slots such as AD consume nothing. The first empty poll returns at once, so all later
         * slots stay unfilled. For example, [HERO, AD, TALL] with one queued story fills slot 0
         * and leaves slot 2 empty.
         */
        private fun getContentFromQueue(contentQueue: Queue<Content>, model: TabletSectionNewsListViewModel) {
            for (i in frontModuleConfigList.indices) {
                when (frontModuleConfigList[i].type) {
                    FrontElementType.HERO,
                    FrontElementType.GLOSSY_SQUARE,
                    FrontElementType.GLOSSY,
                    FrontElementType.STANDARD,
                    FrontElementType.POPULAR,
                    FrontElementType.TALL,
                    FrontElementType.BRANDED_CONTENT,
                    FrontElementType.BIG_STORY_MODULE -> {
                        val poll = contentQueue.poll()
                        poll ?: return // we're out of content to display
                        content[i] = poll
                        // Reads and then bumps the model's shared counter, so numbering continues
                        // across groupings.
                        contentCount[i] = model.contentCount++
                        promotedToGloss[i] = FrontUtilities.isPromotedToGloss(model.frontConfig, content[i], true)
                    }
                    else -> { }
                }
            }
        }

        /**
         * Clears modules and refills slots from the new queue, overwriting the entries for the
         * slots it reaches. The model's counters keep counting up from their current values.
         */
        fun setNewContentQueue(contentQueue: Queue<Content>, model: TabletSectionNewsListViewModel) {
            modules.clear()
            getContentFromQueue(contentQueue, model)
        }

        /**
         * True as soon as any filled slot is VIDEO or VRVIDEO; slots without content are not
         * checked.
         */
        fun containsVideo(): Boolean {
            for (i in content.values) {
                when (i.contentType) {
                    Content.ContentType.VIDEO,
                    Content.ContentType.VRVIDEO -> return true
                    else -> { }
                }
            }
            return false
        }

        /**
         * True when any module config of this grouping has type AD, whether or not its content
         * slots were filled.
         */
        private fun containsAd(): Boolean {
            for (frontModuleConfig in frontModuleConfigList) {
                if (frontModuleConfig.type == FrontElementType.AD) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Returns a new list and does not assign newsListItems itself; the initializer and rebuild do
     * that. It drains the shared story queue and advances the model's counters as groupings are
     * built.
     */
    fun assembleNewsListItems(contentFeed: ContentFeed, navModuleContentLoader: NavModuleContentLoader): MutableList<NewsListViewModel.NewsListItem> {
        // TODO: Do we need any wide screen layout adjustments?
        val newsListItems = mutableListOf<NewsListViewModel.NewsListItem>()

        // add grouping view models for each grouping config
        val hasBrandedContentTile = FrontUtilities.getBrandedContentTilePosition(frontConfig) != -1
        // One queue for the whole front. Only standard groupings drain it, and truncation may also
        // drop stories from it, so those stories are never shown by later groupings.
        val queue: Queue<Content> = FrontUtilities.createContentQueue(contentFeed.contents, hasBrandedContentTile)
        // Popular fronts always use the POPULAR template; every other front uses the template
        // variation chosen for this context.
        val template = if (FrontUtilities.isPopularFront(navModule)) FrontLayout.FrontLayoutType.POPULAR else FrontUtilities.getTemplateVariationType(context)
        // With no layout config the loop adds nothing, and the result can hold only the footer and
        // the big-story block.
        val groupingConfigs = frontConfig?.getLayoutConfig(template.nameInRemoteConfig)?.getGroupingConfigs() ?: ArrayList() // non nullable, will at worst be an empty list
        // A LinkedList copy of the front-level module configs. The OEMBED and TOPICS branches
        // remove the entry they use from this copy, so each such grouping takes the next unused
        // config while frontConfig's own list stays unchanged.
        val frontModuleConfigList = frontConfig?.let { LinkedList(it.moduleConfigs) }
        val numberOfFrontColumns = FrontUtilities.getNumberOfFrontColumns(context)
        for (i in groupingConfigs.indices) {
            val frontGroupingConfig = groupingConfigs[i]

            // A day gallery needs tags; without them the grouping is dropped before any row is
            // built.
            if (frontGroupingConfig.type == FrontElementType.DAY_GALLERY) {
                if (frontConfig?.dayGalleryTags == null) {
                    Timber.tag(TAG).i("Skipping Module: ${FrontElementType.DAY_GALLERY}")
                    continue
                }
            }

            val viewType = getItemViewType(frontGroupingConfig.type)
            // Resolves to 0 when the layout resource does not exist. A 0 only leads to skipping
            // inside the not-enough-content check below.
            var layoutId = parseLayoutIdFromString(context, getLayoutName(context, frontGroupingConfig, numberOfFrontColumns))
            // getModuleConfigs returns a fresh ArrayList, so truncation can remove and reorder
            // entries without touching the shared config.
            var groupingFrontModuleConfigList = getModuleConfigs(context, frontGroupingConfig, numberOfFrontColumns)
            if (groupingFrontModuleConfigList == null) {
                groupingFrontModuleConfigList = mutableListOf()
            }

            // Standard front
            if (frontGroupingConfig.type == FrontElementType.STANDARD) {
                // No stories remain for this standard grouping, so it is skipped without consuming
                // anything.
                if (queue.size == 0) {
                    Timber.tag(TAG).i("Skipping Grouping: No Content")
                    continue // escape early
                }
                // The grouping wants more stories than remain, so a shorter layout is tried. For
                // example, itemCount 6 with 2 queued stories asks getTruncatedGroupingLayout for a
                // layout that fits. A null result keeps the standard layout, and 0 drops the
                // grouping.
                if (frontGroupingConfig.itemCount > queue.size) {
                    val truncatedLayoutId: Int? = getTruncatedGroupingLayout(groupingFrontModuleConfigList, queue, numberOfFrontColumns, layoutId)
                    if (truncatedLayoutId != null) {
                        layoutId = truncatedLayoutId
                    }
                    if (layoutId == 0) {
                        Timber.tag(TAG).i("Skipping Grouping - Not Enough Content")
                        continue // escape early
                    }
                }
                // The popular check wins over the local check; any other front passes no section
                // type.
                val sectionType: SectionType? = if (FrontUtilities.isPopularFront(navModule)) {
                    SectionType.POPULAR
                } else if (FrontUtilities.isLocalFront(navModule)) {
                    SectionType.LOCAL
                } else {
                    null
                }
                // Creating the grouping polls its stories from the shared queue right here.
                val groupingViewModel = GroupingViewModel(layoutId, groupingFrontModuleConfigList, queue, contentFeed, this, sectionType)
                newsListItems.add(GroupingNewsListItem(ViewTypes.VIEW_TYPE_GROUPING, groupingViewModel))
                // Section Type View Type
            } else if (frontGroupingConfig.type.isSectionType) {
                when (frontGroupingConfig.type) {
                    FrontElementType.SECTION_EDITORS_PICKS -> {
                        // Skips the whole entry, header included, when the loader has no editors'
                        // picks feed. The header row is added before its grouping.
                        navModuleContentLoader.getSecondaryFeed(frontGroupingConfig.type.toSectionType()) ?: continue
                        newsListItems.add(NewsListHeaderItem(ViewTypes.VIEW_TYPE_HEADER_EDITORS_PICKS, frontGroupingConfig.displayName))
                        val secondaryFeed = navModuleContentLoader.getSecondaryFeed(frontGroupingConfig.type.toSectionType())
                        // A separate queue from the secondary feed, so editors' picks never take
                        // stories from the main queue. The shared story counter still advances.
                        val secondaryQueue = FrontUtilities.createContentQueue(secondaryFeed?.contents, hasBrandedContentTile)
                        val groupingViewModel = secondaryFeed?.let { GroupingViewModel(layoutId, groupingFrontModuleConfigList, secondaryQueue, it, this, SectionType.EDITORSPICKS) }
                        newsListItems.add(GroupingNewsListItem(viewType, groupingViewModel!!))
                    }
                    FrontElementType.SECTION_LOCAL -> {
                        // check if this user has local
                        val localSectionState = FrontUtilities.getLocalSectionState(context, navModuleContentLoader)
                        when (localSectionState) {
                            FrontUtilities.LocalSectionState.NONE -> {
                                // They have no local, do nothing
                            }
                            FrontUtilities.LocalSectionState.PROMO -> newsListItems.add(NewsListItem(ViewTypes.VIEW_TYPE_LOCAL_PROMO))
                            // ERROR shares this branch, but the inner check lets only LOCAL add an
                            // item, so ERROR adds no row.
                            FrontUtilities.LocalSectionState.LOCAL, FrontUtilities.LocalSectionState.ERROR -> if (localSectionState == FrontUtilities.LocalSectionState.LOCAL) {
                                val localFeed = navModuleContentLoader.getSecondaryFeed(frontGroupingConfig.type.toSectionType())
                                val contents: Array<Content>? = localFeed?.contents?.toTypedArray()
                                // Fixed config for the local row: five items and a single topic,
                                // titled from a string resource.
                                val config = PersonalizeModuleConfig(PersonalizeModuleType.LOCAL_CONTENT, context.getString(R.string.local_news_title), multiTopic = false, count = 5)
                                newsListItems.add(
                                        NewsListPersonalizedContentItem(
                                                ViewTypes.VIEW_TYPE_LOCAL_NEWS,
                                                config,
                                                getVisibleContentIds(navModuleContentLoader),
                                                false,
                                                true,
                                                navModule.getName(),
                                                cst,
                                                contents
                                        )
                                )
                            }
                            else -> { }
                        }
                    }
                    else -> { }
                }
            } else if (viewType == ViewTypes.VIEW_TYPE_OEMBED) {
                // TODO: Figure out how to specify section typeface on OEMBED ad
                if (frontModuleConfigList == null || frontModuleConfigList.isEmpty()) {
                    // With no front-level module configs there is no OEMBED config to use.
                    continue
                }

                // Take the first OEMBED module config of the front and consume it, so the next OEMBED grouping gets the following one.
                var oembedConfig: FrontModuleConfig? = null
                // The loop breaks right after removing from the list it iterates. Continuing to
                // iterate after that change would make the iterator throw a
                // ConcurrentModificationException.
                for (moduleConfig in frontModuleConfigList) {
                    if (moduleConfig.type == FrontElementType.OEMBED) {
                        frontModuleConfigList.remove(moduleConfig)
                        oembedConfig = moduleConfig
                        break
                    }
                }

                if (oembedConfig == null) {
                    continue
                }
                // Skipped when no config was found or when supports rejects its requirements.
                if (oembedConfig.type != FrontElementType.OEMBED || !supports(oembedConfig.requirements)) {
                    continue
                }
                newsListItems.add(
                        NewsListOembedItem(
                                viewType,
                                null,
                                oembedConfig.contentId,
                                oembedConfig.deepLinkUrl,
                                oembedConfig.height,
                                oembedConfig.htmlUrl,
                                false,
                                oembedConfig.padding,
                                oembedConfig.elevatedBorder
                        )
                )
            } else if (viewType == ViewTypes.VIEW_TYPE_AD_PARAMOUNT) {
                // AdFree users never get this ad row.
                if (SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)) {
                    Timber.tag(TAG).i("Skipping Ad - AdFree or No Content")
                    continue
                }
                // The ad is added only when at least two rows precede it, so it never sits first
                // or second among the grouping rows. A big-story block added later still shifts
                // its final position down.
                if (newsListItems.size > 1) {
                    val sectionCst = cst
                    val sectionUrl = navModule.url
                    val ssts = contentFeed.getSsts()
                    val displaybig = isBigStoryOn
                    // Reuses the last recorded layout state for this ad id and falls back to the
                    // multicolumn default when none is recorded.
                    val paramountMode = SectionNewsListFragmentViewModel.getMostRecentParamountState(949470677)
                            ?: ParamountLayout.DEFAULT_PARAMOUNT_MODE_MULTICOLUMN
                    newsListItems.add(SectionNewsListAdItem(viewType, 949470677, sectionCst, sectionUrl, ssts, displaybig, paramountMode, "section_front_top"))
                } else {
                    Timber.tag(TAG).i("Skipping Ad - AdFree or No Content")
                }
            } else if (viewType == ViewTypes.VIEW_TYPE_NEWSLETTER) {
                newsListItems.add(NewsListItem(viewType))
            } else if (viewType == ViewTypes.VIEW_TYPE_AD_FREE_INLINE) {
                // The row is added only when the ad-free inline module is active for this context.
                if (isAdFreeInlineModuleActive(context)) {
                    newsListItems.add(NewsListItem(viewType))
                }
            } else if (viewType == ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE) {
                // The row is added only when EnhancedFeedbackViewModel.show approves it for the
                // app's feedback config.
                if (EnhancedFeedbackViewModel.show(context, ApplicationConfiguration.getAppConfig(context).enhancedFeedbackConfig)) {
                    newsListItems.add(NewsListItem(viewType))
                }
            } else if (viewType == ViewTypes.VIEW_TYPE_TOPICS) {
                // With no front-level module configs there is no TOPICS config to use.
                if (frontModuleConfigList == null || frontModuleConfigList.isEmpty()) {
                    continue
                }
                // Take the first TOPICS module config of the front and consume it.
                var moduleConfig: FrontModuleConfig? = null
                for (config in frontModuleConfigList) {
                    if (config.type == FrontElementType.TOPICS) {
                        frontModuleConfigList.remove(config)
                        moduleConfig = config
                        break
                    }
                }
                moduleConfig?.let {
                    // Keeps only the SuggestedTopic entries of the config's topics.
                    val unwrappedTopics = it.topics.filterIsInstance<SuggestedTopic>().toMutableList()
                    var seeAllText = "See All ${it.displayName}"
                    // When the config asks for featured topics and a featured config is found, its
                    // list and see-all text replace the defaults. Otherwise the filtered topics
                    // are used with the "See All" text built from the display name.
                    val finalList = if (it.useFeaturedTopicsList()) {
                        val featuredTopicConfig = getFeaturedTopicConfig(context, it.getFeaturedTopicsTag())
                        featuredTopicConfig?.let { config ->
                            seeAllText = config.featuredTopicsSeeAllText
                            config.featuredTopics.toMutableList()
                        } ?: unwrappedTopics
                    } else {
                        unwrappedTopics
                    }
                    newsListItems.add(NewsListTopicsItem(
                            viewType,
                            it.displayName,
                            finalList,
                            it.itemCount,
                            it.getFeaturedTopicsTag(),
                            seeAllText
                    ))
                }
            } else if (viewType == ViewTypes.VIEW_TYPE_SUGGESTED_TOPICS) {
                // Added only when following topics is enabled. The count comes from the last
                // SUGGESTED_TOPICS config with a positive itemCount, matched by canonicalName.
                if (ApplicationConfiguration.getAppConfig().isFollowTopicsEnabled) {
                    frontModuleConfigList?.let {
                        for (moduleConfig in it) {
                            if (moduleConfig.type.canonicalName == FrontElementType.SUGGESTED_TOPICS.canonicalName) {
                                if (moduleConfig.itemCount > 0) {
                                    suggestedTopicsItemCount = moduleConfig.itemCount
                                }
                            }
                        }
                    }
                    newsListItems.add(NewsListSuggestedTopicsItem(viewType, suggestedTopicsItemCount))
                }
            } else {
                // Every other type ends up here. SAVED_ARTICLES maps to NONE in getItemViewType
                // and is remapped, while DAY_GALLERY with tags and unmapped types keep their view
                // type, which may be VIEW_TYPE_NONE.
                var newViewType = viewType
                if (frontGroupingConfig.type.canonicalName.equals(FrontElementType.SAVED_ARTICLES.canonicalName)) {
                    newViewType = ViewTypes.VIEW_TYPE_SAVED_ARTICLES
                }
                // Saved articles are skipped when nothing is saved, and SECTION_POPULAR groupings
                // are always skipped here. Every other case adds a plain row.
                if (newViewType == ViewTypes.VIEW_TYPE_SAVED_ARTICLES && SavedContent.size() < 1) {
                    Timber.tag(TAG).i("Skipping Module: ${FrontElementType.SAVED_ARTICLES}")
                } else if (newViewType == ViewTypes.VIEW_TYPE_POPULAR) {
                    Timber.tag(TAG).i("Skipping Module: ${FrontElementType.SECTION_POPULAR}")
                } else {
                    val listItem = NewsListItem(newViewType)
                    // itemsSize comes from the last matching SAVED_ARTICLES config.
                    if (newViewType == ViewTypes.VIEW_TYPE_SAVED_ARTICLES && frontModuleConfigList != null) {
                        for (moduleConfig in frontModuleConfigList) {
                            if (moduleConfig.type.canonicalName == FrontElementType.SAVED_ARTICLES.canonicalName) {
                                listItem.itemsSize = moduleConfig.itemCount
                            }
                        }
                    }
                    newsListItems.add(listItem)
                }
            }
        }

        // add the footer
        if (FrontUtilities.isEligibleForFooter(context, navModule)) {
            newsListItems.add(NewsListItem(ViewTypes.VIEW_TYPE_FOOTER))
        }
        // When the feed has big stories, the result becomes an optional headline row, the
        // big-story row, a "Top Stories" header, and then every row built above.
        val bigStoryCollection = contentFeed.bigStoryCollection
        if (bigStoryCollection != null && !bigStoryCollection.isEmpty()) {
            if (contentFeed.bigStoryCollection.size > 0) {
                val bigStoryViewModels = ArrayList<NewsListViewModel.NewsListItem>()
                val headerContent = contentFeed.bigStoryCollection[0]
                // BIG STORY MODULE
                // BIG STORY HEADER
                var headerText: String? = headerContent.bigHeadline
                if (headerText == null) {
                    headerText = ""
                }
                if (headerText.isEmpty()) {
                    headerText = contentFeed.bigStoryFrontHeadlines[headerContent.id]
                }
                if (headerText == null) {
                    headerText = ""
                }
                // The compared text is the short headline, or the full headline when the short one
                // is empty.
                val subText = if (headerContent.shortHeadline.isNotEmpty()) headerContent.shortHeadline else headerContent.headline
                // The header row appears only when its text is non-blank and differs from that
                // text, ignoring case. For example, "Storm" against a short headline of "storm"
                // adds no header.
                if (!headerText.equals(subText, ignoreCase = true) && !headerText.isBlank()) {
                    val headerModel = NewsListHeaderItem(ViewTypes.VIEW_TYPE_BIG_STORY_HEADLINE, headerText)
                    bigStoryViewModels.add(headerModel)
                }
                var viewType = ViewTypes.VIEW_TYPE_BIG_STORY_GROUPING
                // Collections of fewer than four stories use the single variant. Three stories
                // give the single variant and four give the full grouping.
                if (contentFeed.bigStoryCollection.size < 4) {
                    viewType = ViewTypes.VIEW_TYPE_BIG_STORY_GROUPING_SINGLE
                }
                val bigStoryListItem = BigStoryNewsListItem(viewType, contentFeed.bigStoryCollection, contentFeed.bigStoryFrontHeadlines, contentFeed.bigStoryPromoImages)
                bigStoryViewModels.add(bigStoryListItem)
                val sectionHeaderModel = NewsListHeaderItem(ViewTypes.VIEW_TYPE_HEADER_TOP_STORIES, "Top Stories")
                bigStoryViewModels.add(sectionHeaderModel)
                bigStoryViewModels.addAll(newsListItems)

                // All earlier rows shift down by 2 or 3, depending on whether the headline row was
                // added.
                return bigStoryViewModels
            }
        }
        return newsListItems
    }

    /**
     * Only standard and editors' picks grouping rows are checked; other row kinds never count as
     * video.
     */
    override fun containsVideo(): Boolean {
        for (item in newsListItems) {
            when (item) {
                is GroupingNewsListItem -> if (item.groupingViewModel.containsVideo()) return true
            }
        }
        return false
    }

    /**
     * Unlisted types, such as AD, SAVED_ARTICLES and STANDARD-like content modules, map to
     * VIEW_TYPE_NONE.
     */
    private fun getItemViewType(frontGroupingConfigType: FrontElementType): Int {
        return when (frontGroupingConfigType) {
            FrontElementType.STANDARD -> ViewTypes.VIEW_TYPE_GROUPING
            FrontElementType.SECTION_POPULAR -> ViewTypes.VIEW_TYPE_POPULAR
            FrontElementType.SECTION_EDITORS_PICKS -> ViewTypes.VIEW_TYPE_EDITORS
            FrontElementType.SECTION_LOCAL -> ViewTypes.VIEW_TYPE_LOCAL_NEWS
            FrontElementType.NEWSLETTER -> ViewTypes.VIEW_TYPE_NEWSLETTER
            FrontElementType.DAY_GALLERY -> ViewTypes.VIEW_TYPE_DAY_GALLERY
            FrontElementType.OEMBED -> ViewTypes.VIEW_TYPE_OEMBED
            FrontElementType.PARAMOUNT -> ViewTypes.VIEW_TYPE_AD_PARAMOUNT
            FrontElementType.AD_FREE_INLINE -> ViewTypes.VIEW_TYPE_AD_FREE_INLINE
            FrontElementType.TOPICS -> ViewTypes.VIEW_TYPE_TOPICS
            FrontElementType.SUGGESTED_TOPICS -> ViewTypes.VIEW_TYPE_SUGGESTED_TOPICS
            FrontElementType.ENHANCED_FEEDBACK -> ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE
            else -> ViewTypes.VIEW_TYPE_NONE
        }
    }

    /**
     * Resources.getIdentifier returns 0 for an unknown name, and any exception also leaves the
     * result at 0.
     */
    private fun parseLayoutIdFromString(context: Context, layoutName: String): Int {
        var layoutId = 0
        try {
            layoutId = context.resources.getIdentifier(layoutName, "layout", context.packageName)
        } catch (e: Exception) {
        }
        return layoutId
    }

    /**
     * Determines whether the user has access to the AdFree subscription feature and returns the appropriate layout name.
     *
     * @param context The application's environment.
     * @param config The front grouping config.
     * @param columns The number of columns.
     * @return The layout name.
     */
    private fun getLayoutName(context: Context, config: FrontGroupingConfig, columns: Int): String {
        // AdFree users get the grouping's ad-free layout variant for the given column count.
        return if (SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)) {
            config.getAdFreeLayoutName(columns)
        } else {
            config.getLayoutName(columns)
        }
    }

    /**
     * A missing config list becomes an empty ArrayList, and a present one is copied, so the caller
     * always gets its own mutable list.
     */
    private fun getModuleConfigs(context: Context, config: FrontGroupingConfig, columns: Int): MutableList<FrontModuleConfig> {
        return if (SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)) {
            ArrayList(config.getAdFreeModuleConfigs(columns) ?: ArrayList())
        } else {
            ArrayList(config.getModuleConfigs(columns) ?: ArrayList())
        }
    }

    /**
     * Shrinks a grouping to the content left. For example, take 5 content configs plus an AD, 3
     * columns and 3 queued stories: 2 slots stay empty, 4 cells are filled, 4 % 3 = 1 story is
     * dropped from the queue, and 6 − (5 − 2) = 3 cells remain. Returns null only when the list is
     * null, and 0 when nothing is left to show.
     */
    private fun getTruncatedGroupingLayout(
            frontModuleConfigList: MutableList<FrontModuleConfig>?,
            contentQueue: Queue<Content>,
            numberOfColumns: Int,
            standardLayout: Int,
    ): Int? {
        frontModuleConfigList?.let { list ->
            var contentConfigCount = 0
            list.forEach {
                if (it.type.isContentModule) {
                    contentConfigCount++
                }
            }
            // The number of content slots that have no story to fill them.
            val extraContentConfigs = contentConfigCount - contentQueue.size
            // Cells that would actually be filled: all non-content configs plus the content slots
            // that have a story.
            var additionalConfigs = list.size - extraContentConfigs

            // drop content that would leave an incomplete row
            val givenGalleries = additionalConfigs % numberOfColumns
            if (givenGalleries != 0) {
                for (i in 0 until givenGalleries) {
                    if (contentQueue.size == 0) {
                        break
                    }
                    contentQueue.remove()
                }
            }
            // Recomputed after dropping stories, so it matches the now-smaller queue.
            additionalConfigs = list.size - (contentConfigCount - contentQueue.size)
            removeExcessContentModuleConfigurations(list, additionalConfigs)
            // True when an AD config was moved to the end; it is passed on as the overlay flag.
            val addOverlay = moveAdToLastPosition(list)

            // Zero filled cells, or a lone remaining config with no stories left, means the
            // grouping is dropped.
            if (additionalConfigs == 0 || (list.size == 1 && contentQueue.size == 0)) {
                return 0
            }
            return UtilNews.getTruncatedLayoutId(numberOfColumns, additionalConfigs, addOverlay, standardLayout)
        } ?: run {
            return null
        }
    }

    /**
     * Iterate over the frontModuleConfigList backwards and remove any excess content module configs
     * that might exist when there is no matching content for that config.
     *
     * @param frontModuleConfigList
     * @param numCellsNeeded
     */
    private fun removeExcessContentModuleConfigurations(frontModuleConfigList: MutableList<FrontModuleConfig>, numCellsNeeded: Int) {
        // Going backwards keeps removeAt from shifting indices not yet visited. Only content
        // configs are removed, and only while the list is larger than the needed cell count, so a
        // list made mostly of non-content configs can stay above it.
        for (i in frontModuleConfigList.size - 1 downTo 0) {
            if (frontModuleConfigList.size > numCellsNeeded) {
                if (frontModuleConfigList[i].type.isContentModule) {
                    frontModuleConfigList.removeAt(i)
                }
            }
        }
    }

    /**
     * If we have a config for a FrontElementType.AD, remove it from where it is and append to the end of our config list
     *
     * @param frontModuleConfigList
     * @return True if we have added AD to the end of the list.
     */
    private fun moveAdToLastPosition(frontModuleConfigList: MutableList<FrontModuleConfig>): Boolean {
        // Every AD config is removed while iterating, and only the last one found is re-added at
        // the end. With two AD configs, one remains, in last place.
        var FrontModuleConfig: FrontModuleConfig? = null
        val iterator = frontModuleConfigList.iterator()
        while (iterator.hasNext()) {
            val curModuleConfig = iterator.next()
            if (curModuleConfig.type == FrontElementType.AD) {
                iterator.remove()
                FrontModuleConfig = curModuleConfig
            }
        }
        if (FrontModuleConfig != null) {
            frontModuleConfigList.add(FrontModuleConfig)
            return true
        }
        return false
    }

    /**
     * Finds the first grouping row that has a BRANDED_CONTENT config. The position counts any
     * big-story rows in front of it.
     */
    override fun getBrandedContentTilePosition(): Int {
        val size = newsListItems.size
        var groupingViewModel: GroupingViewModel
        for (position in 0 until size) {
            val item = newsListItems[position]
            if (item is GroupingNewsListItem) {
                groupingViewModel = item.groupingViewModel
                for (config in groupingViewModel.frontModuleConfigList) {
                    if (config.type == FrontElementType.BRANDED_CONTENT) return position
                }
            }
        }
        return -1
    }

    /**
     * Position of the first local-news or local-promo row, or -1 when the front has neither.
     */
    val localPosition: Int get() {
        val n = newsListItems.size
        for (i in 0 until n) {
            val viewType = newsListItems[i].viewType
            if (viewType == ViewTypes.VIEW_TYPE_LOCAL_NEWS || viewType == ViewTypes.VIEW_TYPE_LOCAL_PROMO) {
                return i
            }
        }
        return -1
    }

    /**
     * Position of the first enhanced-feedback row, or -1 when it was not shown.
     */
    override fun getEnhancedFeedbackPosition(): Int {
        for (i in newsListItems.indices) {
            if (newsListItems[i].viewType == ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE) {
                return i
            }
        }
        return -1
    }

    /**
     * Changes the ad item's mode in place. It does nothing when the lookup returns -1 or the row
     * there is not a SectionNewsListAdItem.
     */
    fun updateParamountMode(paramountMode: ParamountLayout.ParamountMode) {
        val adPosition = getPositionFromAdCount(949470677)
        if (adPosition != -1) {
            val item = newsListItems[adPosition]
            if (item is SectionNewsListAdItem) {
                item.paramountMode = paramountMode
            }
        }
    }

    /**
     * Returns the first row that is not local news, the editors' picks header or VIEW_TYPE_NONE. A
     * big-story header counts as the top.
     */
    override fun getScrollTopPosition(): Int {
        val n = newsListItems.size
        for (i in 0 until n) {
            val viewType = newsListItems[i].viewType
            if (viewType != ViewTypes.VIEW_TYPE_LOCAL_NEWS &&
                    viewType != ViewTypes.VIEW_TYPE_HEADER_EDITORS_PICKS &&
                    viewType != ViewTypes.VIEW_TYPE_NONE) {
                return i
            }
        }
        return -1
    }

    /**
     * Maps a deep-link target to the row that starts its module: editors' picks maps to its header
     * rather than its grouping. The local state is re-read with a null loader, so a state other
     * than NONE or PROMO resolves to the local-news row.
     */
    fun getDeepLinkFrontTargetViewType(type: FrontElementType): Int {
        val viewType = when (type) {
            FrontElementType.NEWSLETTER -> ViewTypes.VIEW_TYPE_NEWSLETTER
            FrontElementType.DAY_GALLERY -> ViewTypes.VIEW_TYPE_DAY_GALLERY
            FrontElementType.SECTION_LOCAL -> when (FrontUtilities.getLocalSectionState(context, null)) {
                FrontUtilities.LocalSectionState.NONE -> ViewTypes.VIEW_TYPE_NONE
                FrontUtilities.LocalSectionState.PROMO -> ViewTypes.VIEW_TYPE_LOCAL_PROMO
                else -> ViewTypes.VIEW_TYPE_LOCAL_NEWS
            }
            FrontElementType.TOPICS -> ViewTypes.VIEW_TYPE_TOPICS
            FrontElementType.SECTION_EDITORS_PICKS -> ViewTypes.VIEW_TYPE_HEADER_EDITORS_PICKS
            else -> ViewTypes.VIEW_TYPE_NONE
        }
        return viewType
    }

    /**
     * Returns the first row with the mapped view type. When the mapping gives VIEW_TYPE_NONE, this
     * matches the first VIEW_TYPE_NONE row if one exists, and otherwise returns -1.
     */
    override fun getPositionFromFrontElementType(type: FrontElementType): Int {
        val viewType = getDeepLinkFrontTargetViewType(type)
        for (i in newsListItems.indices) {
            if (newsListItems[i].viewType == viewType) {
                return i
            }
        }
        return -1
    }

    /**
     * This list always reports no saved-articles position.
     */
    override fun getSavedArticlesPosition(): Int {
        return -1
    }
}
