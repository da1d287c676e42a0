/*
 * Turns the front's list of news items into RecyclerView rows for a phone section front, and keeps
 * that list in step with later updates. The constructor builds the view model that owns the item
 * list. It then adds the Taboola slots and the more-stories load-more section, and resolves orphan
 * stories. onCreateViewHolder asks the injected factory first and falls back to a view-type
 * switch; onBindViewHolder casts the item at the position to whatever type the chosen holder
 * expects. Every later change (load-more batches, ad updates, local and Your Sections refreshes)
 * edits model.newsListItems and then sends the matching notify call. The modulesTracked set is
 * shared with the holders and analytics calls and is cleared on resume.
 */
package com.alravik.android.news.features.base.news

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.common.ui.DelegateViewHolder
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.populateContent
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.BodyElement
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.content.news.articles.entities.TaboolaRecommendation
import com.alravik.android.content.news.articles.impl.AbstractArticle
import com.alravik.android.content.news.articles.impl.BodyElementImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.core.ui.hideAndDispose
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.news.PhoneSectionNewsListViewModel.ViewTypes
import com.alravik.android.news.features.base.news.listitems.NewsLetterModuleNewsListItem
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactory
import com.alravik.android.news.features.base.news.listitems.TwoUpModuleNewsListItem
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository
import com.alravik.android.news.features.base.news.modules.ui.CaughtUpViewHolder
import com.alravik.android.news.features.base.news.modules.ui.PersonalizedViewHolder
import com.alravik.android.news.features.base.news.modules.ui.ScoresViewHolder
import com.alravik.android.news.features.base.news.ui.ModuleHeaderViewHolder
import com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory
import com.alravik.android.news.features.base.news.ui.ViewHolderFactory
import com.alravik.android.news.features.base.targeting.TargetingConfigModuleImpl
import com.alravik.android.news.features.base.targeting.TargetingConfiguration
import com.alravik.android.news.features.base.targeting.TargetingConfigurationImpl
import com.alravik.android.news.features.base.targeting.module_components.AnalyticsImpl
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.OpinionLabeling
import com.alravik.android.news.features.base.utils.ReaderProfileRepositoryOld
import com.alravik.android.news.features.base.utils.ResolveOrphanContentUseCase
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.AdFreeInlineView
import com.alravik.android.news.features.base.view.ContinuousLoadMoreView
import com.alravik.android.news.features.base.view.FrontGallery
import com.alravik.android.news.features.base.view.FrontGlossArticle
import com.alravik.android.news.features.base.view.FrontStackedHeroArticle
import com.alravik.android.news.features.base.view.FrontStackedHeroArticlePager
import com.alravik.android.news.features.base.view.SectionCollapsibleView
import com.alravik.android.news.features.base.view.SlateView
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins
import com.alravik.android.news.features.caught_up.domain.FilterAndFreezeCatchUpIdsUseCase
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.front.modules.BrandedContentFrontModule
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewHolder
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleView
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewHolder
import com.alravik.android.news.features.front.modules.yoursections.FrontCTAYS
import com.alravik.android.news.features.front.modules.yoursections.FrontFooterYS
import com.alravik.android.news.features.front.modules.yoursections.FrontHeaderYS
import com.alravik.android.news.features.front.view.ActionViewTemplate
import com.alravik.android.news.features.front.view.AssetCardLargeView
import com.alravik.android.news.features.front.view.AssetCardLedeView
import com.alravik.android.news.features.front.view.AssetCardTrendingView
import com.alravik.android.news.features.front.view.AssetCardView
import com.alravik.android.news.features.front.view.BigStoryCardView
import com.alravik.android.news.features.front.view.EnhancedFeedbackViewModel
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.weather.utils.IWeatherUrlProducer
import com.alravik.android.ads.ui.ParamountLayout.ParamountMode
import com.taboola.android.homepage.AdditionalView
import com.taboola.android.homepage.TBLHomePage

import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Adapter for a phone section front. Most constructor arguments are not stored: they go straight
 * to the superclass, the view model or the view-holder factory. navModule and
 * preferencesRepository are kept as public properties, and resolveOrphanContentUseCase is kept for
 * resolveOrphanRecords.
 */
class PhoneSectionNewsListAdapter(
    newsListItems: MutableList<NewsListViewModel.NewsListItem>,
    context: Activity,
    contentFeed: ContentFeed,
    val navModule: NavModule,
    navModuleContentLoader: NavModuleContentLoader,
    sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
    paramountAdRequestListener: AdUtility.ParamountAdRequestListener,
    adInteractionListener: AdUtility.AdInteractionListener,
    iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
    val preferencesRepository: IPreferencesRepository,
    weatherUrlProducer: IWeatherUrlProducer,
    filterAndFreezeCatchUpIdsUseCase: FilterAndFreezeCatchUpIdsUseCase,
    getAllFrozenCatchUpIdsUseCase: GetFrozenCatchUpIdsUseCase,
    newsListItemFactory: NewsListItemFactory,
    viewHolderFactoryAssistedFactory: ModuleViewHolderFactory.AssistedFactory,
    private val resolveOrphanContentUseCase: ResolveOrphanContentUseCase,
    personalizeModuleConfigRepository: PersonalizeModuleConfigRepository,
    personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper,
    brandedContentFrontModule: BrandedContentFrontModule,
    hp4uData: TaboolaUtils.Hp4uData?,
) : SectionNewsListAdapter(
    context,
    navModuleContentLoader,
    sectionNewsListClickListener,
    paramountAdRequestListener,
    adInteractionListener,
    brandedContentFrontModule,
    iconStatusUpdateRegistrationListener,
    personalizeModuleFactoryWrapper,
) {

    /**
     * Starts as null in this adapter; the branded tile itself is a list item handled by
     * removeBrandedContentTile.
     */
    override var brandedContentView: ViewGroup? = null

    /**
     * Null when no hp4uData was given. In that case the homePage?. calls in every holder are
     * skipped, and setRecommendedContentData may request Taboola placements directly.
     */
    val hp4uHomePage = hp4uData?.homePage
    /**
     * Passed with hp4uHomePage to most holders as the section name for item swaps;
     * AssetCardViewHolder replaces it with "more stories" inside the load-more area.
     */
    val hp4uSectionName = hp4uData?.sectionName ?: ""
    /**
     * Built in init with this adapter as its owner. onCreateViewHolder consults it before its own
     * view-type switch, so any type it handles never reaches that switch.
     */
    private val viewHolderFactory: ViewHolderFactory<RecyclerView.ViewHolder>

    // Viewmodel
    override val model: PhoneSectionNewsListViewModel
    /**
     * Receives RecyclerView and holder attach/detach events through the overrides below and calls
     * back when a holder becomes visible.
     */
    private val rvImpressionTracker: RecyclerViewImpressionTracker
    /**
     * Bundle shared with the stacked hero pagers in StackedHeroContentViewHolder and
     * PremiumContentViewHolder. It is replaced on restore and copied out on save.
     */
    var stateBundle: Bundle

    init {
        // Must be assigned before anything else runs, because initComponents and later binds reach
        // holders through it and the factory receives this adapter.
        viewHolderFactory = viewHolderFactoryAssistedFactory.create(
            this,
            preferencesRepository,
            weatherUrlProducer
        )
        // The view model receives the application context rather than the Activity, while the
        // adapter itself keeps the Activity as context.
        val applicationContext = context.applicationContext
        // Ad-free access is read once here and fixed in the view model as isAdFree.
        // continuousLoadMore checks SubscriptionManager again for each batch.
        val isAdFree = SubscriptionManager.hasFeatureAccess(context.applicationContext, SubscriptionFeature.AdFree.id)
        // The wide-layout flag and current navigation module are also snapshots taken at
        // construction.
        val isWideLayout = context.sizeClass == SizeClass.Wide
        val currentModule = ActivityNavigation.currentModule
        // Gather initial data for display
        model = PhoneSectionNewsListViewModel(
            newsListItems,
            applicationContext,
            contentFeed,
            navModule,
            navModuleContentLoader,
            isAdFree,
            isWideLayout,
            currentModule,
            filterAndFreezeCatchUpIdsUseCase,
            getAllFrozenCatchUpIdsUseCase,
            newsListItemFactory,
            personalizeModuleConfigRepository,
        )
        // Runs only after model is set, since it reads model.newsListItems and appends through
        // addItem. resolveOrphanRecords follows, so the orphan check also sees the header and
        // control items just added.
        initComponents()
        resolveOrphanRecords()
        // Created last, once model exists, because its callbacks read model items through
        // trackModuleImpression.
        rvImpressionTracker = RecyclerViewImpressionTracker(
            object : RecyclerViewImpressionTracker.Callbacks {
                // Each visible holder reports its adapter position, which trackModuleImpression
                // turns into an analytics event.
                override fun onHolderVisible(holder: RecyclerView.ViewHolder, position: Int) {
                    trackModuleImpression(position, holder)
                }

                // Empties the shared modulesTracked set that every impression call receives, so
                // the next round of impressions starts from an empty set after a resume.
                override fun onResumeClearCache() {
                    modulesTracked.clear()
                }

                // Only SectionCollapsibleView children are told about the resume; other children
                // are passed over.
                override fun onResumeChildVisited(child: View) {
                    if (child is SectionCollapsibleView) {
                        child.notifyResume()
                    }
                }

                // The same filter applies to outer scroll events: any other child type makes the
                // as? cast yield null and nothing is called.
                override fun onOuterScrollChild(child: View) {
                    (child as? SectionCollapsibleView)?.onOuterScroll()
                }
            }
        )
        // Starts empty and is only filled from onViewStateRestored.
        stateBundle = Bundle()
    }

    /**
     * Different initialization based on the type of front:
     *
     * Regular section front (not For You):
     * - Request the preloaded Taboola recommendations when the list has no Taboola items yet.
     *
     * All fronts:
     * - When continuous load more (or premium continuous load more) is enabled, add the
     *   "more stories" header and the load more placeholder view if no header is present yet.
     */
    private fun initComponents() {
        // For You fronts get no pre-loaded Taboola items from this step.
        if (!FrontUtilities.isForYouFront(model.navModule)) {
            // Any NewsListTaboolaItem already present means the recommendations were placed
            // earlier (for example before a rebuild), so none are requested again.
            val hasPreLoadRecommendations = model.newsListItems.any { it is NewsListViewModel.NewsListTaboolaItem }
            if (!hasPreLoadRecommendations) {
                val sectionNameForTaboola = model.navModule.name
                // The helper receives the section name, whether continuous load more is on and the
                // current item count. It returns one config per Taboola position, which
                // requestTaboolaRecommendations places in list order.
                val contentList =
                    TaboolaUtils.createPreLoadMoreNewsListItems(
                        context,
                        sectionNameForTaboola,
                        isContinuousLoadMoreEnabled(context, model.navModule),
                        model.newsListItems.size
                    )
                if (contentList.isNotEmpty()) {
                    requestTaboolaRecommendations(contentList)
                }
            }
        }
        // The more-stories header doubles as the marker that the load-more section exists, so
        // rebuilds do not append a second header and control view. Standard load more appends the
        // header and a continuous load-more control; premium appends the header and a premium
        // continuous load-more control. When standard is enabled but the header is present, the
        // premium branch is still checked, and its own guard stops a duplicate.
        if (isContinuousLoadMoreEnabled(context, model.navModule) &&
            model.newsListItems.none { it.viewType == ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES }
        ) {
            // Header and control are appended at the current end of the list. Any Taboola bottom
            // tile placed above at model.newsListItems.size therefore sits before them.
            addItem(
                SectionNewsListViewModel.NewsListHeaderItem(
                    ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES,
                    context.getString(R.string.more_stories_header)
                )
            )
            addItem(
                NewsListViewModel.NewsListItem(
                    ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE
                )
            )
        } else if (isPremiumContinuousLoadMoreEnabled(context, model.navModule)) {
            // Same duplicate guard as the standard branch, but with the premium header label and
            // the premium control type.
            if (!model.newsListItems.any { it.viewType == ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES }) {
                addItem(
                    SectionNewsListViewModel.NewsListHeaderItem(
                        ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES,
                        context.getString(R.string.more_premium_stories_header)
                    )
                )
                addItem(
                    NewsListViewModel.NewsListItem(
                        ViewTypes.VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE
                    )
                )
            }
        }
    }

    /**
     * The parent rebuild runs first so the checks in initComponents (Taboola items present, header
     * present) look at the rebuilt list. The load-more state is reset between the two steps.
     */
    override fun rebuildContent() {
        super.rebuildContent()
        resetContinuousLoadMoreState()
        initComponents()
    }

    override fun removeBrandedContentTile() {
        // The view model returns -1 when no branded tile is in the list, and that case leaves the
        // list untouched.
        val brandedContentTilePosition = model.getBrandedContentTilePosition()
        if (brandedContentTilePosition != -1) {
            removeItem(brandedContentTilePosition)
            notifyItemRemoved(brandedContentTilePosition)
        }
    }

    /**
     * Empty override: calling it leaves the list as it is.
     */
    override fun setBrandedContentTile() {
    }

    /**
     * Public so callers can rerun it after the list changes. A full dataset refresh is sent only
     * when the use case reports that it changed something.
     */
    fun resolveOrphanRecords() {
        if (resolveOrphanContentUseCase.resolveOrphanStories(model.newsListItems)) {
            notifyDataSetChanged()
        }
    }

    /**
     * Returns a module analytics name based on the view type of the given [newsItem].
     * Currently, it just returns the name of module when the view is a module.
     */
    private fun getModuleAnalyticsName(newsItem: NewsListViewModel.NewsListItem): String? =
        when (newsItem.viewType) {
            ViewTypes.VIEW_TYPE_CONTENT_HERO -> "lede card module"
            ViewTypes.VIEW_TYPE_CONTENT -> "card module"
            // An oEmbed item is named by its own id; a null id becomes an empty string, which
            // still counts as a name and so still produces analytics.
            ViewTypes.VIEW_TYPE_OEMBED -> (newsItem as SectionNewsListViewModel.NewsListOembedItem).id ?: ""
            ViewTypes.VIEW_TYPE_BRANDED_CONTENT -> "brandedContentModule"
            ViewTypes.VIEW_TYPE_CAUGHT_UP -> "caughtUpModule"
            // The more-stories header is named by its label, so the standard and premium headers
            // report different names.
            ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES -> (newsItem as SectionNewsListViewModel.NewsListHeaderItem).label
            ViewTypes.VIEW_TYPE_BIG_STORY -> "big story main"
            ViewTypes.VIEW_TYPE_YOUR_SECTIONS_CTA, ViewTypes.VIEW_TYPE_YOUR_SECTIONS_HEADER -> "yourSections"
            ViewTypes.VIEW_TYPE_CONTENT_HERO_TALL_STACKED -> "toptablehero"
            ViewTypes.VIEW_TYPE_SAVED_ARTICLES -> "saved articles"
            ViewTypes.VIEW_TYPE_SCORES -> "Sports scores"
            // The newsletter falls back to "newsletter" when its view model has no full analytics
            // name.
            ViewTypes.VIEW_TYPE_NEWSLETTER ->
                (newsItem as NewsLetterModuleNewsListItem).viewModel.getFullAnalyticsName() ?: "newsletter"
            ViewTypes.VIEW_TYPE_DAY_GALLERY -> "Day in Pictures"
            ViewTypes.VIEW_TYPE_DISCOVER -> "Discover"
            ViewTypes.VIEW_TYPE_TABOOLA_MID, ViewTypes.VIEW_TYPE_TABOOLA_BOTTOM -> "taboolaModule"
            ViewTypes.VIEW_TYPE_CONTENT_LARGER -> "larger card module"
            // All of these personalized module types report the analyticsTag from their config.
            // Each cast assumes the item class matches its view type; a mismatch throws
            // ClassCastException.
            ViewTypes.VIEW_TYPE_EDITORS_PICKS, ViewTypes.VIEW_TYPE_WEATHER,
            ViewTypes.VIEW_TYPE_PERSONALIZATION, ViewTypes.VIEW_TYPE_TOPICS,
            ViewTypes.VIEW_TYPE_PREMIUM_CONTENT, ViewTypes.VIEW_TYPE_SUGGESTED_TOPICS,
            ViewTypes.VIEW_TYPE_HOROSCOPES, ViewTypes.VIEW_TYPE_LOCAL_NEWS ->
                (newsItem as NewsListViewModel.NewsListPersonalizedContentItem).config.analyticsTag
            else -> { null }
        }

    /**
     * Returns the @[Content] of the given [newsItem].
     * Currently, it just returns the content of article related item view types
     * (regardless of the view type is a module or an article)
     */
    private fun getItemContent(newsItem: NewsListViewModel.NewsListItem): Content? =
        when (newsItem.viewType) {
            // Hero, regular, big-story and larger cards are the only view types that carry content
            // into analytics. Any other type gives null, and its events are sent without an
            // article.
            ViewTypes.VIEW_TYPE_CONTENT_HERO -> (newsItem as SectionNewsListViewModel.NewsListHeroContentItem).content

            // Regular and larger cards share the NewsListContentItem class, so both use the same
            // cast.
            ViewTypes.VIEW_TYPE_CONTENT -> (newsItem as NewsListViewModel.NewsListContentItem).content

            ViewTypes.VIEW_TYPE_BIG_STORY -> (newsItem as SectionNewsListViewModel.NewsListBigStoryContentItem).content

            ViewTypes.VIEW_TYPE_CONTENT_LARGER -> (newsItem as NewsListViewModel.NewsListContentItem).content
            else -> null
        }

    /**
     * Tracks an article tap in any module. Gathers the content from the NewsListItem
     * at the specified position and the module name
     *
     * @param adapterPosition The position of the item within the adapter's data set
     */
    private fun trackModuleArticleTap(adapterPosition: Int) {
        // The index was captured when the holder was bound. getOrNull turns an index now past the
        // end into no event rather than an exception.
        val item = model.newsListItems.getOrNull(adapterPosition)
        item?.let {
            // Items with no analytics name, such as ads and control views, produce no tap event.
            getModuleAnalyticsName(item)?.let { moduleName ->
                val content = getItemContent(item)
                // The reported position is one-based: when getFinalPosition returns 4, the event
                // carries 5.
                AnalyticsUtility.gaModuleArticleTap(
                    context,
                    moduleName,
                    content,
                    getFinalPosition(adapterPosition) + 1
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The injected factory gets the first chance at every view type, with the Taboola home
        // page and section name. A null result falls through to the switch below.
        val newViewHolder =
            viewHolderFactory.getViewHolder(parent, viewType, hp4uHomePage, hp4uSectionName)
        if (newViewHolder != null) {
            return newViewHolder
        }

        // List formatting view types and view holders
        return when (viewType) {
            // The fixed types below are matched first. After them, any type listed in
            // model.adViewTypes (including those that continuousLoadMore creates at run time) gets
            // an AdViewHolder. Any remaining type gets a CollapseViewHolder.
            ViewTypes.VIEW_TYPE_BIG_STORY -> {
                val cardView = BigStoryCardView(parent.context)
                BigStoryCardViewHolder(cardView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_HEADER_TOP_STORIES -> {
                val view = FrontUtilities.getHeaderView(parent)
                SectionHeaderViewHolder(view)
            }
            ViewTypes.VIEW_TYPE_CONTENT_HERO -> {
                val cardView = AssetCardLedeView(parent.context)
                // The big-story flag is read when the holder is created and kept for its lifetime,
                // so a recycled holder keeps the value it was created with.
                val bigStoryState = model.isBigStoryOn
                AssetCardLedeViewHolder(cardView, bigStoryState, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_CONTENT_HERO_TALL_STACKED -> {
                val pager = FrontStackedHeroArticlePager(parent.context)
                StackedHeroContentViewHolder(pager, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_CONTENT -> {
                val cardView = AssetCardView(parent.context)
                AssetCardViewHolder(cardView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_CONTENT_LARGER -> {
                val cardView = AssetCardLargeView(parent.context)
                AssetCardLargeViewHolder(cardView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_CONTENT_POPULAR -> {
                val cardView = AssetCardTrendingView(parent.context)
                ContentViewHolder(cardView, hp4uHomePage, hp4uSectionName)
            }
            // Plain and promoted gloss cards use the same holder; only the click handler tells
            // them apart, through the item's viewType.
            ViewTypes.VIEW_TYPE_CONTENT_GLOSS -> {
                val data = FrontGlossArticle(parent.context)
                GlossContentViewHolder(data, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_CONTENT_GLOSS_PROMOTED -> {
                val data = FrontGlossArticle(parent.context)
                GlossContentViewHolder(data, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_INLINE_GALLERY -> {
                val gallery = FrontGallery(parent.context)
                // The gallery holder keeps this adapter so its async slide loader can register the
                // gallery adapter once the load finishes.
                GalleryViewHolder(gallery, this, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_BRANDED_CONTENT -> BrandedContentViewHolder(
                parent.context,
                hp4uHomePage,
                hp4uSectionName
            )
            ViewTypes.VIEW_TYPE_DAY_GALLERY -> DayGalleryViewHolder(
                parent.context,
                this,
                hp4uHomePage,
                hp4uSectionName
            )
            ViewTypes.VIEW_TYPE_LOCAL_PROMO -> {
                val promoView = FrontUtilities.getLocalPromoView(parent.context)
                LocalPromoViewHolder(promoView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_LOCAL_ERROR -> {
                val promoView = FrontUtilities.getLocalErrorView(parent)
                LocalErrorViewHolder(promoView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_FOOTER -> {
                val footerView = FrontUtilities.getFooterView(parent.context)
                NewsListAdapter.SimpleViewHolder(footerView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_OEMBED -> {
                val oembedView = FrontUtilities.getOembedView(parent.context)
                FrontOembedViewHolder(oembedView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_AD_FREE_INLINE -> {
                val adFreeInlineView = AdFreeInlineView(parent.context)
                SectionNewsViewHolder(adFreeInlineView, hp4uHomePage, hp4uSectionName)
            }
            // Every enhanced-feedback card is given the same view model,
            // ActionViewTemplate.enhancedViewModel.
            ViewTypes.VIEW_TYPE_ENHANCED_FEEDBACK_INLINE -> {
                val enhancedFeedbackCardView = ActionViewTemplate<EnhancedFeedbackViewModel>(parent.context).apply {
                    this.setViewModel(ActionViewTemplate.enhancedViewModel)
                }
                SectionNewsViewHolder(enhancedFeedbackCardView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_CONFIGURABLE -> {
                val configurableView = SlateView(parent.context)
                ConfigurableViewHolder(
                    configurableView,
                    hp4uHomePage,
                    hp4uSectionName
                )
            }
            // Excluded asset ids are computed when the holder is created and handed to the
            // load-more holder with the nav module.
            ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE -> {
                val continuousLoadMoreView = ContinuousLoadMoreView(parent.context)
                ContinuousLoadMoreViewHolder(
                    continuousLoadMoreView,
                    navModule,
                    getExcludedAssetIds(context),
                    hp4uHomePage,
                    hp4uSectionName
                )
            }
            // The premium control gets only the phone feed URL suffix, and no Taboola home page.
            ViewTypes.VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE -> {
                val continuousLoadMoreView = ContinuousLoadMoreView(parent.context)
                PremiumContinuousLoadMoreViewHolder(
                    continuousLoadMoreView,
                    navModule.attributes.feedUrlSuffixPhone
                )
            }
            ViewTypes.VIEW_TYPE_TOPICS,
            ViewTypes.VIEW_TYPE_SUGGESTED_TOPICS,
            ViewTypes.VIEW_TYPE_WEATHER,
            ViewTypes.VIEW_TYPE_LOCAL_NEWS,
            ViewTypes.VIEW_TYPE_EDITORS_PICKS,
            ViewTypes.VIEW_TYPE_PREMIUM_CONTENT,
            ViewTypes.VIEW_TYPE_HOROSCOPES,
            ViewTypes.VIEW_TYPE_SAVED_ARTICLES,
            -> {
                // This return leaves onCreateViewHolder directly with a collapsible personalized
                // holder; the holder that is bound later decides the module's content.
                return buildPersonalizedViewHolder(parent.context)
            }
            ViewTypes.VIEW_TYPE_YOUR_SECTIONS_CTA -> {
                // The CTA holder keeps this adapter so its close action can remove its own row.
                SstsMoreModuleCTAHolder(FrontCTAYS(parent.context), this, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_YOUR_SECTIONS_HEADER -> {
                SstsMoreModuleHeaderHolder(FrontHeaderYS(parent.context))
            }
            ViewTypes.VIEW_TYPE_YOUR_SECTIONS_FOOTER -> {
                SstsMoreModuleFooterHolder(FrontFooterYS(parent.context))
            }
            ViewTypes.VIEW_TYPE_TABOOLA_MID -> {
                // The placement name depends only on whether the module name, lowercased, is
                // "home": "Home" and "HOME" both select the homepage placement, and every other
                // name selects the section placement.
                val tbl = when (navModule.name.lowercase(Locale.ROOT)) {
                    "home" -> "Mid Homepage Thumbnails - Redesign"
                    else -> "Mid Section Front Thumbnails - Redesign"
                }
                val page = if (navModule.name.lowercase(Locale.ROOT) == "home") "home" else "category"

                // The placement is built each time a holder is created, with the module URL, the
                // page kind, the placement name, a mode string and the module name.
                val taboolaView = TaboolaUtils.setupPlacement(
                    parent.context,
                    navModule.url,
                    page,
                    tbl,
                    "thumbnails-c-new",
                    0,
                    navModule.name
                )
                // The side padding dimension is applied in full left and right and halved top and
                // bottom: a 16 px value gives padding 16, 8, 16, 8.
                val padding = context.resources.getDimension(R.dimen.paramount_header_side_padding).toInt()

                taboolaView.setBackgroundColor(ContextCompat.getColor(context, R.color.standard_background_color))
                taboolaView.setPadding(padding, padding / 2, padding, padding / 2)

                TaboolaViewHolder(taboolaView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_TABOOLA_BOTTOM -> {
                // The bottom placement follows the same home check as the mid one; only the
                // placement names and the mode string differ.
                val tbl = when (navModule.name.lowercase(Locale.ROOT)) {
                    "home" -> "Below Homepage Thumbnails - Redesign"
                    else -> "Below Section Front Thumbnails - Redesign"
                }
                val page = if (navModule.name.lowercase(Locale.ROOT) == "home") "home" else "category"

                val taboolaView = TaboolaUtils.setupPlacement(
                    parent.context,
                    navModule.url,
                    page,
                    tbl,
                    "thumbnails-b",
                    0,
                    navModule.name
                )
                val padding = context.resources.getDimension(R.dimen.paramount_header_side_padding).toInt()

                taboolaView.setBackgroundColor(ContextCompat.getColor(context, R.color.standard_background_color))
                taboolaView.setPadding(padding, padding / 2, padding, padding / 2)

                TaboolaViewHolder(taboolaView, hp4uHomePage, hp4uSectionName)
            }
            ViewTypes.VIEW_TYPE_TWO_UP -> {
                val view = TwoUpModuleView(parent.context)
                TwoUpModuleViewHolder(view, hp4uHomePage, hp4uSectionName)
            }
            // If an ad view type then create the ad view
            in model.adViewTypes -> AdViewHolder(parent, hp4uHomePage, hp4uSectionName)
            else -> NewsListAdapter.CollapseViewHolder(
                parent.context,
                hp4uHomePage,
                hp4uSectionName
            )
        }
    }

    /**
     * The close callback removes the row at the position the holder passes in and notifies the
     * removal.
     */
    private fun buildPersonalizedViewHolder(context: Context): PersonalizedViewHolder {
        return PersonalizedViewHolder(
            SectionCollapsibleView(context),
            homePage = hp4uHomePage,
            sectionName = hp4uSectionName,
            onClose = { removeItemAndRefresh(it) }
        )
    }

    /**
     * removeItem updates the model list first, so the notify call matches the new size.
     */
    private fun removeItemAndRefresh(position: Int) {
        removeItem(position)
        notifyItemRemoved(position)
    }

    /**
     * Configs are applied one at a time in list order. An insertion moves every later item down by
     * one, so later configs should already carry positions that allow for this.
     */
    private fun requestTaboolaRecommendations(configs: List<TaboolaUtils.SinglePositionTaboolaConfig>) {
        configs.forEach { setRecommendedContentData(it) }
    }

    private companion object {
        /**
         * Written as true into stateBundle on every onViewStateRestored call, and so carried into
         * every later onSaveInstanceState.
         */
        const val VIEW_HAS_BEEN_RESTORED = "hasRestored"

        // How often should the ad unit be displayed within the news list
        const val AD_UNIT_INTERVAL = 4
    }

    /**
     * Binds the view holders for various elements to their data items in the list.
     * This method is responsible for displaying the correct data in each view holder.
     *
     * @param holder The ViewHolder to be updated.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This local model is the list item and hides the adapter's model property. The adapter's
        // view model is therefore reached as this.model throughout this method.
        val model = model.newsListItems[position]
        // Kotlin takes the first matching is-branch, so a holder that extends a class listed
        // earlier is bound by that earlier branch. Each cast assumes the item at this position has
        // the class the holder expects.
        when (holder) {
            is SectionHeaderViewHolder -> {
                holder.bind(model as SectionNewsListViewModel.NewsListHeaderItem)
            }
            is ModuleHeaderViewHolder -> {
                model as SectionNewsListViewModel.NewsListHeaderItem
                // Binding the header returns a value that the view model uses to update its
                // Taboola hp4u index after the more-stories header.
                this.model.updateTaboolaHp4uIndexAfterMoreStories(holder.bindHeaderItem(model))
            }
            is StackedHeroContentViewHolder -> {
                model as SectionNewsListViewModel.NewsListHeroContentItem
                holder.bind(model, newsListClickListener)
            }
            is BigStoryCardViewHolder -> {
                val bigStoryItem = model as SectionNewsListViewModel.NewsListBigStoryContentItem
                // The tap lambda captures the position being bound. trackModuleArticleTap reads
                // whatever item is at that index when the tap happens.
                holder.bind(bigStoryItem, newsListClickListener, modulesTracked) {
                    trackModuleArticleTap(position)
                }
            }
            is AssetCardLedeViewHolder -> {
                val ledeItem = model as SectionNewsListViewModel.NewsListHeroContentItem
                holder.bind(
                    ledeItem,
                    iconStatusUpdateRegistrationListener,
                    newsListClickListener
                ) {
                    trackModuleArticleTap(position)
                }
            }
            is ContentViewHolder -> {
                val contentItem = model as SectionNewsListViewModel.NewsListPopularContentItem
                holder.bind(
                    contentItem,
                    iconStatusUpdateRegistrationListener,
                    newsListClickListener
                ) {
                    trackModuleArticleTap(position)
                }
            }
            is AssetCardViewHolder -> {
                // The card receives the view model's positionIsMoreStories check so it can tell
                // whether its own position lies in the load-more area.
                val contentItem = (model as NewsListViewModel.NewsListContentItem)
                holder.bind(
                    contentItem,
                    iconStatusUpdateRegistrationListener,
                    newsListClickListener,
                    this.model::positionIsMoreStories
                ) {
                    trackModuleArticleTap(position)
                }
            }
            is AssetCardLargeViewHolder -> {
                val contentItem = (model as NewsListViewModel.NewsListContentItem)
                holder.bind(
                    contentItem,
                    iconStatusUpdateRegistrationListener,
                    newsListClickListener,
                ) {
                    trackModuleArticleTap(position)
                }
            }
            is GlossContentViewHolder -> {
                val item = (model as NewsListViewModel.NewsListContentItem)
                holder.bind(item, iconStatusUpdateRegistrationListener, newsListClickListener) {
                    trackModuleArticleTap(position)
                }
            }
            is GalleryViewHolder -> {
                // A gallery populates itself only once per view; see GalleryViewHolder.bind.
                val item = (model as NewsListViewModel.NewsListContentItem)
                holder.bind(item)
            }
            is BrandedContentViewHolder -> {
                val item = (model as NewsListViewModel.BrandedContentItem)
                holder.bind(item, brandedContentFrontModule)
            }
            is AdViewHolder -> {
                val item = (model as SectionNewsListViewModel.SectionNewsListAdItem)
                // Ad holders receive this adapter and the same more-stories check as the regular
                // cards.
                holder.bind(item, this, this.model::positionIsMoreStories)
            }
            is ScoresViewHolder -> {
                holder.bind()
            }
            is PersonalizedViewHolder -> {
                val item = (model as NewsListViewModel.NewsListPersonalizedContentItem)
                // A new personalized module view model is created on every bind, from the item's
                // config, feed ids, refresh and shimmer flags, module name and cst.
                val vm = personalizeModuleFactoryWrapper.create(
                    item.config,
                    item.feedContentIds,
                    item.refresh,
                    item.shimmer,
                    item.navModuleName,
                    item.cst,
                )
                holder.bind(
                    item,
                    vm,
                    newsListClickListener,
                    object : ManageFollowTopicsActivity.OnTopicFollowListener {
                        // A topic follow refreshes the whole list; an unfollow changes nothing here.
                        override fun onTopicFollowed(topicId: String, topicName: String) {
                            notifyDataSetChanged()
                        }

                        override fun onTopicUnfollowed(topicId: String, topicName: String, oldIndex: Int, oldFollowState: Int) {
                        }
                    },
                    getFinalPosition(position),
                    modulesTracked,
                )
            }
            is DayGalleryViewHolder -> {
                holder.bind(newsListClickListener)
            }
            is LocalPromoViewHolder -> {
                holder.bind(newsListClickListener)
            }
            is LocalErrorViewHolder -> {
                holder.bind(newsListClickListener)
            }
            is FrontOembedViewHolder -> {
                val item = (model as SectionNewsListViewModel.NewsListOembedItem)
                holder.bind(item, newsListClickListener)
            }
            is SectionNewsViewHolder -> {
                // The raw adapter position is both tested against the targeting positions and
                // passed on to the holder.
                holder.bind(this.isPositionTargetedContent(position), position = position)
            }
            is ConfigurableViewHolder -> {
                // Configurable slates receive the shared tracked set for their in-view
                // impressions.
                holder.bind(model as SectionNewsListViewModel.ConfigurableViewItem, modulesTracked)
            }
            is CaughtUpViewHolder -> {
                holder.bind(model as SectionNewsListViewModel.CaughtUpItem, newsListClickListener) {
                    trackModuleArticleTap(position)
                }
            }
            is ContinuousLoadMoreViewHolder -> {
                holder.bind()
            }
            is PremiumContinuousLoadMoreViewHolder -> {
                holder.bind()
            }
            is FeaturedTopicsViewHolder -> {
                holder.bind(model as SectionNewsListViewModel.NewsListTopicsItem, modulesTracked)
            }
            is SuggestedTopicsViewHolder -> {
                holder.bind(model as SectionNewsListViewModel.NewsListSuggestedTopicsItem, modulesTracked)
            }
            is NewsLetterModuleViewHolder -> {
                holder.bind(model as NewsLetterModuleNewsListItem)
            }
            is SstsMoreModuleCTAHolder -> {
                holder.bind()
            }
            is PremiumContentViewHolder -> {
                holder.bind(
                    model as SectionNewsListViewModel.NewsListPremiumContentItem,
                    iconStatusUpdateRegistrationListener,
                    newsListClickListener
                ) { trackModuleArticleTap(position) }
            }
            is SstsMoreModuleFooterHolder -> {
                holder.bind()
            }
            is SstsMoreModuleHeaderHolder -> {
                holder.bind(newsListClickListener)
            }
            is TwoUpModuleViewHolder -> {
                holder.bind(
                    model as TwoUpModuleNewsListItem,
                    personalizeModuleFactoryWrapper,
                    getFinalPosition(position),
                    newsListClickListener
                )
            }
            is DelegateViewHolder<*, *> -> {
                (holder as? DelegateViewHolder<out RecyclerView.ViewHolder, NewsListViewModel.NewsListItem?>)
                    ?.bindData(model)
            }
            is SectionNewsListComposeViewHolder -> {
                // Compose rows receive the item, its final position, the click listener and the
                // tracked set.
                holder.bindData(model, getFinalPosition(position), newsListClickListener, modulesTracked)
            }
            is TaboolaViewHolder -> {
                holder.bind()
            }
            is NewsListAdapter.CollapseViewHolder -> {
                holder.bind()
            }
            is NewsListAdapter.SimpleViewHolder -> {
                holder.bind()
            }
        }

        // After any holder binds, content items with an augmented-reality id report one extra
        // impression. Every other item type skips this step.
        val content = if (model is NewsListViewModel.NewsListContentItem) {
            model.content
        } else {
            null
        }

        if (content?.augmentedRealityId != null) {
            // The module name embeds the id: an id of 42 is tracked as "ar_experienceID=42",
            // together with the shared tracked set.
            AnalyticsUtility.trackModuleImpression(
                holder.itemView.context,
                modulesTracked,
                "ar_experienceID=${content.augmentedRealityId}",
                null
            )
        }
    }

    /**
     * Called by androidx when the RecyclerView is attached.
     * Attaches the impression tracker so visible children report impressions.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rvImpressionTracker.onAttached(recyclerView)
    }

    /**
     * The superclass is called first, then the tracker is told, matching the attach order.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        rvImpressionTracker.onDetached(recyclerView)
    }

    /**
     * Holder attach and detach events are forwarded to the tracker after the superclass has
     * handled them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        rvImpressionTracker.onViewAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        rvImpressionTracker.onViewDetached(holder)
    }

    /**
     * Resume handling belongs to the tracker, which clears the tracked set and notifies
     * collapsible children through the callbacks set up in init.
     */
    override fun notifyResume() {
        rvImpressionTracker.notifyResume()
    }

    /**
     * Tracks the user's impression of the module at position.
     *
     * @param position The position of the item within the adapter's data set
     * @param viewHolder The ViewHolder instance
     */
    private fun trackModuleImpression(position: Int, viewHolder: RecyclerView.ViewHolder) {
        // A position that is out of range by the time the tracker reports it is ignored.
        val item = model.newsListItems.getOrNull(position)
        item?.let {
            // oEmbed cards use a separate web-view card event, named by their id (or an empty
            // string) and given a one-based position.
            if (item.viewType == ViewTypes.VIEW_TYPE_OEMBED) {
                val adAnalyticsName = getModuleAnalyticsName(item)
                AnalyticsUtility.gaWebViewCardModuleImpressionInformation(
                    context,
                    modulesTracked,
                    adAnalyticsName.orEmpty(),
                    getFinalPosition(position) + 1
                )
            } else {
                // All other items report only when they have an analytics name. The content is
                // attached for the four article card types.
                getModuleAnalyticsName(item)?.let { moduleName ->
                    val content = getItemContent(item)
                    AnalyticsUtility.gaModuleImpressionInformation(
                        context,
                        modulesTracked,
                        moduleName,
                        getFinalPosition(position) + 1,
                        content
                    )

                    // The Day in Pictures module also gets its own impression callback, when
                    // dayInPicturesModule is set.
                    if (moduleName == "Day in Pictures") {
                        dayInPicturesModule?.onModuleImpression(modulesTracked)
                    }
                    // A Your Topics personalized module sends an extra "suggestedTopicsModule"
                    // impression at the same one-based position before the module's own callback
                    // runs.
                    if (item is NewsListViewModel.NewsListPersonalizedContentItem && viewHolder is PersonalizedViewHolder) {
                        if (viewHolder.personalizeModule?.moduleType == PersonalizeModuleType.YOUR_TOPICS) {
                            AnalyticsUtility.gaModuleImpressionInformation(
                                context,
                                modulesTracked,
                                "suggestedTopicsModule",
                                getFinalPosition(position) + 1,
                            )
                        }
                        viewHolder.personalizeModule?.onModuleImpression(modulesTracked)
                    }
                }
            }
        }
    }

    /**
     * Checks if the current position is a targeted content
     * @return true if it is targeted position, otherwise returns false
     */
    private fun isPositionTargetedContent(pos: Int): Boolean {
        // With no targeting response, no position counts as targeted. Otherwise the raw adapter
        // position must appear in its position list.
        model.targetingConfigResponse?.let {
            return it.positions.contains(pos)
        } ?: run {
            return false
        }
    }

    /**
     * Updates the Catch Up module with an updated count of frozen items.
     */
    fun updateCaughtUpCount() {
        // The view model updates its count first, so the rebind below reads the new value.
        model.updateCaughtUpCount()
        // Only the first caught-up item is refreshed, and nothing is notified when there is none.
        val index = model.newsListItems.indexOfFirst { it.viewType == ViewTypes.VIEW_TYPE_CAUGHT_UP }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    override fun updateParamountAd(
        paramountMode: ParamountMode,
        adCount: Int
    ) {
        // The view model maps the ad's count to a list position. When that position is out of
        // range or holds something other than an ad item, nothing changes.
        val position = model.getPositionFromAdCount(adCount)
        val adModel = model.newsListItems.getOrNull(position)
            as? SectionNewsListViewModel.SectionNewsListAdItem

        adModel?.let {
            // The mode is stored on the item so the rebind from notifyItemChanged picks it up.
            adModel.paramountMode = paramountMode
            notifyItemChanged(position)
        }
    }

    override fun hideParamountAd(adCount: Int) {
        // -1 means no ad matches the count. Otherwise the entry is removed directly from
        // newsListItems and the removal notified.
        val position = model.getPositionFromAdCount(adCount)

        if (position != -1) {
            model.newsListItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Position lookups are handed to the view model, which owns the list.
     */
    override fun getElementTypePosition(type: FrontElementType): Int {
        return model.getPositionFromFrontElementType(type)
    }

    override fun getLocalSectionFirstItemAdapterPosition(): Int {
        return model.getFirstLocalSectionContentPosition()
    }

    /**
     * Removes the first local-section item and rebinds every later row so holders that show their
     * position get the new values. With itemCount 29 after removal and index 10, rows 10 to 28 (19
     * rows) are refreshed.
     */
    override fun removeLocalPromo() {
        val localContentIndex = model.getFirstLocalSectionContentPosition()
        if (model.newsListItems.size > localContentIndex && localContentIndex != -1) {
            removeItem(localContentIndex)
            notifyItemRemoved(localContentIndex)
            notifyItemRangeChanged(localContentIndex, model.itemCount - localContentIndex)
        }
    }

    override fun removeEnhancedFeedback() {
        // Same remove-and-shift pattern as removeLocalPromo, using the position the view model
        // returns for the enhanced feedback card.
        val position = model.getEnhancedFeedbackPosition()
        removeItem(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, model.itemCount - position)
    }

    override fun removeSavedArticles() {
        // The saved-articles module is removed and the rows after it are rebound the same way.
        val position = model.getSavedArticlesPosition()
        removeItem(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, model.itemCount - position)
    }

    /*
     Hide the Your Sections local content items and refresh their range.
     */
    fun fadeYourSectionsItems() {
        // The block runs from its first position for yourSectionsLength items, clamped to the list
        // end. Start 12 with length 5 covers items 12 to 16.
        val sectionStartIndex = model.getFirstYourSectionsContentPosition()
        val sectionEndIndex = model.yourSectionsLength + sectionStartIndex
        for (i in sectionStartIndex until minOf(sectionEndIndex, model.newsListItems.size)) {
            val item = model.newsListItems[i]
            // Only local content items are hidden; the card holders then set their view INVISIBLE,
            // which keeps the row's space. Other item types in the range are left as they are.
            if (item is SectionNewsListViewModel.NewsListLocalContentItem) {
                item.visible = false
            }
        }
        // The refresh covers one row more than the block: with start 12 and length 5 it is 6 rows
        // from 12.
        notifyItemRangeChanged(sectionStartIndex, model.yourSectionsLength + 1)
    }

    override fun updateLocalItems() {
        // -1 means no local section, and nothing is refreshed.
        val index = model.getFirstLocalSectionContentPosition()
        if (index != -1) {
            // The local row is expected to be a personalized item; for any other class the cast
            // gives null and its section list is not replaced.
            val item = model.newsListItems[index] as? NewsListViewModel.NewsListPersonalizedContentItem
            var secondaryContents: Array<Content>? = null
            // Local contents come from the secondary feed for the local section type. A missing
            // feed or missing contents leaves secondaryContents null.
            val secondaryFeed = navModuleContentLoader.getSecondaryFeed(FrontElementType.SECTION_LOCAL.toSectionType())
            if (secondaryFeed != null) {
                val contents = secondaryFeed.contents
                if (contents != null) {
                    secondaryContents = contents.toTypedArray()
                }
            }
            if (secondaryContents != null && item != null) {
                item.sectionList = secondaryContents
            }
            // The row is rebound even when no new contents were set.
            notifyItemRangeChanged(index, 1)
        }
    }

    /**
     * Updates the items in news list fragment
     */
    override fun updateYourSections() {
        // Fills the Your Sections slots from the secondary feed, skipping stories that are already
        // in the main feed or in the fragment's incoming exclude ids.
        val mainFeed = navModuleContentLoader.getMainFeed()
        val secondaryFeed = navModuleContentLoader.getSecondaryFeed(FrontElementType.SECTION_YOUR_SECTIONS.toSectionType())
        val contents = secondaryFeed?.contents
        val yourSectionsSetStartIndex = model.getFirstYourSectionsContentPosition()

        if (contents != null) {
            // dataSetIndex counts slots filled; dataSetPackageScroll counts feed entries read.
            // With 3 slots and feed [a, b, c, d], where b is already in the main feed, the slots
            // get a, c and d. The loop stops when every slot is filled or the feed runs out, and
            // slots not reached keep their earlier state.
            var dataSetIndex = 0
            var dataSetPackageScroll = 0
            while (dataSetIndex < model.yourSectionsLength && dataSetPackageScroll < contents.size) {
                val content = contents[dataSetPackageScroll]
                val indexInNewsFragment = yourSectionsSetStartIndex + dataSetIndex
                dataSetPackageScroll++
                val foundContent = mainFeed?.contents?.find { feedContent -> feedContent.id == content?.id }

                // Skip content already in the main feed or excluded
                if (foundContent != null || SectionNewsListFragment.incomingExcludeIds.contains(content.id)) {
                    continue
                }

                // A slot that is not a local content item still uses up one story and one slot,
                // but is not changed.
                val item = model.newsListItems[indexInNewsFragment]
                if (item is SectionNewsListViewModel.NewsListLocalContentItem) {
                    item.visible = true
                    if (contents.size >= dataSetPackageScroll) {
                        item.content = content
                        // The promo image and front headline are looked up in the secondary feed's
                        // maps by the new content id; a missing key gives null.
                        item.promoImage = secondaryFeed.contentsPromoImages[item.content.id]
                        item.frontHeadline = secondaryFeed.contentsFrontHeadlines[item.content.id]
                    }
                    // The view type is recomputed from the front config and the new content, so a
                    // slot can switch between card layouts.
                    item.viewType = model.getContentItemViewType(model.frontConfig, item.content)
                }
                dataSetIndex++
            }
            // Refreshes the block plus one row, the same range that fadeYourSectionsItems uses.
            notifyItemRangeChanged(yourSectionsSetStartIndex, model.yourSectionsLength + 1)
        }
    }

    override fun updateSavedArticles() {
        // Only the saved-articles row is rebound; the list itself is not changed.
        val savedArticlesIndex = model.getSavedArticlesPosition()
        if (savedArticlesIndex != -1) {
            notifyItemRangeChanged(savedArticlesIndex, 1)
        }
    }

    /**
     * A continuous load more search has returned new content which needs to be displayed.
     * New content is injected with ads after every fourth item. If no content is returned,
     * the load more view is rebound after a cursor reset, or the load more items are removed.
     *
     * @param contentList The new content or null
     */
    override fun continuousLoadMore(contentList: Array<Content>?, searchCount: Int, isPremium: Boolean) {
        // An empty or null batch first tries a cursor reset. When the reset is accepted and the
        // matching control view (premium or standard continuous load more) is still listed, it is rebound and
        // nothing is removed. An accepted reset with no control view found falls through to
        // removal.
        if (contentList.isNullOrEmpty()) {
            // Check for cursor reset
            if (attemptCursorResetIfNeeded(isPremium)) {
                // The control type to look for follows the isPremium flag, so a standard reset
                // never rebinds a premium control, and the reverse.
                val viewType = if (isPremium) {
                    ViewTypes.VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE
                } else {
                    ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE
                }

                val index = model.newsListItems.indexOfFirst { it.viewType == viewType }
                if (index > -1) {
                    notifyItemChanged(index)
                    return
                }
            }
            // No content returned. Remove the load more section or its last item.
            if (model.newsListItems.isNotEmpty()) {
                // loadMoreIds is empty when no batch has been injected yet. In that case the whole
                // load-more section goes, from the more-stories header to the end. With the header at
                // 20 in a 22-item list, items 20 and 21 are removed.
                if (model.loadMoreIds.isEmpty()) {
                    val headerIndex = model.newsListItems.indexOfFirst { it.viewType == ViewTypes.VIEW_TYPE_HEADER_MORE_STORIES }
                    if (headerIndex > -1) {
                        val beginIndex = headerIndex
                        val endIndex = model.newsListItems.size
                        val count = endIndex - beginIndex
                        model.newsListItems.subList(headerIndex, model.newsListItems.size).clear()
                        notifyItemRangeRemoved(beginIndex, count)
                    }
                } else {
                    // Once a batch has been injected, only the final list entry is removed,
                    // whatever item it is.
                    val lastIndex = model.newsListItems.lastIndex
                    removeItem(lastIndex)
                    notifyItemRemoved(lastIndex)
                }
            }
            return
        }

        // A non-empty batch makes a cursor retry available again for the same kind of load more.
        markCursorRetryAvailable(isPremium)
        // Remove existing search view
        val searchIndex = model.newsListItems.indexOfFirst { it.viewType == ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE || it.viewType == ViewTypes.VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE }
        // The first control view of either kind is removed before injecting, so the new batch
        // lands where the control was.
        if (searchIndex > -1) {
            removeItem(searchIndex)
            notifyItemRemoved(searchIndex)
        }

        // The insert range starts at the list size after the control is removed; all new entries
        // are appended from here.
        val firstContentIndex = model.newsListItems.size
        // Content was returned. Start the injection pattern
        val appConfig = ApplicationConfiguration.getAppConfig(context)
        // Duplicate filtering against the front runs only when the app config enables
        // excludeAssetIds; otherwise the batch is used as it is.
        val filteredContent = if (appConfig.contentApiFeatures?.excludeAssetIds == true) {
            filterLoadMoreContent(contentList)
        } else {
            contentList.toList()
        }
        // The filtered count is tracked before the HP4U trim below.
        AnalyticsUtility.trackContinuousLoadMore(context, filteredContent.size)

        // Each new ad gets a unique ad view type
        var adType = model.newsListItems.filterIsInstance<SectionNewsListViewModel.SectionNewsListAdItem>().size
        // Starts at the list end and advances once per injected content item. Ads are not counted,
        // so the recorded load-more positions run ahead of the real ones after each ad.
        var index = model.newsListItems.size

        // When HP4U is active, trim content to a multiple of four
        val trimmedContentList = if (Utils.isHp4uActive(context, model.navModule)) {
            // 10 items are trimmed to 8 and 3 items to 0. When nothing is left, no content is
            // injected, but the control view may still be added below because filteredContent is
            // not empty.
            filteredContent.take(filteredContent.size - (filteredContent.size % 4))
        } else {
            filteredContent
        }
        val itemsToInject = mutableListOf<NewsListViewModel.NewsListItem>()
        var contentIndex = 0
        // An ad (or placeholder) slot follows every fourth content item of this batch.
        val packageIndex = 4
        for (item in trimmedContentList) {
            contentIndex++
            AnalyticsUtility.setLoadMorePosition(item.id, index)
            index++
            model.loadMoreIds.add(item.id)
            itemsToInject.add(NewsListViewModel.LoadMoreNewsListContentItem(ViewTypes.VIEW_TYPE_CONTENT, item))
            // An ad follows every fourth content item of this batch, or a VIEW_TYPE_NONE placeholder for
            // ad-free readers. The contentIndex > 0 test always holds after the increment. Eight
            // items give four content, ad, four content, ad: ten entries before any control view.
            if (contentIndex > 0 && contentIndex % packageIndex == 0) {
                if (!SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)) {
                    // Each new ad gets a view type of adType + 1009. With 2 ad items already in
                    // the list, this batch's ads get 1011, then 1012. Adding the type to
                    // model.adViewTypes lets onCreateViewHolder route it to AdViewHolder.
                    val newAdViewType = adType + 1009

                    // cst is used both as the section cst and as the content type for the ad.
                    val sectionCst = model.cst
                    val url = model.navModule.url
                    val contentType = model.cst
                    val isBigStoryOn = model.isBigStoryOn
                    // The Paramount mode last recorded for this ad count is reused; with no
                    // record, the single-column default applies.
                    val paramountMode = SectionNewsListFragmentViewModel.getMostRecentParamountState(adType)
                        ?: ParamountLayout.DEFAULT_PARAMOUNT_MODE_SINGLECOLUMN

                    val adItem = SectionNewsListViewModel.SectionNewsListAdItem(
                        newAdViewType,
                        adType,
                        sectionCst,
                        url,
                        contentType,
                        isBigStoryOn,
                        paramountMode,
                        "section_front_bottom"
                    )

                    itemsToInject.add(adItem)
                    adType++
                    model.adViewTypes.add(newAdViewType)
                } else {
                    // Ad-free readers get a VIEW_TYPE_NONE placeholder in the ad slot, which
                    // addOrReplaceTaboolaItem can later take over.
                    itemsToInject.add(NewsListViewModel.NewsListItem(ViewTypes.VIEW_TYPE_NONE))
                }
            }
        }
        if (filteredContent.isNotEmpty()) {
            val appConfig = ApplicationConfiguration.getAppConfig(context)
            // A missing continuous load more config gives a limit of 0, so no control view is
            // added back.
            val maxFetch = appConfig.continuousLoadMoreConfig?.searchCount ?: 0
            // The control returns only while searchCount is below the limit: searchCount 3 with
            // limit 5 adds it, and 5 with 5 ends load more.
            if (searchCount < maxFetch) {
                // Insert a new search view at the end
                val controlViewType = if (isPremium) {
                    ViewTypes.VIEW_TYPE_PREMIUM_CONTINUOUS_LOAD_MORE
                } else {
                    ViewTypes.VIEW_TYPE_CONTINUOUS_LOAD_MORE
                }
                // The new control view follows the isPremium flag, matching the control removed
                // above.
                itemsToInject.add(NewsListViewModel.NewsListItem(controlViewType))
            }
        }
        if (itemsToInject.isNotEmpty()) {
            // The batch is appended in one step and announced as a single inserted range starting
            // at firstContentIndex.
            model.newsListItems.addAll(itemsToInject)
            notifyItemRangeInserted(firstContentIndex, itemsToInject.size)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // A null bundle keeps the current stateBundle; either way the restored flag is set.
        savedInstanceState?.let {
            stateBundle = it
        }
        stateBundle.putBoolean(VIEW_HAS_BEEN_RESTORED, true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Everything in stateBundle, including the restored flag and any pager state, is copied
        // into the outgoing bundle.
        outState.putAll(stateBundle)
    }

    /**
     * Filters continuous load more content already seen on the front before injection.
     * Content matching an item on the front by id or description is dropped.
     *
     * @param data The new content list to filter.
     * @return Filtered content
     */
    private fun filterLoadMoreContent(data: Array<Content>): List<Content> {
        // Each new item is compared with every content item in the list, so the cost grows with
        // list size times batch size.
        val filteredData = ArrayList<Content>()
        for (content in data) {
            val allowContent = !model.newsListItems.any {
                // Only NewsListContentItem entries take part; ads, headers and modules never block
                // a story.
                val newsItemContent = (it as? NewsListViewModel.NewsListContentItem)?.content
                newsItemContent != null &&
                    (newsItemContent.id == content.id || content.description == newsItemContent.description)
            }
            if (allowContent) {
                filteredData.add(content)
            }
        }
        return filteredData
    }

    /**
     * Synchronized on this adapter instance, so two calls never edit the list at the same time.
     */
    @Synchronized
    private fun setRecommendedContentData(configs: TaboolaUtils.SinglePositionTaboolaConfig?) {
        // With an empty list, no Taboola slot is placed.
        if (model.newsListItems.isEmpty()) return
        // add the new items
        configs?.let {
            // A null or disabled config is ignored.
            if (configs.config.enabled) {
                // A pre-load-more item from the standard Taboola group is aimed at the current end
                // of the list, which puts it before the load-more header that initComponents
                // appends afterwards.
                if (configs.isPreLoadMore && configs.isStandardTaboolaGroup) {
                    addOrReplaceTaboolaItem(
                        model.newsListItems.size,
                        if (model.isAdFree) {
                            // Ad-free readers get a VIEW_TYPE_NONE placeholder instead of the tile.
                            // addOrReplaceTaboolaItem treats such a placeholder as a replaceable
                            // slot.
                            NewsListViewModel.NewsListItem(ViewTypes.VIEW_TYPE_NONE)
                        } else {
                            NewsListViewModel.NewsListTaboolaItem.NewsListTaboolaItemBottom()
                        }
                    )
                    // The bottom placement is requested here only when ads are shown and no hp4u
                    // home page exists.
                    if (!model.isAdFree && hp4uHomePage == null) {
                        TaboolaUtils.requestTaboolaBottom(context, model.navModule)
                    }
                } else {
                    // Every other config uses its adjusted position and a mid tile, or a
                    // VIEW_TYPE_NONE placeholder for ad-free readers.
                    val itemToAdd = if (model.isAdFree) {
                        NewsListViewModel.NewsListItem(ViewTypes.VIEW_TYPE_NONE)
                    } else {
                        NewsListViewModel.NewsListTaboolaItem.NewsListTaboolaItemMid()
                    }

                    addOrReplaceTaboolaItem(configs.adjustedPosition, itemToAdd)
                    // The mid placement is requested under the same two conditions as the bottom
                    // one.
                    if (!model.isAdFree && hp4uHomePage == null) {
                        TaboolaUtils.requestTaboolaMid(context, model.navModule)
                    }
                }
            }
        }
    }

    /**
     * Adds the given [itemToAdd] at [positionToAdd] or if the tile is already in the list, replaces it with [itemToAdd].
     * @param positionToAdd Where the item should be.
     * @param itemToAdd The Item to add to the list.
     */
    private fun addOrReplaceTaboolaItem(
        positionToAdd: Int,
        itemToAdd: NewsListViewModel.NewsListItem
    ) {
        // For position 0 the lookup at -1 gives null, so only the item at the target position can
        // be replaced.
        val itemBefore = model.newsListItems.getOrNull(positionToAdd - 1)
        val originalItem = model.newsListItems.getOrNull(positionToAdd)

        // Ad items and VIEW_TYPE_NONE placeholders are slots a Taboola tile may take over, and the slot
        // just before the target is checked first. For position 8 with an ad at 7, item 7 is
        // replaced and the size is unchanged. With content at 7 and 8, the tile is inserted at 8
        // and later items shift by one. At position 0 there is no item before, so only item 0 is
        // checked.
        if (itemBefore is SectionNewsListViewModel.SectionNewsListAdItem || itemBefore?.viewType == ViewTypes.VIEW_TYPE_NONE) {
            model.newsListItems[positionToAdd - 1] = itemToAdd
        } else if (originalItem is SectionNewsListViewModel.SectionNewsListAdItem ||
            originalItem?.viewType == ViewTypes.VIEW_TYPE_NONE
        ) {
            model.newsListItems[positionToAdd] = itemToAdd
        } else {
            // Plain insertion requires positionToAdd to be at most the list size; a larger value
            // throws IndexOutOfBoundsException.
            model.newsListItems.add(positionToAdd, itemToAdd)
        }
        // Adding a taboola item can shift the positions of the 2-up strips in the list,
        // so clear the two-up indexes cache
        invalidateTwoUpIndexesCache()
    }

    /**
     * Article stand-in built from a Taboola recommendation.
     */
    class TaboolaPromo() : AbstractArticle() {
        /**
         * Filled from the recommendation's name; empty when the no-argument constructor is used.
         */
        var frontHeadline = ""
        /**
         * Stays empty when the recommendation has no thumbnails; otherwise it holds the first
         * thumbnail's URL.
         */
        var thumbnailUrl = ""

        /**
         * Builds the article from a recommendation: the promo authoring code, the asset's name and
         * URL, an empty id and the fixed "Ad Content" description. Card holders test for this
         * class and pass the result as the promo flag to FrontContentViewModel.Mapper.map.
         */
        constructor(article: TaboolaRecommendation.TaboolaAsset) : this() {
            authoringTypeCode = "promo"
            frontHeadline = article.name
            if (!article.thumbnails.isNullOrEmpty()) {
                thumbnailUrl = article.thumbnails[0].url
            }
            id = ""
            url = article.url
            description = "Ad Content"
        }

        /**
         * Promos have no body; each call returns a new empty list, and setting body elements has
         * no effect.
         */
        override fun getBodyElements(): MutableList<BodyElement> = ArrayList()

        override fun setBodyElements(bodyElements: MutableList<BodyElementImpl>) {
            // no op
        }

        override fun getInternalBodyElements(): MutableList<BodyElementImpl> = ArrayList()

        /**
         * Reported as text content, so setOriginatingFrontCardContext receives false as its first
         * argument when a promo card is tapped.
         */
        override fun getContentType(): Content.ContentType = Content.ContentType.TEXT

        /**
         * Always true for this class, whatever the fields hold.
         */
        override fun isPromo(): Boolean = true
    }

    /**
     * Holds a Taboola placement view.
     */
    class TaboolaViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Asks the home page whether this position should be swapped, passing a new empty
         * LinearLayout and no headline, brief or image views. The answer is ignored. Several
         * holders below make the same call.
         */
        fun bind() {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
        }
    }

    /**
     * Shows an inline gallery card and loads its slides through populateContent.
     */
    class GalleryViewHolder(
        itemView: View,
        private val phoneSectionNewsListAdapter: PhoneSectionNewsListAdapter,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The item view must be a FrontGallery; the cast throws otherwise.
         */
        private val frontGallery: FrontGallery = itemView as FrontGallery

        fun bind(data: NewsListViewModel.NewsListContentItem) {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            // The article URL is given to the home page for its duplicate check before the card is
            // filled.
            homePage?.addClickUrlForDuplicationCheck(data.content.url)
            // A view whose gallery already holds data is not filled again, so a recycled view
            // keeps the gallery it showed first.
            if (frontGallery.data == null) {
                val model = FrontContentViewModel()
                data.content.let {
                    val topInfoText = FrontContentViewModel.Mapper.getTopInfo(
                        itemView.context,
                        it,
                        model
                    )
                    val topInfo = frontGallery.findViewById<TextView>(R.id.top_info)

                    // The top info label is filled only when both the text and the view exist;
                    // otherwise it keeps its previous state.
                    if (topInfoText != null && topInfo != null) {
                        topInfo.text = topInfoText
                        val isOpinion = ApplicationConfiguration.getAppConfig(frontGallery.context).isOpinionLabelingEnabled
                        // Opinion content gets the opinion background when labeling allows it;
                        // anything else is set transparent, so a reused label does not keep an old
                        // colour.
                        if (OpinionLabeling.show(frontGallery.context, topInfoText.toString(), isOpinion)) {
                            topInfo.setBackgroundColor(
                                ContextCompat.getColor(
                                    frontGallery.context,
                                    R.color.opinion_background
                                )
                            )
                        } else {
                            topInfo.setBackgroundColor(Color.TRANSPARENT)
                        }
                        topInfo.setTextColor(
                            FrontContentViewModel.Mapper.getAccentColor(
                                model.accentColor, model.topInfo, frontGallery.context
                            )
                        )
                        topInfo.visibility = View.VISIBLE
                    }
                    // The front headline is used when set; otherwise the short headline.
                    frontGallery.title.text = data.frontHeadline ?: it.shortHeadline
                }
                // Viewed articles turn grey only while identifying viewed content is enabled;
                // otherwise the title uses the standard prominent colour.
                if (RealmDb.isViewed(data.content.id) && RealmDb.identifyViewedContentEnabled) {
                    frontGallery.title.setTextColor(
                        ContextCompat.getColor(
                            frontGallery.context,
                            R.color.viewed_content_grey
                        )
                    )
                } else {
                    frontGallery.title.setTextColor(
                        ContextCompat.getColor(
                            frontGallery.context,
                            R.color.standard_prominent_text_color
                        )
                    )
                }
                frontGallery.findViewById<View>(R.id.bottom_section).visibility = View.VISIBLE
                // The layout position is captured now and given to the gallery when the slides
                // arrive.
                val contentRetrievalListener = GallerySlidesRetriever(
                    (data.content as AssetGallery),
                    frontGallery,
                    layoutPosition,
                    phoneSectionNewsListAdapter
                )
                // The fetch prefers fresh data and returns asynchronously to the retriever; the
                // card shows its headline in the meantime.
                populateContent(
                    ApiEnvironmentManager.isProduction(frontGallery.context),
                    data.content,
                    caching = ContentRetriever.CachePolicy.PREFER_FRESH,
                    listener = contentRetrievalListener
                )
            }
        }

        // Handles the async return from populateContent()
        private class GallerySlidesRetriever(
            val assetGallery: AssetGallery,
            val frontGalleryView: FrontGallery,
            val pos: Int,
            phoneSectionNewsListAdapter: PhoneSectionNewsListAdapter
        ) :
            ContentRetrievalListener<Content> {
            /**
             * A weak reference lets the adapter be garbage-collected while the request is pending;
             * a cleared reference makes onResponse do nothing.
             */
            val ref = WeakReference(phoneSectionNewsListAdapter)

            /**
             * The gallery view is set from the AssetGallery captured at creation, not from the
             * response value. Its adapter is then registered in inlineGalleryAdapters.
             */
            override fun onResponse(data: Content) {
                val newsListAdapter = ref.get()
                newsListAdapter?.let {
                    frontGalleryView.setData(
                        assetGallery,
                        pos,
                        frontGalleryView.context,
                        it.newsListClickListener
                    )
                    it.inlineGalleryAdapters.add(frontGalleryView.adapter)
                }
            }

            /**
             * Failures are swallowed, and the gallery view is left as it was.
             */
            override fun onError(e: Exception) {
            }
        }
    }

    class GlossContentViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The item view must be a FrontGlossArticle; the cast throws otherwise.
         */
        private val frontGlossArticle: FrontGlossArticle = itemView as FrontGlossArticle

        fun bind(
            data: NewsListViewModel.NewsListContentItem,
            iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            homePage?.addClickUrlForDuplicationCheck(data.content.url)
            // The style is reset on every bind before the new data is set.
            frontGlossArticle.setStyle(0)
            // Gloss cards use the light theme and home front type with the default image ratio.
            val model = FrontContentViewModel.Mapper.map(
                data.content,
                data.frontHeadline,
                data.promoImage,
                frontGlossArticle.context,
                FrontContentViewModel.Theme.THEME_LIGHT,
                FrontContentViewModel.FrontType.HOME
            )

            frontGlossArticle.setData(model, iconStatusUpdateRegistrationListener)
            // Listeners are set on every bind so they point at the current item.
            setClickListeners(data, sectionNewsListClickListener, onContentClicked)
        }

        private fun setClickListeners(
            data: NewsListViewModel.NewsListContentItem,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            frontGlossArticle.setContentClickListener {
                // The third flag marks taps on promoted gloss cards.
                AnalyticsUtility.setOriginatingFrontCardContext(data.content.contentType != Content.ContentType.TEXT, true, data.viewType == ViewTypes.VIEW_TYPE_CONTENT_GLOSS_PROMOTED)
                // Navigation receives the binding adapter position, but the long click below
                // passes the layout position.
                sectionNewsListClickListener.onContentClicked(data.content, frontGlossArticle, bindingAdapterPosition, data.sectionType)
                onContentClicked()
            }
            frontGlossArticle.setSaveClickListener {
                sectionNewsListClickListener.onSaveClicked(data.content, it)
            }
            frontGlossArticle.setOnLongClickListener(
                View.OnLongClickListener {
                    // Returning true consumes the long press, so no plain click follows it.
                    sectionNewsListClickListener.onLongClicked(data.content, it, layoutPosition)
                    true
                }
            )
        }
    }

    /**
     * Shows a standard article card that the Taboola home page may take over with swapped content.
     */
    class AssetCardViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {

        private val assetCardView: AssetCardView = itemView as AssetCardView

        fun bind(
            data: NewsListViewModel.NewsListContentItem,
            iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            positionIsMoreStories: (Int) -> Boolean,
            onContentClicked: () -> Unit
        ) {
            // The labels view is handed to the home page as an extra view during a swap; when the
            // swap happens it is disposed as a ComposeView.
            val labelsView = assetCardView.findViewById<View>(R.id.asset_labels_view)
            // The poster is made visible first, because the swap may use it.
            assetCardView.binding.assetCardContent.posterImageView.visibility = View.VISIBLE
            // Positions in the load-more area are reported to the home page under the section name
            // "more stories".
            val sectionNameForHp4u = if (positionIsMoreStories(bindingAdapterPosition)) {
                "more stories"
            } else {
                sectionName
            }

            // Null when there is no home page; true or false otherwise. The card's own views and
            // five extra views are offered for the swap.
            var tileEditSwap = homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionNameForHp4u,
                assetCardView,
                assetCardView.binding.assetCardContent.headlineTextView,
                assetCardView.binding.assetCardContent.briefTextView,
                assetCardView.binding.assetCardContent.posterImageView,
                AdditionalView.AdditionalViewBuilder(assetCardView.findViewById(R.id.timestamp_text_view), 1000).build(),
                AdditionalView.AdditionalViewBuilder(assetCardView.findViewById(R.id.date_text_view), 1006).build(),
                AdditionalView.AdditionalViewBuilder(labelsView, 1002).build(),
                AdditionalView.AdditionalViewBuilder(assetCardView.findViewById(R.id.section_view), 1004).build(),
                AdditionalView.AdditionalViewBuilder(assetCardView.findViewById(R.id.media_icon_view), 1003).build()
            )

            if (tileEditSwap == true) {
                // Show a hidden brief that received swapped text
                assetCardView.binding.assetCardContent.briefTextView?.takeIf {
                    it.visibility == View.GONE && !it.text.isNullOrEmpty()
                }?.let {
                    assetCardView.binding.assetCardContent.briefTextView.visibility = View.VISIBLE
                    assetCardView.binding.assetCardView.setWideScreenHorizontalMargins()
                }
                // A swap without a headline counts as not swapped
                if (assetCardView.binding.assetCardContent.headlineTextView.text.isEmpty()) {
                    tileEditSwap = false
                }
            }

            // The helper decides from the swap result, the home page and the context whether the
            // card shows its own article.
            if (Utils.swapNotPerformed(tileEditSwap, homePage, itemView.context)) {
                homePage?.addClickUrlForDuplicationCheck(data.content.url)
                // Wide layouts use 16:9 images and others 1:1, and the same ratio is passed both
                // to the mapper and to setData.
                val imageRatio = if (assetCardView.context.sizeClass == SizeClass.Wide) "16_9" else "1_1"
                val model = FrontContentViewModel.Mapper.map(
                    data.content,
                    data.frontHeadline,
                    data.promoImage,
                    assetCardView.context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.HOME,
                    imageRatio,
                    data.content is TaboolaPromo
                )

                assetCardView.setData(model, imageRatio, iconStatusUpdateRegistrationListener)
                setClickListeners(data, sectionNewsListClickListener, onContentClicked)
                // Hide local content items that are not visible
                val visibility = if (data is SectionNewsListViewModel.NewsListLocalContentItem && !data.visible) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                // Visibility is set on every bind, so a reused view is shown again for ordinary
                // items.
                assetCardView.visibility = visibility
            } else {
                (labelsView as? ComposeView)?.hideAndDispose()
                // After a swap, the save view is hidden and every listener is cleared, so taps no
                // longer reach this item's article.
                assetCardView.findViewById<View>(R.id.save_view).visibility = View.GONE
                assetCardView.setContentClickListener(null)
                assetCardView.setSaveClickListener(null)
                assetCardView.setOnLongClickListener(null)
            }
        }

        private fun setClickListeners(
            data: NewsListViewModel.NewsListContentItem,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            assetCardView.setContentClickListener {
                AnalyticsUtility.setOriginatingFrontCardContext(
                    data.content.contentType != Content.ContentType.TEXT,
                    false,
                    false
                )
                // Load-more items take their own callback; every other item opens through
                // onContentClicked with its position and section type.
                if (data is NewsListViewModel.LoadMoreNewsListContentItem) {
                    sectionNewsListClickListener.onLoadMoreContentClicked(data.content)
                } else {
                    sectionNewsListClickListener.onContentClicked(
                        data.content,
                        assetCardView,
                        bindingAdapterPosition,
                        data.sectionType
                    )
                }
                // The tap is tracked after the navigation callback here; the larger card does the
                // same two steps in reverse order.
                onContentClicked()
            }
            assetCardView.setSaveClickListener {
                sectionNewsListClickListener.onSaveClicked(data.content, it)
            }
            assetCardView.setOnLongClickListener(
                View.OnLongClickListener {
                    sectionNewsListClickListener.onLongClicked(data.content, it, layoutPosition)
                    true
                }
            )
        }
    }

    // Lede card with 4:3 imagery
    class AssetCardLedeViewHolder(
        itemView: View,
        val isBigStoryOn: Boolean,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The item view must be an AssetCardLedeView; the cast throws otherwise.
         */
        private val assetCardLede: AssetCardLedeView = itemView as AssetCardLedeView

        fun bind(
            data: SectionNewsListViewModel.NewsListHeroContentItem,
            iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            homePage?.addClickUrlForDuplicationCheck(data.content.url)
            // Lede cards map with a 4:3 image ratio.
            val model = FrontContentViewModel.Mapper.map(
                data.content,
                data.frontHeadline,
                data.promoImage,
                assetCardLede.context,
                FrontContentViewModel.Theme.THEME_LIGHT,
                FrontContentViewModel.FrontType.HOME, "4_3"
            )

            // Hero spikes are set from the item before the data is applied.
            assetCardLede.setHeroSpikesEnabled(data.heroSpikesEnabled)
            assetCardLede.setData(model, sectionNewsListClickListener, iconStatusUpdateRegistrationListener)
            assetCardLede.setContentClickListener {
                // Video and playlist taps are tracked as a big-story article only when big story
                // was on when this holder was created.
                if (isBigStoryOn && (data.content.contentType == Content.ContentType.VIDEO || data.content.contentType == Content.ContentType.VIDEO_PLAYLIST)
                ) {
                    AnalyticsUtility.trackBigStoryArticle(assetCardLede.context, 0)
                }
                // Only single-column lede items set the originating card context.
                if (data.isSingleColumn) {
                    AnalyticsUtility.setOriginatingFrontCardContext(
                        data.content.contentType != Content.ContentType.TEXT,
                        true,
                        false
                    )
                }
                // Navigation here receives the tapped view and the layout position.
                sectionNewsListClickListener.onContentClicked(
                    data.content,
                    it,
                    layoutPosition,
                    data.sectionType
                )
                onContentClicked()
            }
            assetCardLede.setSaveClickListener {
                sectionNewsListClickListener.onSaveClicked(data.content, it)
            }
            assetCardLede.setOnLongClickListener(
                View.OnLongClickListener {
                    sectionNewsListClickListener.onLongClicked(data.content, it, layoutPosition)
                    true
                }
            )
        }
    }

    // Larger card with 16:9 imagery
    class AssetCardLargeViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The item view must be an AssetCardLargeView; the cast throws otherwise.
         */
        private val assetCardLargeView: AssetCardLargeView = itemView as AssetCardLargeView

        fun bind(
            data: NewsListViewModel.NewsListContentItem,
            iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            val labelsView = assetCardLargeView.findViewById<View>(R.id.asset_labels_view)
            assetCardLargeView.binding.posterImageView.visibility = View.VISIBLE
            // The same swap offer as the standard card, except that a swap is not reset when the
            // headline comes back empty.
            val tileEditSwap = homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                assetCardLargeView,
                assetCardLargeView.binding.headlineTextView,
                assetCardLargeView.binding.briefTextView,
                assetCardLargeView.binding.posterImageView,
                AdditionalView.AdditionalViewBuilder(assetCardLargeView.findViewById(R.id.timestamp_text_view), 1000).build(),
                AdditionalView.AdditionalViewBuilder(assetCardLargeView.findViewById(R.id.date_text_view), 1006).build(),
                AdditionalView.AdditionalViewBuilder(labelsView, 1002).build(),
                AdditionalView.AdditionalViewBuilder(assetCardLargeView.findViewById(R.id.section_view), 1004).build(),
                AdditionalView.AdditionalViewBuilder(assetCardLargeView.findViewById(R.id.media_icon_view), 1003).build()
            )

            if (Utils.swapNotPerformed(tileEditSwap, homePage, itemView.context)) {
                homePage?.addClickUrlForDuplicationCheck(data.content.url)
                val model = FrontContentViewModel.Mapper.map(
                    data.content,
                    data.frontHeadline,
                    data.promoImage,
                    assetCardLargeView.context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.HOME,
                    "16_9",
                    data.content is TaboolaPromo
                )

                // Larger cards always use a 16:9 ratio.
                assetCardLargeView.setData(model, "16_9", iconStatusUpdateRegistrationListener)
                setClickListeners(data, sectionNewsListClickListener, onContentClicked)
                // Hide local content items that are not visible
                val visibility = if (data is SectionNewsListViewModel.NewsListLocalContentItem && !data.visible) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                assetCardLargeView.visibility = visibility
            } else {
                // A swap was performed: hide the labels and clear the listeners
                (labelsView as? ComposeView)?.hideAndDispose()
                assetCardLargeView.findViewById<View>(R.id.save_view).visibility = View.GONE
                assetCardLargeView.setContentClickListener(null)
                assetCardLargeView.setSaveClickListener(null)
                assetCardLargeView.setOnLongClickListener(null)
            }
        }

        private fun setClickListeners(
            data: NewsListViewModel.NewsListContentItem,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            assetCardLargeView.setContentClickListener {
                AnalyticsUtility.setOriginatingFrontCardContext(
                    data.content.contentType != Content.ContentType.TEXT,
                    false,
                    false
                )
                // The tap is tracked before the navigation callback here.
                onContentClicked()
                if (data is NewsListViewModel.LoadMoreNewsListContentItem) {
                    sectionNewsListClickListener.onLoadMoreContentClicked(data.content)
                } else {
                    sectionNewsListClickListener.onContentClicked(
                        data.content,
                        assetCardLargeView,
                        bindingAdapterPosition,
                        data.sectionType
                    )
                }
            }
            assetCardLargeView.setSaveClickListener {
                sectionNewsListClickListener.onSaveClicked(data.content, it)
            }
            assetCardLargeView.setOnLongClickListener(
                View.OnLongClickListener {
                    sectionNewsListClickListener.onLongClicked(data.content, it, layoutPosition)
                    true
                }
            )
        }
    }

    /**
     * Shows a trending card for popular content.
     */
    class ContentViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The item view must be an AssetCardTrendingView; the cast throws otherwise.
         */
        private val assetCardView: AssetCardTrendingView = itemView as AssetCardTrendingView

        fun bind(
            data: SectionNewsListViewModel.NewsListPopularContentItem,
            iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            homePage?.addClickUrlForDuplicationCheck(data.content.url)
            // Trending cards map with the item's position instead of a front type.
            val model = FrontContentViewModel.Mapper.map(
                data.content,
                data.frontHeadline,
                data.promoImage,
                assetCardView.context,
                FrontContentViewModel.Theme.THEME_LIGHT,
                data.position
            )
            // The trending view also receives the raw content alongside the mapped model.
            assetCardView.setData(model, data.content, iconStatusUpdateRegistrationListener)
            setClickListeners(data, sectionNewsListClickListener, onContentClicked)
        }

        private fun setClickListeners(
            data: NewsListViewModel.NewsListContentItem,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            assetCardView.setContentClickListener {
                AnalyticsUtility.setOriginatingFrontCardContext(
                    data.content.contentType != Content.ContentType.TEXT,
                    false,
                    false
                )
                // Load-more items take their own callback, as in the other card holders.
                if (data is NewsListViewModel.LoadMoreNewsListContentItem) {
                    sectionNewsListClickListener.onLoadMoreContentClicked(data.content)
                } else {
                    sectionNewsListClickListener.onContentClicked(
                        data.content,
                        assetCardView,
                        bindingAdapterPosition,
                        data.sectionType
                    )
                }
                onContentClicked()
            }
            assetCardView.setSaveClickListener {
                sectionNewsListClickListener.onSaveClicked(data.content, it)
            }
            assetCardView.setOnLongClickListener(
                View.OnLongClickListener {
                    sectionNewsListClickListener.onLongClicked(data.content, it, layoutPosition)
                    true
                }
            )
        }
    }

    class BigStoryCardViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item view must be a BigStoryCardView; the cast throws otherwise.
         */
        private val bigStoryCardView: BigStoryCardView = itemView as BigStoryCardView

        fun bind(
            data: SectionNewsListViewModel.NewsListBigStoryContentItem,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            modulesTracked: Set<String>,
            onContentClicked: () -> Unit
        ) {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            homePage?.addClickUrlForDuplicationCheck(data.content.url)
            // The main story maps both the big headline and the front headline, with a 4:3 image.
            val model = FrontContentViewModel.Mapper.map(
                data.content,
                data.bigHeadline,
                data.frontHeadline,
                data.promoImage,
                bigStoryCardView.context,
                FrontContentViewModel.Theme.THEME_LIGHT,
                FrontContentViewModel.FrontType.HOME, "4_3"
            )

            // Each secondary story is paired with its mapped model. The image ratio comes from a
            // boolean resource: true gives 16:9, false gives 1:1. A null item list stays null.
            val bigStoryItemModels = data.bigStoryContentItems?.map { item: NewsListViewModel.NewsListContentItem ->
                val imageRatio = if (bigStoryCardView.context.resources
                    .getBoolean(R.bool.big_story_card_content_poster_crop_16_9)
                ) "16_9" else "1_1"
                Pair(
                    item.content,
                    FrontContentViewModel.Mapper.map(
                        item.content,
                        item.frontHeadline,
                        item.promoImage,
                        bigStoryCardView.context,
                        FrontContentViewModel.Theme.THEME_LIGHT,
                        FrontContentViewModel.FrontType.HOME,
                        imageRatio,
                        item.content is TaboolaPromo
                    )
                )
            }

            // The card receives the shared tracked set for its own impressions.
            bigStoryCardView.setData(
                model,
                bigStoryItemModels,
                sectionNewsListClickListener,
                layoutPosition,
                modulesTracked
            )
            bigStoryCardView.setContentClickListener {
                // The tap is tracked first. Video and playlist taps then count as big-story
                // articles, with no check of the big-story flag.
                onContentClicked()
                if (data.content.contentType == Content.ContentType.VIDEO || data.content.contentType == Content.ContentType.VIDEO_PLAYLIST) {
                    AnalyticsUtility.trackBigStoryArticle(bigStoryCardView.context, 0)
                }
                // Only single-column items set the originating card context before navigation.
                if (data.isSingleColumn) {
                    AnalyticsUtility.setOriginatingFrontCardContext(
                        data.content.contentType != Content.ContentType.TEXT,
                        true,
                        false
                    )
                }

                sectionNewsListClickListener.onContentClicked(
                    data.content,
                    it,
                    layoutPosition,
                    data.sectionType
                )
            }
            bigStoryCardView.setOnLongClickListener(
                View.OnLongClickListener {
                    sectionNewsListClickListener.onLongClicked(data.content, it, layoutPosition)
                    true
                }
            )
        }
    }

    /**
     * Binds a configurable slate whose template draws itself, and reports the slate's in-view
     * impression.
     */
    class ConfigurableViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            data: SectionNewsListViewModel.ConfigurableViewItem,
            modulesTracked: Set<String>
        ) {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            // The item's template binds onto the item view each time.
            data.template.onBind(itemView)

            // The global targeting configuration must be a TargetingConfigurationImpl, or this
            // cast throws. Modules of any other class found at this position send no impression.
            val targetingConfiguration = TargetingConfiguration.targetingConfiguration as TargetingConfigurationImpl
            (targetingConfiguration.getModuleByFrontPosition(bindingAdapterPosition) as? TargetingConfigModuleImpl)?.let { module ->
                var value = ""
                // Of the analytics entries with type "view" and a non-null value, the last one
                // wins: entries "a" then "b" give "b". With none, the value stays empty.
                module.analytics.forEach { moduleAnalytics ->
                    val analytics = moduleAnalytics as AnalyticsImpl
                    if (analytics.type.equals("view") && analytics.value != null) {
                        value = analytics.value!!
                    }
                }

                // With value "b", module "home" and position 3 the string is
                // "module|b|inview|home|3".
                val infoString =
                    "module|$value|inview|${ActivityNavigation.currentModule.name}|$bindingAdapterPosition"

                // The generic event takes no tracked set; the module impression receives
                // modulesTracked.
                AnalyticsUtility.trackGenericEvent(infoString, itemView.context)
                AnalyticsUtility.gaModuleImpressionInformation(
                    itemView.context, modulesTracked, infoString
                )
            }
        }
    }

    class SstsMoreModuleHeaderHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The item view must be a FrontHeaderYS; the cast throws otherwise.
         */
        val view: FrontHeaderYS = itemView as FrontHeaderYS

        fun bind(sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener) {
            // The reader's selected section names are read from preferences on each bind.
            val modules = PreferencesManager.getSelectedSections(itemView.context)
            // Navigation modules are kept when their name is in the selected set, in navigation
            // config order.
            val modulesList = NewsContent.getNavigation(itemView.context, R.raw.nav_config).allModules.filter { modules.contains(it.name) }

            view.bind(
                modulesList,
                SstsMoreModuleHeaderInteractionListener(sectionNewsListClickListener)
            )
        }
    }

    class SstsMoreModuleCTAHolder(
        itemView: View,
        val adapter: SectionNewsListAdapter,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item view must be a FrontCTAYS; the cast throws otherwise.
         */
        val view: FrontCTAYS = itemView as FrontCTAYS

        fun bind() {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            // When no recommended section is stored, "sports" is used.
            val moduleSection = ReaderProfileRepositoryOld.getRecommendedYourSectionsModuleSection(view.context) ?: "sports"

            view.bind(
                moduleSection,
                object : FrontCTAYS.InteractionListener {
                    // The position is read when the close action happens. -1 (a detached holder)
                    // or a position past the list end removes nothing and sends no dismiss event.
                    override fun onClose() {
                        val position = bindingAdapterPosition
                        if (position != -1 && adapter.model.newsListItems.size > position) {
                            AnalyticsUtility.gaModuleDismiss(
                                itemView.context,
                                "yourSections"
                            )

                            adapter.removeItem(position)
                            adapter.notifyItemRemoved(position)
                        }
                    }
                }
            )
        }
    }

    class SstsMoreModuleFooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item view must be a FrontFooterYS; the cast throws otherwise.
         */
        val view: FrontFooterYS = itemView as FrontFooterYS

        fun bind() {
            view.bind(SstsMoreModuleFooterInteractionListener())
        }
    }

    /**
     * Inner class, so it can read the adapter's navModule and stateBundle. It builds its content
     * in a vertical LinearLayout that it creates itself.
     */
    inner class PremiumContentViewHolder(
        val context: Context,
        val adapter: SectionNewsListAdapter
    ) :
        RecyclerView.ViewHolder(LinearLayout(context)) {

        /**
         * Passed as the position to the click and long-click callbacks for every article in this
         * module.
         */
        val forceOpenInStandaloneModule = -1
        var headerTextColor = R.color.premium_content_module_header_color
        var backgroundColor = R.color.standard_offwhite_background_color
        var textColor = R.color.standard_prominent_text_color
        /**
         * Read at construction for the colour choice in init, and read again at each bind.
         */
        var hasPremiumAccess: Boolean = SubscriptionManager.hasSubscriptionAccess(context)

        /**
         * Decided once from the adapter's navModule when the holder is created.
         */
        var isForYou = FrontUtilities.isForYouFront(navModule)
        var analyticsModuleName = "Subscriber Exclusives|"

        /**
         * Non-subscribers on fronts other than For You get the non-subscriber colours. They are
         * chosen once here and reused by header and footer.
         */
        init {
            (this.itemView as LinearLayout).orientation = LinearLayout.VERTICAL
            if (!hasPremiumAccess && !isForYou) {
                headerTextColor = R.color.premium_content_module_header_color_nonsub
                backgroundColor = R.color.premium_module_content_background_nonsub
                textColor = R.color.white
            }
        }

        fun bind(
            data: SectionNewsListViewModel.NewsListPremiumContentItem,
            iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
            newsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            onContentClicked: () -> Unit
        ) {
            hasPremiumAccess = SubscriptionManager.hasSubscriptionAccess(context)
            val layout = itemView as LinearLayout
            // The module is rebuilt from empty on every bind.
            layout.removeAllViews()
            val module = NewsContent.getNavigation(context, R.raw.nav_config, NavigationTransformer())
                .getModuleByName(context.getString(R.string.for_subscribers_module_name))
            // When the content has no id yet or the subscriber module is missing from navigation,
            // no views are added. The item stores a callback that asks the adapter to rebind this
            // position.
            if (data.content.id.isEmpty() || module == null) {
                data.updateView = {
                    adapter.notifyItemChanged(bindingAdapterPosition)
                }
            } else {
                // The header is left out on For You fronts.
                if (!isForYou) {
                    layout.addView(
                        header(newsListClickListener, module, onContentClicked)
                    )
                }
                // Subscribers and For You fronts get a stacked hero pager that shares the
                // adapter's stateBundle. Others get a hero followed by one card per extra item.
                if (hasPremiumAccess || isForYou) {
                    val pager = FrontStackedHeroArticlePager(context).apply {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.standard_background_color))
                        setData(
                            data,
                            newsListClickListener,
                            analyticsModuleName,
                            stateBundle
                        )
                    }
                    layout.addView(pager)
                } else {
                    if (data.content.id.isNotEmpty()) {
                        layout.addView(hero(data.content, newsListClickListener))
                    }
                    // Extra cards are numbered from 0, and contentView reports each as index + 1.
                    data.extraHeroContent?.forEachIndexed { index, content ->
                        layout.addView(
                            contentView(
                                content,
                                iconStatusUpdateRegistrationListener,
                                newsListClickListener,
                                index
                            )
                        )
                    }
                }
                // The footer appears only where the non-subscriber colours apply.
                if (!hasPremiumAccess && !isForYou) {
                    layout.addView(
                        footer(newsListClickListener, module)
                    )
                }
            }
        }

        fun header(
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            navModule: NavModule,
            onContentClicked: () -> Unit
        ): View {
            val container = itemView as LinearLayout
            // The header is inflated against the item layout without being attached; bind adds it.
            val header = LayoutInflater.from(context)
                .inflate(R.layout.premium_content_header, container, false)
            // Without access, the header gets a navy gradient and the header colours, and its
            // view-all text is hidden.
            if (!hasPremiumAccess) {
                header.findViewById<ConstraintLayout>(R.id.container).apply {
                    background = ContextCompat.getDrawable(
                        header.context,
                        R.drawable.gradient_bottom_up_navy
                    )
                }

                header.findViewById<TextView>(R.id.premium_content_header_title).apply {
                    setTextColor(ContextCompat.getColor(header.context, headerTextColor))
                }

                header.findViewById<TextView>(R.id.premium_content_view_all_text).apply {
                    setTextColor(ContextCompat.getColor(header.context, headerTextColor))
                    visibility = View.GONE
                }
            } else {
                // With access, view-all first opens the given module and tracks the tap.
                header.findViewById<TextView>(R.id.premium_content_view_all_text)
                    .setOnClickListener {
                        sectionNewsListClickListener.onViewAllClicked(navModule)
                        onContentClicked()
                    }

                val foryouModule = NewsContent.getNavigation(
                    header.context,
                    R.raw.nav_config,
                    NavigationTransformer()
                ).getModuleByName(header.context.getString(R.string.for_subscribers_module_name))
                // When the subscriber module resolves, this listener replaces the one set just
                // above, and the tap opens that module without running onContentClicked.
                foryouModule?.let {
                    header.findViewById<TextView>(R.id.premium_content_view_all_text)
                        .setOnClickListener {
                            sectionNewsListClickListener.onViewAllClicked(foryouModule)
                        }
                }
            }
            return header
        }

        fun contentView(
            content: Content,
            iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            index: Int
        ): View {
            // Cards use 16:9 images on wide layouts and 1:1 otherwise, with the dark theme.
            val imageRatio = if (context.sizeClass == SizeClass.Wide) "16_9" else "1_1"
            val itemViewContent = AssetCardView(context).apply {
                val model = FrontContentViewModel.Mapper.map(
                    content,
                    content.headline,
                    content.promoImage,
                    context,
                    FrontContentViewModel.Theme.THEME_DARK,
                    FrontContentViewModel.FrontType.HOME,
                    imageRatio
                )
                setData(model, imageRatio, iconStatusUpdateRegistrationListener)
                visibility = View.VISIBLE
            }
            itemViewContent.setContentClickListener {
                AnalyticsUtility.setOriginatingFrontCardContext(
                    content.contentType != Content.ContentType.TEXT,
                    false,
                    false
                )
                // The tap is reported under "Subscriber Exclusives" at position index + 1.
                AnalyticsUtility.gaModuleArticleTap(
                    it.context,
                    "Subscriber Exclusives",
                    content,
                    index + 1
                )
                // Articles open with the premium content section type and the fixed -1 position.
                sectionNewsListClickListener.onContentClicked(
                    content,
                    itemViewContent,
                    forceOpenInStandaloneModule,
                    SectionType.PREMIUM_CONTENT
                )
            }
            itemViewContent.setSaveClickListener {
                sectionNewsListClickListener.onSaveClicked(content, it)
            }
            itemViewContent.setOnLongClickListener(
                View.OnLongClickListener {
                    sectionNewsListClickListener.onLongClicked(
                        content,
                        it,
                        forceOpenInStandaloneModule
                    )
                    true
                }
            )
            return itemViewContent
        }

        fun hero(
            content: Content,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener
        ): View {
            // The hero uses the light theme, and its viewed state comes from RealmDb.
            val itemViewHero = FrontStackedHeroArticle(context).apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.standard_background_color
                    )
                )

                val model = FrontContentViewModel.Mapper.map(
                    content,
                    content.headline,
                    content.promoImage,
                    context,
                    FrontContentViewModel.Theme.THEME_LIGHT,
                    FrontContentViewModel.FrontType.HOME
                )
                val isViewed = RealmDb.isViewed(content.id)
                setData(
                    model,
                    sectionNewsListClickListener,
                    isViewed,
                    0
                )
            }
            itemViewHero.setContentClickListener { v: View ->
                AnalyticsUtility.setOriginatingFrontCardContext(
                    content.contentType != Content.ContentType.TEXT,
                    true,
                    false
                )
                // Hero taps are always reported at position 1.
                AnalyticsUtility.gaModuleArticleTap(
                    v.context,
                    "Subscriber Exclusives",
                    content,
                    1
                )
                sectionNewsListClickListener.onContentClicked(
                    content,
                    v,
                    forceOpenInStandaloneModule,
                    SectionType.PREMIUM_CONTENT
                )
            }
            itemViewHero.setOnLongClickListener(
                View.OnLongClickListener {
                    sectionNewsListClickListener.onLongClicked(
                        content,
                        it,
                        forceOpenInStandaloneModule
                    )
                    true
                }
            )
            return itemViewHero
        }

        fun footer(
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
            navModule: NavModule
        ): View {
            val container = itemView as LinearLayout
            // Inflated against the item layout without being attached; bind adds it.
            val footer = LayoutInflater.from(context)
                .inflate(R.layout.premium_content_footer, container, false)
            // Background and title colours come from the fields chosen in init.
            footer.findViewById<ViewGroup>(R.id.container).apply {
                setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            }

            footer.findViewById<TextView>(R.id.premium_content_footer_title).apply {
                setTextColor(ContextCompat.getColor(context, textColor))
            }

            // The whole footer opens the module it was given.
            footer.setOnClickListener {
                sectionNewsListClickListener.onViewAllClicked(navModule)
            }
            return footer
        }
    }

    /**
     * Inner class so the pager can share the adapter's stateBundle.
     */
    inner class StackedHeroContentViewHolder(
        itemView: View,
        val homePage: TBLHomePage?,
        val sectionName: String
    ) : RecyclerView.ViewHolder(itemView) {

        val view: FrontStackedHeroArticlePager = itemView as FrontStackedHeroArticlePager
        /**
         * Handed to the pager as its analytics module name.
         */
        var analyticsModuleName = "toptablehero|"

        fun bind(
            data: SectionNewsListViewModel.NewsListHeroContentItem,
            sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener
        ) {
            // The same swap query with a throwaway layout as the other simple holders; the answer
            // is ignored and the pager is always filled.
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),
                null,
                null,
                null
            )
            homePage?.addClickUrlForDuplicationCheck(data.content.url)
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.standard_background_color))
            // The pager receives the hero item, the click listener, the module name and the shared
            // state bundle.
            view.setData(
                data,
                sectionNewsListClickListener,
                analyticsModuleName,
                stateBundle
            )
        }
    }
}
