/*
 * Shows one navigation module's news front as a RecyclerView list and routes taps on its items to
 * the screens for articles, galleries, scores, weather and embeds. The fragment resolves its
 * NavModule in onCreateView, builds its views in createNewView and asks
 * SectionNewsListFragmentViewModel to load; a loaded feed comes back through setData, which picks
 * a phone or tablet adapter, can wire a Taboola home page, and installs the adapter. The list, the
 * local landing page and the error view are shown or hidden as a set by showContent,
 * showPublicationSelection and showErrorView. SectionNewsListClickListener is the single click
 * handler given to both adapter types. The companion's exclusion id sets and previous module are
 * static, so every instance of this fragment shares them.
 */
package com.alravik.android.news.features.base.news

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.common.ui.view.ErrorHandlingView
import com.alravik.android.configuration.ILocalPropertiesConfiguration
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.AssetGallery
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.content.news.articles.entities.Video
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import com.alravik.android.extensions.unwrap
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.core.ui.ChromeCustomTab
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.features.article.ActivityArticle
import com.alravik.android.news.features.base.LocalSectionPagerFragment
import com.alravik.android.news.features.base.PromoViewContainer
import com.alravik.android.news.features.base.SectionPagerFragment
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.news.SectionNewsListAdapter.FrontOembedViewHolder.OembedViewType
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactory
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository
import com.alravik.android.news.features.base.news.modules.ui.PersonalizedViewHolder
import com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.AccessibilityUtil
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.base.utils.LocalPropertiesUtil
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.OrphanContentAdapterObserver
import com.alravik.android.news.features.base.utils.ResolveOrphanContentUseCase
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.base.view.LocalPromoView
import com.alravik.android.news.features.base.view.NpaLinearLayoutManager
import com.alravik.android.news.features.base.view.RibbonViewModel
import com.alravik.android.news.features.base.view.RootView
import com.alravik.android.news.features.base.view.SavedArticleIcon
import com.alravik.android.news.features.caught_up.domain.FilterAndFreezeCatchUpIdsUseCase
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.front.modules.BrandedContentFrontModule
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import com.alravik.android.news.features.front.modules.personalization.maxTopicBundles
import com.alravik.android.news.features.front.modules.personalization.shouldShowTopicBundles
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.manage_publications.ActivityPublicationSelection
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.onboarding.OnBoardingView
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase
import com.alravik.android.news.features.promo_detail.ActivityPromo
import com.alravik.android.news.features.sports_scores.ActivityScores
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl
import com.alravik.android.news.utils.SubscriptionMessagingHelper
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.utils.ParselyUtility
import com.alravik.android.utils.StringTags
import com.alravik.android.weather.ActivityWeather
import com.alravik.android.weather.utils.IWeatherUrlProducer
import com.taboola.android.Taboola
import com.taboola.android.homepage.TBLHomePage
import com.taboola.android.homepage.TBLHomePageSettings
import com.taboola.android.listeners.TBLHomePageListener
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SectionNewsListFragment : Hilt_SectionNewsListFragment() {
    @Inject
    lateinit var analytics: IAnalyticsService
    /**
     * Adapter for the current view. It is set only at the end of setData and cleared in
     * onDestroyView, so null means no feed has been shown for this view yet; isDataDisplayed reads
     * exactly this.
     */
    internal var frontAdapter: SectionNewsListAdapter? = null
    /**
     * Element type name read from ActivityNavigation in onCreateView. When it is non-null, setData
     * scrolls to the first position of the matching FrontElementType after installing the adapter.
     */
    private var frontTarget: String? = null
    /**
     * Assigned in onCreateView only when a context is present. onSaveInstanceState checks
     * isInitialized before reading it, while most other members read it directly.
     */
    internal lateinit var navModule: NavModule
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorHandlingView: ErrorHandlingView? = null
    private var landingPageContainer: NestedScrollView? = null
    /**
     * Container for the web view used when the module is a WEBPAGE type; the back-press callback
     * uses its promoWebview history.
     */
    var promoViewContainer: PromoViewContainer? = null
    internal var promoArticleView: View? = null
    /**
     * The host activity. onAttach refuses any context that does not implement the interface, and
     * onDetach clears it.
     */
    var listener: SectionNewsListFragmentInteractionListener? = null
    private lateinit var customTab: ChromeCustomTab
    /**
     * One click handler instance, passed to both adapter types and to the list item factory in
     * setData.
     */
    private val newsListClickListener = SectionNewsListClickListener()
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Cleared on every resume and passed to FrontUtils when the default-home recommendation module
     * is shown.
     */
    private val modulesTracked: MutableSet<String> = mutableSetOf()

    @Inject
    lateinit var relatedContentRepository: RelatedContentRepository

    @Inject
    lateinit var weatherUrlProducer: IWeatherUrlProducer

    @Inject
    lateinit var viewHolderFactoryAssistedFactory: ModuleViewHolderFactory.AssistedFactory

    @Inject
    lateinit var preferencesRepository: IPreferencesRepository

    @Inject
    lateinit var getPopularArticlesUseCase: GetPopularArticlesUseCase

    @Inject
    lateinit var mainCoroutineDispatcher: MainCoroutineDispatcher

    @Inject
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var filterAndFreezeCatchUpIdsUseCase: FilterAndFreezeCatchUpIdsUseCase

    @Inject
    lateinit var getFrozenCatchUpIdsUseCase: GetFrozenCatchUpIdsUseCase

    @Inject
    lateinit var newsListItemAssistedFactory: NewsListItemFactory.HiltFactory

    @Inject
    lateinit var personalizeModuleConfigRepository: PersonalizeModuleConfigRepository

    @Inject
    lateinit var personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper

    @Inject
    lateinit var brandedContentFrontModule: BrandedContentFrontModule

    @Inject
    lateinit var stateRepository: FragmentStateRepository
    /**
     * Property id from the fragment arguments. ribbonPropertyId, which is only restored from saved
     * state, takes precedence over it in currentLocalPropertyId.
     */
    private var localPropertyId: String? = null
    internal var ribbonPropertyId: String? = null

    @Inject
    lateinit var synchronizationProcessListener: ISynchronizationProcessListener

    @Inject
    lateinit var resolveOrphanContentUseCase: ResolveOrphanContentUseCase

    @Inject
    lateinit var localPropertiesConfiguration: ILocalPropertiesConfiguration


    /**
     * Created in createNewView when a context is available.
     */
    private var subscriptionMessagingHelper: SubscriptionMessagingHelper? = null

    /**
     * Does nothing when no adapter is installed.
     */
    fun updateSavedArticles() {
        frontAdapter?.updateSavedArticles()
    }

    /**
     * Scoped to the activity, so every fragment in the same activity gets the same
     * RibbonViewModel.
     */
    internal val ribbonViewModel by activityViewModels<RibbonViewModel>()

    /**
     * Created through an assisted factory with createFragmentLabel as its key. The label reads
     * navModule and localPropertyId, so this lazy delegate must not be accessed before
     * onCreateView has set navModule; otherwise the lateinit read throws.
     */
    internal val sectionNewsListFragmentViewModel by viewModels<SectionNewsListFragmentViewModel>(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<SectionNewsListFragmentViewModel.Factory> { factory ->
            factory.create(createFragmentLabel())
        }
    })

    /**
     * Created once per fragment and passed to every adapter that setData builds, wrapped each time
     * in a new SectionNewsListAdInteractionListener.
     */
    private val sectionNewsListParamountAdListener by lazy {
        SectionNewsListParamountAdListener(
            this
        )
    }

    /**
     * Listener for the inflated local landing page. Close hides the tapped view; choosing
     * publications opens the publication selection screen.
     */
    private val sectionNewsListLocalPromoListener = object : LocalPromoView.LocalPromoViewClickListener {
        override fun onCloseButtonClicked(v: View?) {
            v?.visibility = View.GONE
        }

        override fun onChoosePublicationsClicked(v: View) {
            launchActivityPublicationSelection()
        }
    }

    /**
     * Created on first use, when setData builds the Taboola home page.
     */
    internal val tblHomePageListener: TBLHomePageListener by lazy { SectionNewsListTaboolaListener(this@SectionNewsListFragment) }
    /**
     * Built at most once per fragment instance in setData. onDestroyView only removes its
     * listener, so the same page is attached again to the next view's list.
     */
    internal var homePage: TBLHomePage? = null

    /**
     * Lowercased module display name. It is set when the Taboola home page is created and used
     * both as its page type and in the Hp4uData given to the phone adapter.
     */
    internal var sectionName = ""

    /**
     * True when the last feed passed to setData held any video, VR video or playlist. trackFront
     * reports it, so tracking before the first setData reports false.
     */
    private var dataContainsVideo = false
    override fun getFrontAdapter() = this.frontAdapter
    fun setFrontAdapter(frontAdapter: SectionNewsListAdapter?) {
        this.frontAdapter = frontAdapter
    }

    override fun getNewsListClickListener() = this.newsListClickListener

    /**
     * Every context read in this class, including the casts to ActivityNavigation and Activity,
     * sees the result of unwrap rather than the raw context.
     */
    override fun getContext(): Context? = super.getContext()?.unwrap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh custom tab helper is made for each view and unbound again in onDestroyView.
        customTab = ChromeCustomTab(requireContext(), null, null)
        context?.let { context ->
            frontTarget = if (context is ActivityNavigation) context.frontTarget else null
            // The navigation is parsed from the raw nav_config resource each time a view is
            // created.
            val nav = NewsContent.getNavigation(context, R.raw.nav_config, NavigationTransformer())
            // Saved state wins over arguments, so after recreation the fragment keeps the module
            // it last showed even if its arguments name another.
            val previousNavModuleName = savedInstanceState?.getString(NAV_MODULE_ARG)
                ?: arguments?.getString(NAV_MODULE_ARG)
            // Only saved state supplies the ribbon property id; on a fresh creation it stays null.
            ribbonPropertyId = savedInstanceState?.getString(NAV_LOCAL_PROPERTY_ARG)
            // An unknown or missing name falls back to the first headlines module, so navModule is
            // always set when a context exists.
            navModule = nav.getModuleByName(previousNavModuleName) ?: nav.firstHeadlinesModule
            // Rotates the shared exclusion sets if this module differs from the one seen last.
            updateExclusions(navModule)

            localPropertyId = arguments?.getString(LOCAL_PROPERTY_ARG)
            // Counts every view creation of the foryou module; onViewCreated passes the total to
            // showForYouRecommendation.
            if (navModule.getName() == "foryou") {
                PreferencesManager.incrementForYouCounterAllTime(getContext())
            }
        }

        // navModule and both property ids must be set before this call, because the view model
        // label and the load context read them.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set menu items
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.top_stories_fragment_menu, menu)
                // Search stays hidden when there is no search configuration.
                val appConfig = ApplicationConfiguration.getAppConfig(context).searchConfig
                val isSearchEnabled = appConfig?.searchEnabled() ?: false
                menu.findItem(R.id.search_the_app)?.setVisible(isSearchEnabled)
                context?.let {
                    val nightMode = PreferencesManager.getNightModeEnabled(it)
                    // Picks the night or day search icon from the stored night mode preference.
                    menu.findItem(R.id.search_the_app)?.icon = ContextCompat.getDrawable(
                        it,
                        if (nightMode) R.drawable.ic_search_night else R.drawable.ic_search_day
                    )
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the search item is consumed; returning false lets other menu providers
                // handle every other item.
                if (menuItem.itemId == R.id.search_the_app) {
                    listener?.onSearchIconClicked()
                    return true
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The view model decides from the module, the all-time foryou counter, the prompt cadence
        // and whether the current default home is something other than "home".
        if (sectionNewsListFragmentViewModel.showForYouRecommendation(
                navModule,
                PreferencesManager.getForYouCounterAllTime(context),
                DefaultHomeServiceImpl.forYouPromptCadence(),
                DefaultHomeServiceImpl.getCurrentDefaultHome(
                    PreferencesManager.getDefaultHomeSelection(
                        context
                    )
                ) != "home"
            )
        ) {
            FrontUtils.showDefaultHomeRecommendationModule(
                view.context,
                view.rootView.findViewById<RootView>(
                    R.id.root_view
                ),
                modulesTracked
            )
        }

        // Reloads only when the ad-free access differs from the value the view model holds, then
        // stores it. Example: stored false, emitted true, the module reloads with forceRefresh and
        // keepScrollPosition both true; a second emission of true does nothing.
        SubscriptionManager.getFeatureAccessLiveData(SubscriptionFeature.AdFree.id)
            ?.observe(viewLifecycleOwner) { adFree ->
                val updateAdapterItems = sectionNewsListFragmentViewModel.adFree != adFree

                if (updateAdapterItems) {
                    sectionNewsListFragmentViewModel.loadNavModule(
                        navModule,
                        true,
                        true,
                        false,
                        createLoadContext()
                    )
                }

                sectionNewsListFragmentViewModel.adFree = adFree
            }

        // repeatOnLifecycle starts the section observers each time the view reaches STARTED and
        // cancels them when it stops, so they never run against a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchSectionNewsObservers(this@SectionNewsListFragment)
            }
        }

        // Starts disabled; when enabled it moves the promo web view back one page instead of
        // letting the activity handle back.
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                promoViewContainer?.let {
                    if (null != it.promoWebview && it.promoWebview.canGoBack()) {
                        it.promoWebview.goBack()
                    }
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Sets the callback's enabled state from the web view's current history and hands the
        // callback to the container.
        promoViewContainer?.let {
            if (null != it.promoWebview) {
                onBackPressedCallback.isEnabled = it.promoWebview.canGoBack()
            }
            it.onBackPressedCallback = onBackPressedCallback
        }

        // Runs only for an authenticated user. It stores the synced flag on the synchronization
        // listener and then forces every personalized item to re-handle the bucket change.
        preferencesRepository.getGupBucketsSyncedLiveData()
            .observe(viewLifecycleOwner) { bucketIdsSynced ->
                val gupUser = SubscriptionManager.getGupUser(requireContext())

                gupUser?.let {
                    if (gupUser.isAuthenticated) {
                        synchronizationProcessListener.isBucketsSynced = bucketIdsSynced

                        // Each personalized item is marked as not yet handled and its own position
                        // is rebound, leaving the other rows untouched.
                        sectionNewsListFragmentViewModel.newsListItems.forEachIndexed { index, item ->
                            if (item is NewsListViewModel.NewsListPersonalizedContentItem) {
                                item.gupUserBucketSyncChangeHandled = false
                                frontAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }

        // A second callback of the same form is created and registered. From here the field and
        // the container refer to this one; the earlier callback stays registered with the
        // dispatcher until the view is destroyed.
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                promoViewContainer?.let {
                    if (null != it.promoWebview && it.promoWebview.canGoBack()) {
                        it.promoWebview.goBack()
                    }
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        promoViewContainer?.let {
            if (null != it.promoWebview) {
                onBackPressedCallback.isEnabled = it.promoWebview.canGoBack()
            }
            it.onBackPressedCallback = onBackPressedCallback
        }
    }

    /**
     * On every resume the fragment resets module tracking, may track the front, refreshes
     * exclusions, passes the current publication choice to the view model, reattaches Taboola and
     * refreshes the caught-up count and topic bundles.
     */
    override fun onResume() {
        super.onResume()
        modulesTracked.clear()
        frontAdapter?.notifyResume()

        // The fragment treats a SectionPagerFragment parent as the tablet layout, and skips
        // tracking here in that case.
        val tablet = parentFragment is SectionPagerFragment
        frontAdapter?.let {
            val isLoading = sectionNewsListFragmentViewModel.isLoading()
            // Tracking needs an installed adapter, no load in progress and the module on screen;
            // setData tracks instead when content arrives later.
            if (!tablet && !isLoading && isOnScreen) {
                trackFront(it.model.cst)
            }
        }

        // Called again so that returning from another module rotates the exclusion sets.
        updateExclusions(navModule)

        sectionNewsListFragmentViewModel.onResume(
            PreferencesManager.getSelectedPublicationsList(requireContext()),
            localPropertyId,
            createLoadContext()
        )

        // set home page to TBL view
        homePage?.attach(recyclerView)
        (frontAdapter as? PhoneSectionNewsListAdapter)?.updateCaughtUpCount()
        refreshBrokenOutTopicsIfNeeded()
        // Reports the front to Parsely using ActivityNavigation.currentModule, not this fragment's
        // navModule.
        ParselyUtility.trackFront(ActivityNavigation.currentModule)
    }

    /**
     * Rebuilds the phone list when the topic bundle items no longer match the followed topics. It
     * returns early when the adapter is not a phone adapter, its model is not a phone model, or
     * the front has no YOUR_TOPICS_BUNDLE module config.
     */
    private fun refreshBrokenOutTopicsIfNeeded() {
        val adapter = frontAdapter as? PhoneSectionNewsListAdapter ?: return
        val model = adapter.model as? PhoneSectionNewsListViewModel ?: return
        val config = model.frontConfig?.moduleConfigs?.find {
            it.type == FrontElementType.YOUR_TOPICS_BUNDLE
        } ?: return

        val followedTopics = PreferencesManager.getFollowedTopicsList(requireContext())
        // Expected ids are the first followed topics, up to the count maxTopicBundles returns.
        // Example: 5 followed topics and a returned count of 3 give the ids of the first 3; when
        // shouldShowTopicBundles is false the set is empty.
        val expectedClients = if (shouldShowTopicBundles(followedTopics.size)) {
            val maxModules = maxTopicBundles(
                followedTopics.size,
                config.maxModuleCount
            )
            followedTopics.take(maxModules).map { it.id }.toSet()
        } else {
            emptySet()
        }

        // Actual ids come from personalized items of type YOUR_TOPICS_BUNDLE that have a selected
        // topic; other items are skipped.
        val actualClients = model.newsListItems.mapNotNull {
            val item = it as? NewsListViewModel.NewsListPersonalizedContentItem
            if (item != null && item.config.type == PersonalizeModuleType.YOUR_TOPICS_BUNDLE) {
                item.config.selectedTopic?.id
            } else {
                null
            }
        }

        // Both sides are compared as sets, so order and duplicates do not trigger a rebuild, only
        // a different membership. The whole list is then rebuilt and redrawn.
        if (expectedClients != actualClients.toSet()) {
            adapter.rebuildContent()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The selected publications and sections are read before super.onPause and passed to the view
     * model.
     */
    override fun onPause() {
        context?.let { context ->
            val selectedPublications = PreferencesManager.getSelectedPublicationsList(context)
            val selectedSections = PreferencesManager.getSelectedSections(context)

            sectionNewsListFragmentViewModel.onPause(selectedPublications, selectedSections)
        }

        super.onPause()
    }

    /**
     * A null scroll state is stored as ResetState, so the next layout for this module scrolls back
     * to the top instead of restoring.
     */
    override fun onStop() {
        super.onStop()
        sectionNewsListFragmentViewModel.onStop()
        sectionNewsListFragmentViewModel.saveScrollState(
            saveScrollState()?.let {
                ScrollState.RestorableState(
                    it
                )
            } ?: ScrollState.ResetState
        )
    }

    /**
     * The fragment outlives its view, so every view reference is dropped here. Ads are stopped
     * while the adapter is still reachable, then the adapter is removed from the list.
     */
    override fun onDestroyView() {
        frontAdapter?.stopAds()
        setFrontAdapter(null)
        recyclerView?.adapter = null
        promoViewContainer = null
        promoArticleView = null
        swipeRefreshLayout = null
        errorHandlingView = null
        landingPageContainer = null
        customTab.unbindService()

        // Only the listener is removed; homePage itself is kept for the next view.
        homePage?.let { hp ->
            hp.setTBLHomePageListener(null)
        }

        super.onDestroyView()
    }

    /**
     * The adapter restores its own state first. The context is cast to ActivityNavigation, so this
     * needs that host.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        frontAdapter?.onViewStateRestored(savedInstanceState)

        if ((context as ActivityNavigation).findViewById<View>(R.id.toolbar) != null && promoViewContainer != null) {
            promoViewContainer?.setToolbar((context as ActivityNavigation).supportActionBar)
        }
    }

    /**
     * Stores the scroll position, the module name when known, the ribbon property id and the
     * adapter's own state; onCreateView reads the module name and ribbon id back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("Scroll State", saveScrollState())
        if (this::navModule.isInitialized) {
            outState.putString(NAV_MODULE_ARG, navModule.name)
        }
        outState.putString(NAV_LOCAL_PROPERTY_ARG, ribbonPropertyId)

        frontAdapter?.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    /**
     * Inflates the list layout, wires refresh, scroll restoration, spacing and the promo toolbar,
     * then starts the first load.
     */
    override fun createNewView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.headlines_front_view, container, false)
        recyclerView = findRecyclerView(view)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        errorHandlingView = view.findViewById(R.id.failure_view)
        // A pull-to-refresh is tracked as a generic event and reloads without keeping the scroll
        // position.
        swipeRefreshLayout?.setOnRefreshListener {
            AnalyticsUtility.trackGenericEvent(
                "Refresh Content",
                requireContext().applicationContext
            )

            sectionNewsListFragmentViewModel.refreshContent(false, true, createLoadContext())
        }

        promoArticleView = view.findViewById(R.id.promo_article_view)
        promoViewContainer = view.findViewById(R.id.promo_webview_container)
        // After each layout pass, applies a scroll state the view model holds for this same
        // module. A restorable state is restored, a reset state scrolls to position 0, and both
        // then call scrollStateRestored; NoState leaves the list where it is.
        recyclerView?.layoutManager = object : NpaLinearLayoutManager(recyclerView?.context) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                val state = sectionNewsListFragmentViewModel.getState() ?: return
                // States saved for another module are ignored.
                if (state.navModule == navModule) {
                    state.scrollState.let { scrollState ->
                        when (scrollState) {
                            is ScrollState.RestorableState -> {
                                restoreScrollState(scrollState.parcelableScrollState)
                                sectionNewsListFragmentViewModel.scrollStateRestored()
                            }
                            is ScrollState.ResetState -> {
                                recyclerView?.scrollToPosition(0)
                                sectionNewsListFragmentViewModel.scrollStateRestored()
                            }
                            is ScrollState.NoState -> {}
                        }
                    }
                }
            }
        }

        context?.let {
            subscriptionMessagingHelper = SubscriptionMessagingHelper(it)
        }

        // With no item animator, notifyItemChanged rebinds a row without a change animation.
        recyclerView?.itemAnimator = null

        // Card spacing is added unless the rounded card resource is true; a null context also adds
        // it.
        if (context?.resources?.getBoolean(R.bool.hasRoundedContentCards) != true) {
            recyclerView?.addItemDecoration(
                VerticalSpaceItemDecoration(
                    resources.getDimensionPixelOffset(
                        R.dimen.card_spacing
                    )
                )
            )
        }

        // The context is cast to ActivityNavigation; the toolbar is passed only when that activity
        // has one and the promo container exists.
        if ((context as ActivityNavigation).findViewById<View>(R.id.toolbar) != null && promoViewContainer != null) {
            promoViewContainer?.setToolbar((context as ActivityNavigation).supportActionBar)
        }

        // With saved state to restore, the load keeps the scroll position without forcing a
        // refresh; otherwise it forces a refresh and does not keep it.
        if (sectionNewsListFragmentViewModel.restoreState()) {
            loadContent(false, true)
        } else {
            loadContent(true, false)
        }

        return view
    }

    override fun findRecyclerView(view: View) = view.findViewById<RecyclerView>(R.id.list)

    /**
     * A SectionPagerFragment parent decides by module and a LocalSectionPagerFragment parent by
     * local property id; with any other parent or none, the module counts as on screen.
     */
    private val isOnScreen: Boolean
        get() {
            val fragment = parentFragment
            return when (fragment) {
                is SectionPagerFragment -> {
                    fragment.isNavModuleOnScreen(navModule)
                }
                is LocalSectionPagerFragment -> {
                    fragment.isPropertyOnScreen(localPropertyId)
                }
                else -> {
                    true
                }
            }
        }
    val isDataDisplayed: Boolean
        get() = frontAdapter != null

    /**
     * Builds and installs the adapter for a loaded feed. Nothing happens without a context or an
     * activity. refreshTaboola only asks the Taboola home page to fetch again.
     */
    fun setData(
        data: ContentFeed,
        contentLoader: NavModuleContentLoader,
        refreshTaboola: Boolean
    ) {
        val paramountAdListener =
            sectionNewsListParamountAdListener
        val setDataAdInteractionListener = SectionNewsListAdInteractionListener(paramountAdListener)
        context?.let { context ->
            if (!OnBoardingView.isOnBoardingAcknowledged(context)) {
                AccessibilityUtil.enableAccessibilityPostOnboarding(context as Activity)
            }
            // For the foryou module the feed's cst names are rewritten with the module name before
            // anything reads them.
            if (navModule.getName().equals("foryou")) {
                data.updateCstNames(navModule.getName())
            }

            dataContainsVideo = dataContainsVideo(data)
            // Kept so that article and gallery launch intents can carry the originating section.
            cstOriginatingSection = data.getCstOriginatingSection()
            // Tracks here only when already resumed and on screen; otherwise onResume tracks once
            // the fragment becomes visible.
            if (isResumed && isOnScreen) {
                trackFront(data.getSectionCst())
            }
            val newsListItemFactory =
                newsListItemAssistedFactory.create(this.newsListClickListener)

            // The tablet adapter is used only for a Wide size class showing news_photos or
            // news_videos. Example: Wide with news_videos gives the tablet adapter, while Wide
            // with home or a compact class with news_photos gives the phone adapter.
            val isWideSizeClass = context.sizeClass == SizeClass.Wide
            val isPhotosOrVideosModule = navModule.name == "news_photos" || navModule.name == "news_videos"
            val isTabletLayout = isWideSizeClass && isPhotosOrVideosModule
            activity.let { activity ->
                if (activity != null) {
                    // taboola setup
                    if (Utils.isHp4uActive(requireContext(), navModule)) {
                        val taboolaFrontsConfig =
                            ApplicationConfiguration.getAppConfig(context).taboolaFrontsConfig
                        if (taboolaFrontsConfig?.enabled == true) {
                            if (homePage == null) {
                                sectionName = navModule.displayName.lowercase(Locale.ROOT)
                                val mode = navModule.url
                                val pageType = sectionName
                                // The settings use the module url as mode and two page types, the
                                // section name and "more stories".
                                val afterPage = "more stories"
                                val settings = TBLHomePageSettings
                                    .TBLHomePageSettingsBuilder(mode, arrayOf(pageType, afterPage))
                                    .setSwappedThumbnailFallbackImage(R.drawable.taboola_hp4u_fallback)
                                    .build()
                                settings?.let {
                                    homePage = Taboola.getHomePage(it, tblHomePageListener)
                                    // The same home page and section name are stored in the view
                                    // model as Hp4uData.
                                    sectionNewsListFragmentViewModel.taboolaHomePageData = (
                                        TaboolaUtils.Hp4uData(
                                            homePage, sectionName
                                        )
                                    )
                                }
                            }
                            // Fetching runs on an existing page too, whenever the caller asks for
                            // it.
                            if (refreshTaboola) {
                                homePage?.fetchContent()
                            }

                        }
                    }

                    // Only the phone adapter receives the view model's newsListItems list and the
                    // catch-up and orphan content use cases.
                    val adapter = if (!isTabletLayout) {
                        PhoneSectionNewsListAdapter(
                            sectionNewsListFragmentViewModel.newsListItems,
                            activity,
                            data,
                            navModule,
                            contentLoader,
                            newsListClickListener,
                            paramountAdListener,
                            setDataAdInteractionListener,
                            this as IconStatusUpdateRegistrationListener,
                            preferencesRepository,
                            weatherUrlProducer,
                            filterAndFreezeCatchUpIdsUseCase,
                            getFrozenCatchUpIdsUseCase,
                            newsListItemFactory,
                            viewHolderFactoryAssistedFactory,
                            resolveOrphanContentUseCase,
                            personalizeModuleConfigRepository,
                            personalizeModuleFactoryWrapper,
                            brandedContentFrontModule,
                            if (Utils.isHp4uActive(requireContext(), navModule)) TaboolaUtils.Hp4uData(
                                homePage, sectionName
                            ) else null
                        ).apply {
                            // The orphan content observer is registered on the new phone adapter
                            // and kept only while the list is attached to a window.
                            val dataObserver = OrphanContentAdapterObserver(this)

                            registerAdapterDataObserver(dataObserver)

                            recyclerView?.let { recyclerView ->
                                if (recyclerView.isAttachedToWindow) {
                                    // When the list is attached, a one-shot listener unregisters
                                    // the observer and itself on the next detach.
                                    val onAttachStateChangeListener =
                                        object : View.OnAttachStateChangeListener {
                                            override fun onViewAttachedToWindow(v: View) {
                                                // Only detaching from the window is of interest.
                                            }

                                            override fun onViewDetachedFromWindow(v: View) {
                                                recyclerView.removeOnAttachStateChangeListener(
                                                    this
                                                )

                                                // Stop observing once the RecyclerView
                                                // detaches from the window.
                                                this@apply.unregisterAdapterDataObserver(
                                                    dataObserver
                                                )
                                            }
                                        }

                                    recyclerView.addOnAttachStateChangeListener(
                                        onAttachStateChangeListener
                                    )
                                } else {
                                    // When the list is not attached, the observer is removed at
                                    // once; when recyclerView is null it stays registered.
                                    this.unregisterAdapterDataObserver(dataObserver)
                                }
                            }
                        }

                    } else {
                        TabletSectionNewsListAdapter(
                            activity,
                            data,
                            navModule,
                            contentLoader,
                            newsListClickListener,
                            paramountAdListener,
                            setDataAdInteractionListener,
                            this as IconStatusUpdateRegistrationListener,
                            preferencesRepository,
                            weatherUrlProducer,
                            newsListItemFactory,
                            viewHolderFactoryAssistedFactory,
                            relatedContentRepository,
                            backgroundDispatcher,
                            mainCoroutineDispatcher,
                            getPopularArticlesUseCase,
                            personalizeModuleConfigRepository,
                            personalizeModuleFactoryWrapper,
                            brandedContentFrontModule,
                        )
                    }

                    // Records the current time in milliseconds as this module's last update.
                    sectionNewsListFragmentViewModel.setLastModuleUpdateTime(
                        navModule.name,
                        System.currentTimeMillis()
                    )

                    // The list is made visible before the adapter is installed.
                    showContent()

                    // Attach the Taboola home page to the list
                    homePage?.attach(recyclerView)
                    // The Taboola page is attached just above, before the adapter is installed.
                    recyclerView?.adapter = adapter

                    val target = frontTarget
                    if (target != null) {
                        // The target name must map to a FrontElementType; a negative position
                        // means the adapter has no such element, and no scroll happens.
                        val type: FrontElementType = FrontElementType.fromString(target)!!
                        val scrollToPosition = adapter.getElementTypePosition(type)
                        if (scrollToPosition >= 0) {
                            scrollToPosition(scrollToPosition)
                        }
                    }

                    // Assigned last, so while the new adapter is being installed frontAdapter
                    // still points to the previous one.
                    frontAdapter = adapter
                }
            }

            // The alerts tooltip shows until the home coach mark has been seen; the sign-in
            // tooltip shows in a sign-in coach mark session.
            if (context is ActivityNavigation && !PreferencesManager.hasCoachMarkInHomeSeen(context)) {
                context.showAlertsTabToolTip()
            }

            if (context is ActivityNavigation && FrontUtils.isSignInCoachMarkSession(context)) {
                context.showSignInToolTip()
            }
        }
    }

    /**
     * Returns false for a null feed; otherwise true as soon as one content is a video, VR video or
     * video playlist.
     */
    private fun dataContainsVideo(data: ContentFeed?): Boolean {
        return data != null && data.contents.any {
            it.getContentType() == Content.ContentType.VIDEO ||
                    it.getContentType() == Content.ContentType.VRVIDEO ||
                    it.getContentType() == Content.ContentType.VIDEO_PLAYLIST
        }
    }

    /**
     * home reports "topstories"/"top stories", popular reports "popular"/"discover", and any other
     * module reports "sectionfront" with the module itself, tagged "appindexing" when opened from
     * a deep link. Nothing is tracked without a context.
     */
    fun trackFront(cst: String?) {
        context?.let { context ->
            when (navModule.name) {
                "home" -> {
                    analytics.setScreenName("topstories")
                    analytics.trackFront(
                        "top stories",
                        dataContainsVideo,
                        context.applicationContext,
                        cst
                    )
                }
                "popular" -> {
                    analytics.setScreenName("popular")
                    analytics.trackFront(
                        "discover",
                        dataContainsVideo,
                        context.applicationContext,
                        cst
                    )
                }
                else -> {
                    analytics.setScreenName("sectionfront")
                    analytics.trackFront(
                        navModule,
                        if (DeepLinkUtilities.isFromDeepLink()) {
                            "appindexing"
                        } else null,
                        dataContainsVideo,
                        context.applicationContext,
                        cst
                    )
                }
            }
        }
    }

    /**
     * A WEBPAGE module skips the view model: the list is hidden and emptied and the module url is
     * loaded into the promo web view.
     */
    fun loadContent(forceRefresh: Boolean, keepScrollPosition: Boolean) {
        if (navModule.getNavigationType() == NavModule.NavType.WEBPAGE) {
            hideRecyclerView()
            recyclerView?.adapter = null

            promoArticleView?.visibility = View.VISIBLE
            promoViewContainer?.setData(navModule.getUrl())
        } else {
            // The FROM_INITIAL_LAUNCH extra of the activity intent defaults to false, including
            // when the context is not an Activity.
            val newForceRefreshValue = activityIntent?.getBooleanExtra(
                StringTags.FROM_INITIAL_LAUNCH,
                false
            ) ?: false

            sectionNewsListFragmentViewModel.loadNavModule(
                navModule,
                forceRefresh,
                keepScrollPosition,
                newForceRefreshValue,
                createLoadContext()
            )
        }
    }

    /**
     * Shows the list and hides the landing page and the error view.
     */
    internal fun showContent() {
        showRecyclerView()
        hideLocalLandingPage()
        hideLoadingError()
    }

    /**
     * Hides the list and error view and shows the landing page, inflating it on first use.
     */
    internal fun showPublicationSelection() {
        hideRecyclerView()
        showLocalLandingPage()
        hideLoadingError()
    }

    /**
     * Hides the list and landing page and shows the error view.
     */
    internal fun showErrorView() {
        hideRecyclerView()
        hideLocalLandingPage()
        showLoadingError()
    }

    /**
     * Shows the list with the refresh spinner running; hideLoading stops the spinner without
     * changing visibility.
     */
    internal fun showLoading() {
        showContent()
        swipeRefreshLayout?.isRefreshing = true
    }

    /**
     * Refreshes through the view model, keeping or resetting the scroll position as asked.
     */
    fun refreshContent(keepScrollPosition: Boolean) {
        sectionNewsListFragmentViewModel.refreshContent(keepScrollPosition, true, createLoadContext())
    }

    internal fun hideLoading() {
        swipeRefreshLayout?.isRefreshing = false
    }

    internal fun showRecyclerView() {
        swipeRefreshLayout?.visibility = View.VISIBLE
    }

    internal fun hideRecyclerView() {
        swipeRefreshLayout?.visibility = View.GONE
    }

    /**
     * The ViewStub is inflated only once per view; after inflation it leaves the hierarchy, so the
     * container is cached and only its visibility changes afterwards.
     */
    internal fun showLocalLandingPage() {
        if (landingPageContainer == null) {
            val viewStub =
                view?.findViewById<View>(R.id.local_front_landing_page_container) as? ViewStub
            val inflated = viewStub?.inflate() as NestedScrollView?
            landingPageContainer = inflated
            inflated?.let {
                it.isFillViewport = true
                val landingPage =
                    it.findViewById<LocalPromoView>(R.id.local_front_landing_page)
                landingPage.hideCloseButton()
                // The close button is hidden, so on this page only the publication choice is
                // offered.
                landingPage.setLocalPromoViewClickListener(sectionNewsListLocalPromoListener)
            }
        }
        landingPageContainer?.visibility = View.VISIBLE
    }

    private fun hideLocalLandingPage() {
        landingPageContainer?.visibility = View.GONE
    }

    /**
     * Shows the connectivity error with a retry action. The retry tracks a refresh event with the
     * context captured when the error was shown and reloads without keeping the scroll position.
     */
    private fun showLoadingError() {
        val context = requireContext()

        errorHandlingView?.visibility = View.VISIBLE
        swipeRefreshLayout?.visibility = View.GONE
        errorHandlingView?.setData(
            resources.getString(R.string.connectivity_title),
            resources.getString(R.string.connectivity_error_message),
            true
        ) {
            AnalyticsUtility.trackGenericEvent(
                "Refresh Content",
                context
            )

            sectionNewsListFragmentViewModel.refreshContent(
                false,
                true,
                createLoadContext()
            )
        }
    }

    private fun hideLoadingError() {
        errorHandlingView?.visibility = View.GONE
        swipeRefreshLayout?.visibility = View.VISIBLE
    }

    /**
     * Starts the shimmer on the first local section row. Nothing happens when the list has no
     * adapter or that row has no bound holder that is a PersonalizedViewHolder.
     */
    private fun startShimmerLocalItems() {
        recyclerView?.let { recyclerView ->
            recyclerView.adapter?.let { adapter ->
                val localItemsIndex =
                    (adapter as SectionNewsListAdapter).getLocalSectionFirstItemAdapterPosition()
                val holder =
                    this@SectionNewsListFragment.recyclerView?.findViewHolderForAdapterPosition(
                        localItemsIndex
                    )
                (holder as? PersonalizedViewHolder)?.starShimmer()
            }
        }
    }

    /**
     * Both updates go to the adapter and do nothing when none is installed.
     */
    internal fun updateLocalItemsView() {
        frontAdapter?.updateLocalItems()
    }

    internal fun updateYourSectionsView() {
        frontAdapter?.updateYourSections()
    }

    fun removeLocalNestedFront() {
        frontAdapter?.removeLocalPromo()
    }

    /**
     * The shimmer starts before the load so the old local items show as loading while it runs.
     */
    fun loadNewLocalNestedContent() {
        startShimmerLocalItems()
        sectionNewsListFragmentViewModel.loadNewLocalNestedContent()
    }

    /**
     * Your-sections items fade out on a phone adapter before the nested content reloads.
     */
    fun loadNewYourSectionsNestedContent() {
        fadeOutYourSectionsItems()
        sectionNewsListFragmentViewModel.loadYourSectionsNestedContent()
    }

    private fun fadeOutYourSectionsItems() {
        (frontAdapter as? PhoneSectionNewsListAdapter)?.fadeYourSectionsItems()
    }

    /**
     * Paramount ad changes are forwarded by adapter position; nothing happens without an adapter.
     */
    internal fun updateParamountMode(paramountMode: ParamountLayout.ParamountMode, adPosition: Int) {
        frontAdapter?.updateParamountAd(paramountMode, adPosition)
    }

    internal fun hideParamountAd(adPosition: Int) {
        frontAdapter?.hideParamountAd(adPosition)
    }

    /**
     * Null when the context is not an Activity.
     */
    private val activityIntent: Intent?
        get() {
            val activity = context as? Activity
            return activity?.intent
        }

    /**
     * The loader held by the view model, which may differ from a fresh one built by
     * createLoadContext.
     */
    fun getContentLoader(): NavModuleContentLoader? {
        return sectionNewsListFragmentViewModel.contentLoader
    }

    /**
     * The ribbon property id, restored from saved state, wins over the argument id.
     */
    private fun currentLocalPropertyId(): String? {
        return ribbonPropertyId ?: localPropertyId
    }

    /**
     * Builds a new load context from the current module and property each time. loadStale is true
     * only for a LOCAL module with no property id from either source and no selected local
     * property. Example: a LOCAL module opened with LOCAL_PROPERTY_ARG set gives loadStale false.
     */
    internal fun createLoadContext(): SectionNewsListFragmentViewModel.SectionLoadContext {
        val localPropertyId = currentLocalPropertyId()
        val context = requireContext()
        val loadStale =
            navModule.navigationType == NavModule.NavType.LOCAL &&
                    localPropertyId == null &&
                    Utils.getCurrentlySelectedLocalProperty(context) == null
        val contentLoader =
            NavModuleContentLoader.Builder(context, navModule, localPropertyId).build()
        val siteCode = ApplicationConfiguration.getAppConfig(context).siteCode

        return SectionNewsListFragmentViewModel.SectionLoadContext(
            localPropertyId,
            loadStale,
            contentLoader,
            siteCode,
            ApiEnvironmentManager.isProduction(context)
        )
    }

    /**
     * Forces a reload without keeping the scroll position, with the initial-launch flag false.
     */
    fun loadNewLocalData() {
        sectionNewsListFragmentViewModel.loadNavModule(
            navModule,
            true,
            false,
            false,
            createLoadContext()
        )
    }

    fun launchActivityPublicationSelection() {
        context?.let {
            it.startActivity(
                ActivityPublicationSelection.getActivityPublicationSelectionIntent(it)
            )
        }
    }

    fun removeEnhancedFeedback() {
        frontAdapter?.removeEnhancedFeedback()
    }

    /**
     * Appends the module name to the base label, and for LOCAL modules the property id too.
     * Example: base "X", module local, id 42 give "X_local_propertyId:42"; a null id gives
     * "propertyId:null". The view model key depends on this label.
     */
    override fun createFragmentLabel(): String {
        val label = "${super.createFragmentLabel()}_${navModule.name}"
        return if (navModule.navigationType == NavModule.NavType.LOCAL) {
            "${label}_propertyId:$localPropertyId"
        } else {
            label
        }
    }

    /**
     * A host that does not implement SectionNewsListFragmentInteractionListener fails at attach
     * with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is SectionNewsListFragmentInteractionListener) {
            throw RuntimeException("$context must implement SearchFragmentInteractionListener")
        }
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * -1 means the model has no scroll-top position or there is no adapter, and the list does not
     * move.
     */
    override fun scrollToTop() {
        val scrollTopPosition = frontAdapter?.model?.getScrollTopPosition() ?: -1
        if (scrollTopPosition != -1) {
            recyclerView?.smoothScrollToPosition(scrollTopPosition)
        }
    }

    /**
     * Handles every tap from the list items, applying the front paywall and opening the right
     * activity. Launch methods fall back to doing nothing when the context is gone.
     */
    inner class SectionNewsListClickListener : NewsListFragment.NewsListClickListener() {
        override fun onContentClicked(
            content: Content,
            view: View?,
            position: Int,
            sectionType: SectionType?,
            sectionName: String?
        ) {
            // With a non-free module in the view model and the front paywall enabled, the tap
            // shows the paywall and the content does not open.
            context?.let { context ->
                if (!sectionNewsListFragmentViewModel.navModule.isFree && Utils.isFrontPaywallEnabled(
                        context
                    )
                ) {
                    showPaywall(content, position)
                    return
                }
            }
            // The view model's module name replaces the section name the caller passed.
            super.onContentClicked(
                content,
                view,
                position,
                sectionType,
                sectionNewsListFragmentViewModel.navModule.name
            )
        }

        /**
         * Three paths: paywall for a non-free module, a create-account tooltip for a logged-out
         * user when tooltip text is configured, and the normal save otherwise. Only the paywall
         * path returns before updateSavedArticles.
         */
        override fun onSaveClicked(content: Content, view: View?) {
            // Gate the save behind the paywall when the front paywall is enabled.
            context?.let { context ->
                if (!navModule.isFree && Utils.isFrontPaywallEnabled(context)) {
                    showPaywall(content, -1)

                    // On this path a given view must be a SavedArticleIcon, so the icon can be
                    // updated once the paywall is resolved.
                    view?.let { v -> iconToUpdate = v as SavedArticleIcon }

                    return
                }
            }

            context?.let { context ->
                val savedArticlesTooltipText = ApplicationConfiguration.getAppConfig()
                    .getSavedRegistrationTooltipText(context)

                // A blank tooltip text means a logged-out user still saves normally.
                if (SubscriptionManager.isLoggedIn(context) || savedArticlesTooltipText.isBlank()) {
                    // In this case the user is logged in or we have no tool tip message so we save as usual.
                    super.onSaveClicked(content, view)
                } else {
                    // In this case we have a tool tip message and the user is not logged in. Show the tool tip.
                    view?.let {
                        SimpleTooltipUtils.showCreateAccountToolTip(
                            context,
                            savedArticlesTooltipText,
                            view,
                            SaveLoginStatusCheckListener(this, content, view),
                            4,
                            48
                        )
                    }
                }
            }
            updateSavedArticles()
        }

        fun onDayGalleryClicked(dayGallery: Content) {
            launchDayGallery(dayGallery as AssetGallery)
        }

        fun onWeatherClicked() {
            launchWeather()
        }

        fun onScoresClicked(leagueName: String) {
            launchScores(leagueName)
        }

        fun onBoxScoreClicked(eventLink: String?, leagueName: String?) {
            launchBoxScore(eventLink, leagueName)
        }

        /**
         * Without NetworkAccess and with a selected property that has an app id, the app download
         * runs and is tracked; otherwise the app navigates to that property's local front when it
         * has an id.
         */
        fun onLocalFooterClicked() {
            val selected =
                Utils.getCurrentlySelectedLocalProperty(this@SectionNewsListFragment.context)
            if (!SubscriptionManager.hasFeatureAccess(SubscriptionFeature.NetworkAccess.id) && selected?.appId != null) {
                context?.let { context ->
                    analytics.gaModuleDownload(
                        context,
                        "localnews"
                    )
                    LocalPropertiesUtil.downloadApp(
                        selected,
                        context
                    )
                }
            } else {
                selected?.let { property ->
                    property.id?.let { id ->
                        val localFrontName = property.publicationName
                        (context as ActivityNavigation).navigateToLocalFront(
                            id,
                            localFrontName
                        )
                    }
                }
            }
        }

        fun onNestedFrontPublicationSelected() {
            this@SectionNewsListFragment.loadNewLocalNestedContent()
        }

        fun onNestedFrontEditPublicationsClicked() {
            context?.run {
                startActivity(
                    ActivityPublicationSelection.getActivityPublicationSelectionIntent(
                        this
                    )
                )
            }
        }

        fun onNestedFrontYourSectionSelected() {
            loadNewYourSectionsNestedContent()
        }

        fun onCloseLocalPromoClicked() {
            this@SectionNewsListFragment.removeLocalNestedFront()
        }

        /**
         * A null intent is built from the url and section name; a given intent only gets the
         * section name added.
         */
        internal fun launchOembedIntent(intent: Intent?, url: String?, sectionName: String?) {
            var oembedIntent = intent

            if (oembedIntent == null) {
                oembedIntent = ActivityPromo.getOembedIntent(context, url, sectionName)
            } else {
                oembedIntent = ActivityPromo.updateOembedIntent(oembedIntent, sectionName)
            }

            context?.startActivity(oembedIntent)
        }

        /**
         * WebView embeds open in ActivityPromo, custom tab embeds fall back to ActivityPromo when
         * the tab cannot be shown, and deep links are resolved through DeepLinkUtilities.
         */
        fun onFrontOembedClicked(oembedViewType: OembedViewType) {
            when (oembedViewType) {
                is OembedViewType.WebView -> {
                    launchOembedIntent(null, oembedViewType.url, ActivityNavigation.currentSection.name)
                }
                is OembedViewType.CustomTab -> {
                    if (!customTab.show(oembedViewType.url.toString())) {
                        val intent = ActivityPromo.getOembedIntent(
                            context,
                            oembedViewType.url.toString(),
                            ActivityNavigation.currentSection.name
                        )
                        context?.startActivity(intent)
                    }
                }
                is OembedViewType.DeepLink -> {
                    DeepLinkUtilities.determineIntent(
                        context,
                        oembedViewType.url.toString(),
                        OembedIntentListener(this@SectionNewsListFragment, this, oembedViewType)
                    )
                }
            }
        }

        fun onHoroscopesClicked(url: String) {
            context?.let {
                it.startActivity(ActivityPromo.getHoroscopesIntent(it, url))
            }
        }

        fun onInlineGalleryClicked(gallery: AssetGallery, assetId: String) {
            launchInlineGallery(gallery, assetId)
        }

        /**
         * Article launches carry the current section, the module, the originating section, the
         * shared incoming exclusion ids and the current local property id.
         */
        public override fun launchArticle(article: Article, sectionType: SectionType?) {
            val intent = ActivityArticle.getLaunchIntent(
                requireContext(), article.id, ActivityNavigation.currentSection.name, navModule.name,
                sectionType,
                cstOriginatingSection, incomingExcludeIds, currentLocalPropertyId()
            )
            context?.startActivity(intent)
        }

        /**
         * On tablets the gallery opens full screen in ActivityGallery with the local publication
         * name; on phones it opens as an article page, without exclusion ids.
         */
        public override fun launchGallery(
            gallery: AssetGallery,
            position: Int,
            sectionType: SectionType?
        ) {
            context?.let {
                //This is used for deciding to show galleries inside article view pages or in full screen mode
                var intent: Intent?
                if (it.resources.getBoolean(R.bool.isTablet)) {
                    intent = ActivityGallery.getLaunchIntentForFrontAssetGallery(
                        context, gallery, position,
                        getPublicationNameIfInLocalContext(position),
                        cstOriginatingSection
                    )
                } else {
                    intent =
                        ActivityArticle.getLaunchIntent(
                            context, gallery.id, ActivityNavigation.currentSection.name, navModule.name,
                            sectionType,
                            cstOriginatingSection, null, currentLocalPropertyId()
                        )
                }
                it.startActivity(intent)
            }
        }

        /**
         * Day galleries open in ActivityGallery on tablets and in the vertical gallery on phones.
         */
        private fun launchDayGallery(dayGallery: AssetGallery) {
            context?.let { context ->
                val intent = if (context.resources.getBoolean(R.bool.isTablet)) {
                    ActivityGallery.getLaunchIntentForDayGallery(context, dayGallery)
                } else {
                    ActivityVerticalGallery.createIntent(
                        context,
                        dayGallery
                    )
                }

                context.startActivity(intent)
            }
        }

        /**
         * A promo with an id opens as an article; one with an empty id opens through the promo url
         * intent.
         */
        public override fun launchPromo(promo: Article, sectionType: SectionType?) {
            context?.let {
                if (!promo.id.isEmpty()) {
                    val intent = ActivityArticle.getLaunchIntent(
                        it, promo.id,
                        ActivityNavigation.currentSection.name, navModule.name,
                        sectionType,
                        currentLocalPropertyId()
                    )
                    it.startActivity(intent)
                } else {
                    val url = promo
                    it.startActivity(ActivityPromo.getPromoURLIntent(it, url, "", true))
                }
            }
        }

        /**
         * Only LOCAL modules return the selected publication name; the position is not used.
         */
        public override fun getPublicationNameIfInLocalContext(position: Int): String? {
            return if (navModule.getNavigationType() == NavModule.NavType.LOCAL) {
                Utils.getCurrentlySelectedPublicationName(context)
            } else {
                null
            }
        }

        fun onFrontRefreshRequested() {
            this@SectionNewsListFragment.refreshContent(true)
        }

        fun onCaughtUpViewClicked() {
            listener?.onCaughtUpViewClicked()
        }

        private fun launchWeather() {
            context?.run {
                startActivity(Intent(this, ActivityWeather::class.java))
            }
        }

        /**
         * The intent is built on the application context, so FLAG_ACTIVITY_NEW_TASK is set.
         */
        private fun launchScores(leagueName: String) {
            val activity = activity
            activity?.let {
                val intent = Intent(it.applicationContext, ActivityScores::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("CURRENT_LEAGUE_NAME", leagueName)
                it.startActivity(intent)
            }
        }

        /**
         * Same as launchScores but also carries the event link under BOX_SCORE.
         */
        private fun launchBoxScore(eventLink: String?, leagueName: String?) {
            context?.let { context ->
                val intent = Intent(context.applicationContext, ActivityScores::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("CURRENT_LEAGUE_NAME", leagueName)
                intent.putExtra("BOX_SCORE", eventLink)
                this@SectionNewsListFragment.context?.startActivity(intent)
            }
        }

        /**
         * The vertical inline gallery intent is built first and replaced on tablets by
         * ActivityGallery's inline gallery intent.
         */
        private fun launchInlineGallery(gallery: AssetGallery, assetId: String) {
            context?.let { context ->
                var intent = ActivityVerticalGallery.createInlineGalleryIntent(
                    context,
                    gallery,
                    cstOriginatingSection,
                    assetId
                )
                if (context.resources.getBoolean(R.bool.isTablet)) {
                    intent = ActivityGallery.getLaunchIntentForInlineGallery(
                        this@SectionNewsListFragment.context,
                        gallery,
                        assetId,
                        ActivityNavigation.currentSection.name,
                        null
                    )
                }
                this@SectionNewsListFragment.context?.startActivity(intent)
            }
        }

        /**
         * Both view-all actions cast the context to ActivityNavigation.
         */
        fun onViewAllClicked(navModule: NavModule) {
            val navActivity = context as ActivityNavigation
            navActivity.onSectionClicked(navModule, "sections-module")
        }

        fun onViewAllTopicsClicked() {
            val navActivity = context as ActivityNavigation
            navActivity.navigateToMyTopics()
        }

        fun onManageTopicsClicked() {
            context?.run {
                startActivity(
                    Intent(
                        context,
                        ManageFollowTopicsActivity::class.java
                    )
                )
            }
        }

        /**
         * Galleries and videos open directly, the video with position -1. Any other content opens
         * an asset list built from the phone model's loadMoreIds, which needs a phone adapter.
         */
        fun onLoadMoreContentClicked(content: Content) {
            if (content is AssetGallery) {
                launchGallery(content)
            } else if (content is Video) {
                launchVideo(content, -1)
            } else {
                frontAdapter?.let { frontAdapter ->
                    val intent =
                        ActivityArticle.getAssetListLaunchIntent(
                            requireContext(),
                            content.id, (frontAdapter.model as PhoneSectionNewsListViewModel).loadMoreIds,
                            cstOriginatingSection
                        )
                    context?.startActivity(intent)
                }
            }
        }
    }

    /**
     * Callbacks the host activity must provide; onAttach enforces it.
     */
    interface SectionNewsListFragmentInteractionListener {
        fun onSettingsIconClicked()
        fun onSectionClicked(navModule: NavModule, fromView: String)
        fun onSearchIconClicked()
        fun onCaughtUpViewClicked()
    }

    /**
     * Adds a fixed bottom offset under every row except those tagged to skip it.
     */
    private class VerticalSpaceItemDecoration(private val mVerticalSpaceHeight: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Compared by reference, so a row skips the spacing only when its tag is this very
            // constant.
            if (view.tag !== NO_DECORATION_TAG) {
                outRect.bottom = mVerticalSpaceHeight
            }
        }
    }

    companion object {
        const val NAV_MODULE_ARG = "NAV_MODULE_ARG"
        const val NO_DECORATION_TAG = "NO_DECORATION_TAG"
        const val LOCAL_PROPERTY_ARG = "LOCAL_PROPERTY_ARG"
        const val NAV_LOCAL_PROPERTY_ARG = "NAV_LOCAL_PROPERTY_ARG"
        /**
         * The module name and the optional local property id travel as arguments; onCreateView
         * reads both.
         */
        fun newInstance(
            navModuleName: String,
            localPropertyAppId: String? = null
        ): SectionNewsListFragment {
            val fragment = SectionNewsListFragment()
            val args = Bundle()
            args.putString(NAV_MODULE_ARG, navModuleName)
            args.putString(LOCAL_PROPERTY_ARG, localPropertyAppId)
            fragment.arguments = args
            return fragment
        }

        /**
         * Static and shared by all instances. launchArticle sends incomingExcludeIds;
         * updateExclusions moves the outgoing set into the incoming one.
         */
        var incomingExcludeIds: MutableSet<String> = mutableSetOf()
        var outgoingExcludeIds: MutableSet<String> = mutableSetOf()
        var previousNavModule: NavModule? = null

        /**
         * Rotates only when the module changes. Example: moving from A to B makes B's incoming set
         * the outgoing set gathered on A and starts a new empty outgoing set; calling again with B
         * changes nothing. The first call with a non-null module rotates because previousNavModule
         * starts null.
         */
        fun updateExclusions(navModule: NavModule?) {
            if (previousNavModule != navModule) {
                incomingExcludeIds = outgoingExcludeIds
                outgoingExcludeIds = mutableSetOf()
                previousNavModule = navModule
            }
        }
    }
}
