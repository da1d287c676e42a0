/*
 * Turns a tablet section front's news list into RecyclerView rows, using the model's newsListItems
 * as the only list of rows. Most of the mutations below are paired with the matching notify call.
 * Grouping, editors and local news rows report their own position as view type, so
 * onCreateViewHolder can read that item back and build its grouping layout. Other view types go to
 * the injected holder factory when negative, otherwise to loadViewHolder. Bound grouping holders
 * turn content into FrontModule lists that a FrontGroupingLayout shows through ModuleGrouping.
 * Continuous load more, branded content tiles and paramount ads change the list or rows after the
 * first layout.
 */
package com.alravik.android.news.features.base.news

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.Content.ContentType
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import com.alravik.android.extensions.unwrap
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.front.ModuleGrouping
import com.alravik.android.news.features.base.news.NewsListFragment.NewsListClickListener
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListContentItem
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListItem
import com.alravik.android.news.features.base.news.NewsListViewModel.NewsListPersonalizedContentItem
import com.alravik.android.news.features.base.news.SectionNewsListViewModel.NewsListHeaderItem
import com.alravik.android.news.features.base.news.SectionNewsListViewModel.NewsListSuggestedTopicsItem
import com.alravik.android.news.features.base.news.SectionNewsListViewModel.NewsListTopicsItem
import com.alravik.android.news.features.base.news.TabletSectionNewsListViewModel.GroupingNewsListItem
import com.alravik.android.news.features.base.news.TabletSectionNewsListViewModel.LoadMoreGroupingViewModel
import com.alravik.android.news.features.base.news.TabletSectionNewsListViewModel.LoadMoreNewsListItem
import com.alravik.android.news.features.base.news.TabletSectionNewsListViewModel.ViewTypes
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactory
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository
import com.alravik.android.news.features.base.news.modules.ui.PersonalizedViewHolder
import com.alravik.android.news.features.base.news.ui.ModuleHeaderViewHolder
import com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory
import com.alravik.android.news.features.base.news.ui.ViewHolderFactory
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.view.AdFreeInlineView
import com.alravik.android.news.features.base.view.ContinuousLoadMoreView
import com.alravik.android.news.features.base.view.FeaturedTopicsFrontView
import com.alravik.android.news.features.base.view.Front.FrontModule
import com.alravik.android.news.features.base.view.SectionCollapsibleView
import com.alravik.android.news.features.base.view.SuggestedTopicsFrontView
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.front.grouping.FrontGroupingLayout
import com.alravik.android.news.features.front.modules.BigStoryHeroModule
import com.alravik.android.news.features.front.modules.BrandedContentFrontModule
import com.alravik.android.news.features.front.modules.BrandedContentModule
import com.alravik.android.news.features.front.modules.CollapseModule
import com.alravik.android.news.features.front.modules.GlossyModule
import com.alravik.android.news.features.front.modules.GlossySquareModule
import com.alravik.android.news.features.front.modules.HeroModule
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import com.alravik.android.news.features.front.modules.PopularModule
import com.alravik.android.news.features.front.modules.ScoresModule
import com.alravik.android.news.features.front.modules.StandardModule
import com.alravik.android.news.features.front.modules.TallModule
import com.alravik.android.news.features.front.modules.ad.FrontAdModule
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.front.view.EnhancedFeedbackViewModel
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.weather.utils.IWeatherUrlProducer
import kotlinx.coroutines.CoroutineDispatcher

/**
 * contentFeed, navModule, preferencesRepository and weatherUrlProducer are kept as properties
 * because the model and the nested holders read them. Most other arguments go straight to the
 * superclass or into the model below.
 */
class TabletSectionNewsListAdapter(
    context: Activity,
    val contentFeed: ContentFeed,
    val navModule: NavModule,
    navModuleContentLoader: NavModuleContentLoader,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
    paramountAdRequestListener: AdUtility.ParamountAdRequestListener,
    adInteractionListener: AdUtility.AdInteractionListener,
    iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
    val preferencesRepository: IPreferencesRepository,
    val weatherUrlProducer: IWeatherUrlProducer,
    newsListItemFactory: NewsListItemFactory,
    viewHolderFactoryAssistedFactory: ModuleViewHolderFactory.AssistedFactory,
    relatedContentRepository: RelatedContentRepository,
    backgroundDispatcher: CoroutineDispatcher,
    mainCoroutineDispatcher: CoroutineDispatcher,
    getPopularArticlesUseCase: GetPopularArticlesUseCase,
    personalizeModuleConfigRepository: PersonalizeModuleConfigRepository,
    personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper,
    brandedContentFrontModule: BrandedContentFrontModule
) : SectionNewsListAdapter(
    context,
    navModuleContentLoader,
    sectionNewsListClickListener,
    paramountAdRequestListener,
    adInteractionListener,
    brandedContentFrontModule,
    iconStatusUpdateRegistrationListener,
    personalizeModuleFactoryWrapper
) {

    /**
     * Built with this adapter and both repositories. onCreateViewHolder asks it only for negative
     * view types, always with null and an empty string as its last two arguments.
     */
    private val viewHolderFactory: ViewHolderFactory<RecyclerView.ViewHolder> =
        viewHolderFactoryAssistedFactory.create(this, preferencesRepository, weatherUrlProducer)

    /**
     * Replaces the superclass model. The wide flag is true only when the activity's size class is
     * Wide. Property initializers run in declaration order, so the model exists before the init
     * block below uses it.
     */
    override var model = TabletSectionNewsListViewModel(
        context,
        this.contentFeed,
        navModule,
        navModuleContentLoader,
        context.sizeClass == SizeClass.Wide,
        ActivityNavigation.currentModule,
        relatedContentRepository,
        backgroundDispatcher,
        mainCoroutineDispatcher,
        getPopularArticlesUseCase,
        preferencesRepository,
        personalizeModuleConfigRepository
    )

    /**
     * Filled once in init from getBrandedContentTile. setBrandedContentTile later hands it to
     * brandedContentModule, and getModuleAtPosition hands it to new branded modules.
     */
    override var brandedContentView: ViewGroup? = null
    /**
     * Set by GroupingViewHolder each time it builds a BrandedContentModule, so it holds the module
     * built most recently. setBrandedContentTile and removeBrandedContentTile act only on that
     * module.
     */
    var brandedContentModule: BrandedContentModule? = null

    /**
     * Becomes true only inside setBrandedContentTile. Branded modules built after that point
     * attach brandedContentView as soon as they are created, not on a later callback.
     */
    var brandedContentAcquired = false

    init {
        // Appends the load-more row before anything else can change the list.
        initComponents()
        brandedContentView = getBrandedContentTile(
            context,
            model.navModule.url,
            ApplicationConfiguration.getAdConfig(context),
            model.cst,
            model.ssts
        )
    }

    private fun initComponents() {
        // The list must end with the continuous load-more row. continuousLoadMore always removes
        // the last item on the assumption that it is this row.
        if (isContinuousLoadMoreEnabled(context, model.navModule)) {
            model.newsListItems.add(NewsListViewModel.NewsListItem(ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE))
        }
    }

    /**
     * The superclass rebuild runs first, then the load-more row is appended, so the row lands
     * after the rebuilt content.
     */
    override fun rebuildContent() {
        super.rebuildContent()
        initComponents()
    }

    /**
     * This adapter restores no instance state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) { /* no-op */
    }

    /**
     * Keeps only stories that match no content already held in a GroupingNewsListItem. A match is
     * the same id or the same description, so a story with a new id but a repeated description is
     * dropped. Rows that are not groupings never match. With no grouping rows in the list, every
     * story is kept.
     */
    private fun filterLoadMore(data: Array<Content>) =
        data.filter { content ->
            !model.newsListItems.any { item ->
                (item as? GroupingNewsListItem)?.groupingViewModel?.content?.any { element ->
                    element.value.id == content.id || element.value.description == content.description
                }
                ?: false
            }
        }

    /**
     * A negative type is tried against the injected factory first and goes to loadViewHolder only
     * if the factory returns null. Non-negative types skip the factory, because they are either
     * named types or a grouping row's position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType < 0) {
            viewHolderFactory.getViewHolder(parent, viewType, null, "")
                ?: loadViewHolder(parent, viewType)
        } else {
            loadViewHolder(parent, viewType)
        }

    /**
     * This adapter saves no instance state.
     */
    override fun onSaveInstanceState(outState: Bundle) { /* no-op */
    }

    private fun loadViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Each branch maps one named view type to its holder and view. Branches not listed
            // fall to the position-based else at the end.
            ViewTypes.VIEW_TYPE_DAY_GALLERY ->
                SectionNewsListAdapter.DayGalleryViewHolder(parent.context, this, null, "")
            ViewTypes.VIEW_TYPE_FOOTER ->
                NewsListAdapter.SimpleViewHolder(FrontUtilities.getFooterView(parent.context), null, "")
            ViewTypes.VIEW_TYPE_HEADER_TOP_STORIES ->
                SectionNewsListAdapter.SectionHeaderViewHolder(FrontUtilities.getHeaderView(parent))
            // Same holder as the single variant below; only the grouping layout resource differs.
            ViewTypes.VIEW_TYPE_BIG_STORY_GROUPING -> {
                BigStoryGroupingViewHolder(
                    FrontGroupingLayout(
                        parent.context,
                        R.layout.front_big_story_grouping
                    )
                )
            }
            ViewTypes.VIEW_TYPE_BIG_STORY_GROUPING_SINGLE -> {
                BigStoryGroupingViewHolder(
                    FrontGroupingLayout(
                        parent.context,
                        R.layout.front_big_story_grouping_single
                    )
                )
            }
            // The view model is set on the template before the holder wraps it, so the first bind
            // already has it.
            ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE ->
                SectionNewsListAdapter.SectionNewsViewHolder(
                    ActionViewTemplate<EnhancedFeedbackViewModel>(context).apply {
                        viewModel = ActionViewTemplate.enhancedViewModel
                    }, null, "")
            ViewTypes.VIEW_TYPE_AD_FREE_INLINE ->
                SectionNewsListAdapter.SectionNewsViewHolder(AdFreeInlineView(context), null, "")
            ViewTypes.VIEW_TYPE_OEMBED ->
                FrontOembedViewHolder(FrontUtilities.getOembedView(parent.context), null, "")
            ViewTypes.VIEW_TYPE_BIG_STORY_HEADLINE ->
                SectionNewsListAdapter.SectionHeaderViewHolder(
                    FrontUtilities.getBigStoryTitleView(
                        parent
                    )
                )
            // The grid layout follows the front's column count when the holder is created: three
            // columns picks the three-column layout, any other count picks the two-column one.
            ViewTypes.VIEW_TYPE_LOAD_MORE_GROUP -> {
                val gridLayout = if (FrontUtilities.getNumberOfFrontColumns(context.unwrap() as Activity?) == 3) {
                    R.layout.front_three_col_8
                } else {
                    R.layout.front_two_col_8
                }
                LoadMoreGroupingViewHolder(FrontGroupingLayout(parent.context, gridLayout))
            }
            ViewTypes.VIEW_TYPE_LOCAL_NEWS -> {
                // The personalized holder is built but the collapse holder is what gets returned
                PersonalizedViewHolder(
                    SectionCollapsibleView(context), homePage = null, sectionName = "", onClose = {
                        model.newsListItems.removeAt(it)
                        notifyItemRemoved(it)
                    }
                )
                NewsListAdapter.CollapseViewHolder(context, null, "")
            }
            ViewTypes.VIEW_TYPE_LOCAL_PROMO -> LocalPromoViewHolder(
                FrontUtilities.getLocalPromoView(
                    parent.context
                ), null, ""
            )
            ViewTypes.VIEW_TYPE_AD_PARAMOUNT -> ParamountViewHolder(parent)
            // Gets the navModule's tablet feed suffix, while the standard row below gets the whole
            // navModule and the excluded asset ids.
            ViewTypes.VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE ->
                PremiumContinuousLoadMoreViewHolder(
                    ContinuousLoadMoreView(context),
                    navModule.feedUrlSuffixTablet
                )
            // getExcludedAssetIds is evaluated once here, when the holder is created, not on each
            // bind.
            ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE ->
                ContinuousLoadMoreViewHolder(
                    ContinuousLoadMoreView(context),
                    navModule,
                    getExcludedAssetIds(context),
                    null,
                    ""
                )
            // The context must implement OnTopicFollowListener, or this cast throws when the row
            // is created.
            ViewTypes.VIEW_TYPE_SUGGESTED_TOPICS ->
                SuggestedTopicsViewHolder(
                    SuggestedTopicsFrontView(context),
                    topicFollowListener = model.getFollowListener(context as ManageFollowTopicsActivity.OnTopicFollowListener)
                )
            // Here the unwrapped context must implement OnTopicFollowListener, or the cast throws.
            ViewTypes.VIEW_TYPE_TOPICS ->
                FeaturedTopicsViewHolder(
                    FeaturedTopicsFrontView(context),
                    topicFollowListener = context.unwrap() as ManageFollowTopicsActivity.OnTopicFollowListener
                )
            else -> {
                // A non-negative type here is a position from getItemViewType. The item at that
                // index must be a GroupingNewsListItem, or the cast throws, and its
                // groupingViewModel.layoutId picks the layout.
                if (viewType >= 0) {
                    val vm =
                        model.newsListItems[viewType] as TabletSectionNewsListViewModel.GroupingNewsListItem
                    GroupingViewHolder(
                        FrontGroupingLayout(parent.context, vm.groupingViewModel.layoutId),
                        model.isBigStoryOn,
                        preferencesRepository,
                        weatherUrlProducer
                    )
                } else {
                    // A negative type that neither the factory nor a named branch handles gets a
                    // collapse holder.
                    NewsListAdapter.CollapseViewHolder(context, null, "")
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below relies on the item at this position having the class that goes with its
        // holder. That holds because the holder was created from this same item's view type.
        val item = model.newsListItems[position]

        // Branches are tried in order, and holder classes matched by none of them, such as the
        // collapse holder, are not bound here.
        when (holder) {
            is SectionHeaderViewHolder -> holder.bind(item as NewsListHeaderItem)
            is ModuleHeaderViewHolder -> holder.bindHeaderItem(item as NewsListHeaderItem)
            is GroupingViewHolder ->
                holder.bind(item as GroupingNewsListItem, this)
            is LocalPromoViewHolder -> holder.bind(newsListClickListener!!)
            is FrontOembedViewHolder ->
                holder.bind(item as SectionNewsListViewModel.NewsListOembedItem, newsListClickListener!!)
            is ParamountViewHolder -> holder.bind(item as SectionNewsListViewModel.SectionNewsListAdItem, this, null)
            is DayGalleryViewHolder -> holder.bind(newsListClickListener!!)
            is SectionNewsViewHolder -> holder.bind(false, position)
            is ContinuousLoadMoreViewHolder -> holder.bind()
            is PremiumContinuousLoadMoreViewHolder -> holder.bind()
            is SuggestedTopicsViewHolder -> holder.bind(item as NewsListSuggestedTopicsItem, modulesTracked)
            is LoadMoreGroupingViewHolder -> {
                // Passing the adapter lets the holder read the shared listeners.
                holder.bind(item as TabletSectionNewsListViewModel.LoadMoreNewsListItem, this)

            }
            is FeaturedTopicsViewHolder -> holder.bind(item as NewsListTopicsItem, modulesTracked)
            is BigStoryGroupingViewHolder ->
                holder.bind(item as TabletSectionNewsListViewModel.BigStoryNewsListItem, this)
        }
        (item as? NewsListContentItem)?.content?.getAugmentedRealityId()?.let { id ->
            AnalyticsUtility.trackModuleImpression(
                holder.itemView.context,
                modulesTracked, "ar_experienceID=$id",
                null
            )
        }
    }

    /**
     * Local news, editors and grouping view types are replaced by the item's own position. Each
     * such row then gets its own holder, built from that item's grouping layout, and holders are
     * not shared between positions. onCreateViewHolder reads the item back at that index and casts
     * it to GroupingNewsListItem, so items with these types must be groupings.
     */
    override fun getItemViewType(position: Int) =
        when (model.newsListItems[position].viewType) {
            // Only these three types are swapped for the position. All other rows report their
            // stored view type, so holders for them can be reused across positions.
            ViewTypes.VIEW_TYPE_LOCAL_NEWS,
            ViewTypes.VIEW_TYPE_EDITORS,
            ViewTypes.VIEW_TYPE_GROUPING -> position
            else -> model.newsListItems[position].viewType
        }

    /**
     * Called with a new page of stories. It assumes the last row is the load-more row, removes it,
     * appends the filtered stories as grids, and may append a fresh load-more row for the next
     * page.
     */
    override fun continuousLoadMore(contentList: Array<Content>?, searchCount: Int, isPremium: Boolean) {
        // A null or empty page takes the else branch, which only drops the last row and so ends
        // loading.
        if (contentList != null && contentList.isNotEmpty()) {
            val list = filterLoadMore(contentList)
            // Removing the old load-more row first means the new header and grids are appended
            // before any new load-more row.
            val lastItemIndex = model.newsListItems.size - 1
            model.newsListItems.removeAt(lastItemIndex)

            // When every story was already shown, the row is gone and nothing is re-added, so no
            // further page is requested.
            if (list.isEmpty()) {
                notifyItemRemoved(lastItemIndex)
                return
            }

            AnalyticsUtility.trackContinuousLoadMore(context, list.size)
            val hasAdFree = SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)

            // Without ad-free access a grid holds 5 stories, and LoadMoreGroupingViewHolder adds
            // the ad as a sixth tile. Ad-free grids hold 6 stories.
            val gridSize = if (hasAdFree) CONTINUOUS_LOAD_MORE_GRID else CONTINUOUS_LOAD_MORE_GRID_AD
            // Load-more positions continue from the model's running content count, so the first
            // story of this page takes the number after the last story counted so far.
            var adIndex = model.contentCount
            // Size after the removal, which is the index of the first row this call inserts.
            val offsetToUpdate = model.newsListItems.size
            // The header is added only while searchCount is at most the configured searchInterval.
            // With no config, or no interval, the comparison is not true and no header is added.
            if (ApplicationConfiguration.getAppConfig(context).continuousLoadMoreConfig?.searchInterval
                ?.let { it >= searchCount } == true
            ) {
                val headerText =
                    context.getString(if (isPremium) R.string.more_premium_stories_header else R.string.more_stories_header)
                model.newsListItems.add(NewsListHeaderItem(ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES, headerText))
            }

            // A grid is added only when it can be filled completely. For example, 13
            // stories with a grid of 6 give grids at 0 and 6, and the 13th story is not shown.
            list.indices.step(gridSize).forEach { startIndex ->
                if (startIndex + gridSize > list.size) return@forEach
                // The full-grid check above makes this slice exactly gridSize stories long.
                val gridOfStories = list.drop(startIndex).take(gridSize)
                // Each grid keeps the ad count current at its creation, and the count then rises
                // only when ads are shown. For example, with adCount 3 two grids get 3 and 4, and
                // adCount ends at 5.
                model.newsListItems.add(
                    LoadMoreNewsListItem(
                        LoadMoreGroupingViewModel(gridOfStories),
                        model.adCount
                    )
                )
                if (!hasAdFree) {
                    model.adCount += 1
                }
                // Each story is given the next load-more position and recorded in loadMoreIds.
                // With contentCount 20 and two grids of 5, the stories take positions 20 to 29 and
                // contentCount ends at 30.
                gridOfStories.forEach { content ->
                    AnalyticsUtility.setLoadMorePosition(content.id, adIndex)
                    model.contentCount += 1
                    model.loadMoreIds.add(content.id)
                    adIndex++
                }
            }

            // The load-more row is re-appended only while searchCount is below the configured
            // searchCount. With no config the limit is 0 and loading ends here. Premium feeds use
            // the premium continuous load-more row, the others the standard one.
            if (searchCount < (ApplicationConfiguration.getAppConfig(context).continuousLoadMoreConfig?.searchCount
                    ?: 0)
            ) {
                model.newsListItems.add(
                    NewsListItem(
                        if (isPremium) ViewTypes.VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE else ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE
                    )
                )
            }

            // The removal is notified before the insertion. Example: with 40 rows the old last
            // index is 39, leaving 39 rows with offset 39. Adding a header, two grids and a new
            // load-more row gives 43 rows, so rows 39 to 42 are reported as inserted.
            notifyItemRemoved(lastItemIndex)
            notifyItemRangeInserted(offsetToUpdate, model.newsListItems.size - offsetToUpdate)
        } else if (model.newsListItems.isNotEmpty()) {
            // With an empty or missing page, the trailing load-more row is dropped. A list that is
            // already empty is left alone.
            val lastItemIndex = model.newsListItems.size - 1
            model.newsListItems.removeAt(lastItemIndex)
            notifyItemRemoved(lastItemIndex)
        }
    }

    /**
     * The model's local position is used directly as the adapter position, and -1 means there is
     * none.
     */
    override fun getLocalSectionFirstItemAdapterPosition() = model.localPosition

    override fun setBrandedContentTile() {
        // Posted to the main looper, so the flag, the view hand-off and the notify all happen on
        // the UI thread whichever thread calls this.
        Handler(Looper.getMainLooper()).post {
            brandedContentAcquired = true
            brandedContentModule?.setBrandedContentView(brandedContentView)
            // -1 means no branded tile row exists, so no row is refreshed. Otherwise the tile's
            // row is rebound with the view now attached.
            if (model.getBrandedContentTilePosition() != -1) notifyItemChanged(model.getBrandedContentTilePosition())
        }
    }

    override fun removeBrandedContentTile() {
        // Only asks the current branded module to update itself. No row is removed and no notify
        // is sent here.
        Handler(Looper.getMainLooper()).post {
            brandedContentModule?.update(context)
        }
    }

    /**
     * An inner class, because bind reads the adapter's context for the ad-free check and the
     * model's cst, ssts, navModule and big story flag for the ad tile.
     */
    inner class LoadMoreGroupingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val frontGroupingLayout = itemView as FrontGroupingLayout

        /**
         * Number of stories placed before the ad tile. The ad goes right after the story at index
         * 4, which is the last story of a 5-story grid.
         */
        private val AdPosition = 5
        fun bind(data: LoadMoreNewsListItem, adapter: TabletSectionNewsListAdapter) {
            // A new module list is built on every bind; nothing is cached on the item.
            val contentList = mutableListOf<FrontModule>()
            // Photos, videos and video playlists become glossy tiles in style 1. All other content
            // types become standard tiles.
            data.loadMoreGroupingViewModel.contentList.forEachIndexed { index, content ->

                if (listOf(ContentType.PHOTOS, ContentType.VIDEO, ContentType.VIDEO_PLAYLIST)
                        .contains(content.contentType)
                ) {
                    contentList.add(
                        GlossyModule(
                            itemView.context,
                            content,
                            null,
                            null,
                            adapter.iconStatusUpdateRegistrationListener,
                            1,
                            null,
                            adapter.newsListClickListener as NewsListClickListener?
                        ).apply {
                            // Only photo tiles get the holder's adapter position. Video and
                            // playlist tiles get -1, as standard tiles do.
                            position = if (content.contentType == ContentType.PHOTOS) bindingAdapterPosition else -1
                        }
                    )
                } else {
                    contentList.add(
                        StandardModule(
                            itemView.context,
                            content,
                            null,
                            null,
                            adapter.iconStatusUpdateRegistrationListener,
                            adapter.newsListClickListener as NewsListClickListener?,
                            true
                        ).apply {
                            position = -1
                        }
                    )
                }

                // The ad-free check runs for each story on every bind, so a grid bound after
                // access changes can gain or lose its ad tile.
                if (!SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)
                    && (index + 1) == AdPosition
                ) {
                    // Uses the ad count saved on the item when continuousLoadMore built the grid,
                    // so rebinding the same grid reuses the same ad count.
                    contentList.add(
                        FrontAdModule(itemView.context, data.adCount, model.cst, model.contentFeed.ssts,
                            model.navModule.url, isBigStory = model.isBigStoryOn)
                    )
                }
            }
            frontGroupingLayout.setAdapter(ModuleGrouping(contentList))
        }
    }

    /**
     * A nested, not inner, class: its dependencies come through the constructor, and the adapter
     * is passed to bind.
     */
    class GroupingViewHolder(
        itemView: View,
        private val isBigStoryOn: Boolean,
        private val preferencesRepository: IPreferencesRepository,
        private val weatherUrlProducer: IWeatherUrlProducer
    ) : RecyclerView.ViewHolder(itemView) {

        private val frontGroupingLayout = itemView as FrontGroupingLayout

        fun bind(data: TabletSectionNewsListViewModel.GroupingNewsListItem, adapter: TabletSectionNewsListAdapter) {
            // Modules must be created or refreshed before the grouping adapter is set, or the
            // layout would show an incomplete list.
            initModules(data.groupingViewModel, adapter)
            frontGroupingLayout.setAdapter(ModuleGrouping(data.groupingViewModel.modules))
        }

        /**
         * Modules are cached on the grouping view model, one for each config entry by index. The
         * first bind creates them in order, appending at the end because the index equals the
         * current size. Later binds reuse each cached module, giving it the adapter's current
         * click listener and calling update.
         */
        private fun initModules(
            data: TabletSectionNewsListViewModel.GroupingViewModel,
            adapter: TabletSectionNewsListAdapter
        ) {
            data.frontModuleConfigList.forEachIndexed { index, _ ->
                if (index >= data.modules.size) {
                    data.modules.add(getModuleAtPosition(data, index, adapter))
                } else {
                    data.modules[index].setNewsListClickListener(adapter.newsListClickListener as NewsListClickListener?)
                    data.modules[index].update(itemView.context)
                }
            }
        }

        /**
         * Builds one module for a config entry, picked by element type. Content, headlines, promo
         * images and counts are looked up at the same index or content id. Every branch except the
         * early branded return gets the grouping's section type at the end.
         */
        private fun getModuleAtPosition(
            data: TabletSectionNewsListViewModel.GroupingViewModel,
            positionInGrouping: Int,
            adapter: TabletSectionNewsListAdapter
        ): FrontModule {
            return when (data.frontModuleConfigList[positionInGrouping].type) {
                // A hero stays a hero when packaged content is on and the story has hero spikes,
                // or when it is a text story that is not a promo. For example, a video story
                // without spikes becomes a style-1 glossy tile.
                FrontElementType.HERO -> {
                    // heroes will be converted to glosses in none packaged content variants
                    val isPackagedContentEnabled = adapter.model.frontConfig?.isPackagedContentEnabled ?: false
                    val content = data.content[positionInGrouping]
                    val headline = content?.id?.let { data.frontHeadlines[it] }
                    val promoImage = content?.id?.let { data.promoImages[it] }
                    if ((isPackagedContentEnabled && content?.heroSpikes != null)
                        || (content?.contentType == Content.ContentType.TEXT && content?.isPromo == false)
                    ) {
                        HeroModule(
                            itemView.context,
                            content,
                            headline,
                            promoImage,
                            adapter.iconStatusUpdateRegistrationListener,
                            isPackagedContentEnabled,
                            false,
                            false,
                            adapter.newsListClickListener as NewsListClickListener?
                        )
                    } else {
                        GlossyModule(
                            itemView.context,
                            content,
                            headline,
                            promoImage,
                            iconStatusUpdateRegistrationListener = adapter.iconStatusUpdateRegistrationListener,
                            style = 1,
                            brandLogoUrl = data.brandLogoUrl,
                            newsListClickListener = adapter.newsListClickListener as NewsListClickListener?
                        )
                    }.apply {
                        // The module position comes from contentCount at this index, and -1 is
                        // used when there is none.
                        position = data.contentCount[positionInGrouping] ?: -1
                    }
                }
                FrontElementType.BRANDED_CONTENT -> {
                    // With requestBrandedContent off, this slot is filled like a standard slot,
                    // using the same popular layout and promoted-to-gloss rules.
                    if (data.requestBrandedContent) {
                        // Returned as is, without the section type applied below
                        return BrandedContentModule(
                            itemView.context,
                            null,
                            data.content[positionInGrouping]
                        ).apply {
                            // Attaches the view only if setBrandedContentTile has already run.
                            // Otherwise that later call attaches it through
                            // adapter.brandedContentModule.
                            if (adapter.brandedContentAcquired) setBrandedContentView(adapter.brandedContentView)
                            position = data.contentCount[positionInGrouping] ?: -1
                        }.also {
                            // Registers this module as the one setBrandedContentTile and
                            // removeBrandedContentTile act on.
                            adapter.brandedContentModule = it
                        }
                    } else {
                        val content = data.content[positionInGrouping]
                        val headline = content?.id?.let { data.frontHeadlines[it] }
                        val promoImage = content?.id?.let { data.promoImages[it] }
                        if (data.usePopularLayout) {
                            PopularModule(
                                itemView.context,
                                content,
                                adapter.iconStatusUpdateRegistrationListener,
                                null,
                                adapter.newsListClickListener as NewsListClickListener?,
                                data.contentCount[positionInGrouping] ?: -1
                            )
                        } else {
                            // Only an explicit true promotes the story to gloss. A false or
                            // missing entry gives a standard tile.
                            if (data.promotedToGloss[positionInGrouping] == true) {
                                GlossyModule(
                                    itemView.context,
                                    content,
                                    headline,
                                    promoImage,
                                    iconStatusUpdateRegistrationListener = adapter.iconStatusUpdateRegistrationListener,
                                    style = 1,
                                    brandLogoUrl = data.brandLogoUrl,
                                    newsListClickListener = adapter.newsListClickListener as NewsListClickListener?
                                )
                            } else {
                                StandardModule(
                                    itemView.context,
                                    content,
                                    headline,
                                    promoImage,
                                    adapter.iconStatusUpdateRegistrationListener,
                                    adapter.newsListClickListener as NewsListClickListener?,
                                    false
                                )
                            }
                        }.apply {
                            position = data.contentCount[positionInGrouping] ?: -1
                        }
                    }
                }
                FrontElementType.GLOSSY_SQUARE -> {
                    val headline = data.content[positionInGrouping]?.id?.let { data.frontHeadlines[it] }
                    val promoImage = data.content[positionInGrouping]?.id?.let { data.promoImages[it] }
                    GlossySquareModule(
                        itemView.context,
                        data.content[positionInGrouping],
                        headline,
                        promoImage,
                        adapter.iconStatusUpdateRegistrationListener,
                        (adapter.newsListClickListener as NewsListClickListener?)
                    )
                        .apply {
                            position = data.contentCount[positionInGrouping] ?: -1
                        }
                }
                FrontElementType.GLOSSY -> {
                    // Style 2 unless this index's count is exactly 0. A missing count is not equal
                    // to 0, so it also gives style 2.
                    val columns = if (data.contentCount[positionInGrouping] != 0) 2 else 1
                    val headline = data.content[positionInGrouping]?.id?.let { data.frontHeadlines[it] }
                    val promoImage = data.content[positionInGrouping]?.id?.let { data.promoImages[it] }
                    GlossyModule(
                        itemView.context,
                        data.content[positionInGrouping],
                        headline,
                        promoImage,
                        iconStatusUpdateRegistrationListener = adapter.iconStatusUpdateRegistrationListener,
                        style = columns,
                        brandLogoUrl = data.brandLogoUrl,
                        newsListClickListener = (adapter.newsListClickListener as NewsListClickListener?)
                    ).apply {
                        position = data.contentCount[positionInGrouping] ?: -1
                    }
                }
                // Ad slots take their ad count, targeting values and section URL from the grouping
                // data rather than from the content list.
                FrontElementType.AD -> {
                    FrontAdModule(
                        itemView.context,
                        data.adCount,
                        data.cst,
                        data.ssts,
                        data.sectionUrl,
                        isBigStory = isBigStoryOn
                    ).also { module ->
                        adapter.frontAdModules[bindingAdapterPosition] = module
                    }
                }
                // Scores take a league from the grouping data and no content.
                FrontElementType.SCORES -> {
                    ScoresModule(
                        data.scoresLeague,
                        itemView.context,
                        adapter.newsListClickListener
                    )
                }
                FrontElementType.STANDARD -> {
                    val content = data.content[positionInGrouping]
                    val headline = content?.id?.let { data.frontHeadlines[it] }
                    val promoImage = content?.id?.let { data.promoImages[it] }
                    // Same choice as the non-requested branded slot: popular layout first, then
                    // gloss only when promoted.
                    if (data.usePopularLayout) {
                        PopularModule(
                            itemView.context,
                            content,
                            adapter.iconStatusUpdateRegistrationListener,
                            null,
                            adapter.newsListClickListener
                                    as NewsListClickListener?,
                            data.contentCount[positionInGrouping] ?: -1
                        )
                    } else {
                        if (data.promotedToGloss[positionInGrouping] == true) {
                            GlossyModule(
                                itemView.context,
                                content,
                                headline,
                                promoImage,
                                iconStatusUpdateRegistrationListener = adapter.iconStatusUpdateRegistrationListener,
                                style = 1,
                                brandLogoUrl = data.brandLogoUrl,
                                newsListClickListener = adapter.newsListClickListener as NewsListClickListener?
                            )
                        } else {
                            StandardModule(
                                itemView.context,
                                content,
                                headline,
                                promoImage,
                                adapter.iconStatusUpdateRegistrationListener,
                                adapter.newsListClickListener as NewsListClickListener?,
                                false
                            )
                        }
                    }.apply {
                        position = data.contentCount[positionInGrouping] ?: -1
                    }
                }
                FrontElementType.TALL -> {
                    val headline = data.content[positionInGrouping]?.id?.let { data.frontHeadlines[it] }
                    val promoImage = data.content[positionInGrouping]?.id?.let { data.promoImages[it] }
                    TallModule(
                        itemView.context,
                        data.content[positionInGrouping],
                        headline,
                        promoImage,
                        adapter.iconStatusUpdateRegistrationListener,
                        (adapter.newsListClickListener as NewsListClickListener?)
                    ).apply {
                        position = data.contentCount[positionInGrouping] ?: -1
                    }
                }
                // The count is passed to the constructor and also set as the position.
                FrontElementType.POPULAR -> {
                    PopularModule(
                        itemView.context,
                        data.content[positionInGrouping],
                        adapter.iconStatusUpdateRegistrationListener,
                        null,
                        adapter.newsListClickListener as NewsListClickListener?,
                        data.contentCount[positionInGrouping] ?: -1
                    ).apply {
                        position = data.contentCount[positionInGrouping] ?: -1
                    }
                }
                else -> CollapseModule()
            }
                .apply {
                    sectionType = data.sectionType
                }
        }
    }

    /**
     * Lays out a big story collection: the first story as a hero tile, then up to three standard
     * tiles.
     */
    inner class BigStoryGroupingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val frontGroupingLayout = itemView as FrontGroupingLayout

        fun bind(data: TabletSectionNewsListViewModel.BigStoryNewsListItem, adapter: TabletSectionNewsListAdapter) {
            val contentList = mutableListOf<FrontModule>()
            data.bigStoryCollection.forEachIndexed { index, content ->
                val headline = data.frontHeadlines[content.id]
                val promoImage = data.promoImages[content.id]

                // The hero uses the story's short headline, not the front headline looked up
                // above.
                if (index == 0) {
                    contentList.add(
                        BigStoryHeroModule(
                            itemView.context,
                            content,
                            content.shortHeadline,
                            promoImage,
                            iconStatusUpdateRegistrationListener = adapter.iconStatusUpdateRegistrationListener,
                            newsListClickListener = adapter.newsListClickListener as NewsListClickListener?
                        ).apply {
                            position = index
                        }
                    )
                } else if (index < 4 && data.bigStoryCollection.size >= 4) {
                    contentList.add(
                        StandardModule(
                            itemView.context,
                            content,
                            headline,
                            promoImage,
                            adapter.iconStatusUpdateRegistrationListener,
                            true,
                            (adapter.newsListClickListener as NewsListClickListener?),
                            false
                        ).apply {
                            position = index
                        }
                    )
                }
            }
            frontGroupingLayout.setAdapter(ModuleGrouping(contentList))
        }
    }

    /**
     * Adds the tablet background and header and footer visibility on top of the base ad holder's
     * bind.
     */
    class ParamountViewHolder(parent: ViewGroup) : SectionNewsListAdapter.AdViewHolder(parent, null, "") {
        override fun bind(
            data: SectionNewsListViewModel.SectionNewsListAdItem,
            adapter: SectionNewsListAdapter,
            positionIsMoreStories: ((Int) -> Boolean)?
        ) {
            // The base bind runs first, so the background and visibility set below are what the
            // row ends up showing.
            super.bind(data, adapter, positionIsMoreStories)

            paramountLayout.setBackgroundColor(
                ContextCompat.getColor(
                    paramountLayout.context,
                    R.color.standard_background_color
                )
            )
            // Header and footer are visible only in PARAMOUNT mode. Any other mode hides them and
            // removes their space from the layout.
            if (ParamountLayout.ParamountMode.PARAMOUNT == data.paramountMode) {
                header.visibility = View.VISIBLE
                footer.visibility = View.VISIBLE
            } else {
                header.visibility = View.GONE
                footer.visibility = View.GONE
            }
        }
    }

    override fun removeEnhancedFeedback() {
        // -1 means the row is absent, and then nothing changes.
        model.getEnhancedFeedbackPosition().takeUnless { it == -1 }?.let {
            model.newsListItems.removeAt(it)
            notifyItemRemoved(it)
            // Removal shifts every later row up one place, so the rows from the removed index to
            // the end are rebound to refresh their positions.
            notifyItemRangeChanged(it, model.itemCount - it)
        }
    }

    override fun hideParamountAd(adCount: Int) { /* no-op */
    }

    override fun updateParamountAd(paramountMode: ParamountLayout.ParamountMode, adCount: Int) {
        // The mode is stored on the model before the row is refreshed, so the rebind happens after
        // the model has the new mode.
        model.updateParamountMode(paramountMode)
        notifyItemChanged(model.getPositionFromAdCount(949470677))
    }

    override fun updateLocalItems() {
        // -1 means there is no local row, and then nothing is changed or notified.
        if (model.localPosition != -1) {
            val localItems = model.newsListItems[model.localPosition] as? NewsListPersonalizedContentItem
            // The contents of the secondary feed for the local section are read as an array. A
            // missing feed gives null.
            val localItemList: Array<Content>? =
                navModuleContentLoader.getSecondaryFeed(FrontElementType.SECTION_LOCAL.toSectionType())?.contents?.toTypedArray()
            localItemList?.let { list ->
                localItems?.let {
                    // The list is replaced only when the row is a personalized content item and
                    // the feed exists. The row at localPosition is refreshed either way.
                    it.sectionList = list
                }
            }
            notifyItemRangeChanged(model.localPosition, 1)
        }
    }

    override fun removeLocalPromo() {
        val localPosition = model.localPosition
        // Removes only when localPosition is a valid index: not -1 and less than the list size.
        if (!(model.newsListItems.size <= localPosition) && localPosition != -1) {
            model.newsListItems.removeAt(localPosition)
            notifyItemRemoved(localPosition)
            // Rows after the removed one shift up, so rows from that index to the end are rebound.
            notifyItemRangeChanged(localPosition, model.itemCount - localPosition)
        }
    }

    override fun updateSavedArticles() { /* no-op */
    }

    override fun removeSavedArticles() { /* no-op */
    }

    /**
     * Nothing to update for this adapter.
     */
    override fun updateYourSections() {}

    /**
     * The model finds the position of the given element type, so the adapter adds no lookup of its
     * own.
     */
    override fun getElementTypePosition(type: FrontElementType) =
        model.getPositionFromFrontElementType(type)

    companion object {
        // Stories per load-more grid when the user has ad-free access.
        private const val CONTINUOUS_LOAD_MORE_GRID = 6
        // Stories per load-more grid when ads are shown. The ad tile takes the sixth slot, so both
        // grid kinds show six tiles.
        private const val CONTINUOUS_LOAD_MORE_GRID_AD = 5
    }
}
