/*
 * Loads the content feed for one news section screen, reports its progress as a StateFlow of UI
 * states, and sends one-shot adapter commands through a SharedFlow. loadNavModule and
 * refreshContent decide whether to start a load. A NavModuleContentLoader (or, for the popular
 * front, GetPopularArticlesUseCase) fetches the data, and the listener classes route the results
 * into onFeedsComplete or onContentFeedError. Those set the feed, store a snapshot in
 * FragmentStateRepository under the fragment label, and finish in emitReadyAndBind. Ad layout
 * modes and module update times live in the companion object, so every instance of this class
 * shares them.
 */
package com.alravik.android.news.features.base.news

import android.util.SparseArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.resetAllLoadMoreCursors
import com.alravik.android.content.news.articles.resetCursor
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.impl.ContentFeedImpl
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.base.front.FrontUtilities
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase
import com.alravik.android.utils.MultiLoader
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import kotlin.time.Duration.Companion.minutes

/**
 * Assisted injection supplies the fragment label through Factory. Every read and write of saved
 * state uses that label as its key, so two fragments with the same label share one snapshot.
 */
class SectionNewsListFragmentViewModel @AssistedInject constructor(
    @Assisted private val fragmentLabel: String,
    private val fragmentStateRepository: FragmentStateRepository,
    private val getPopularArticlesUseCase: GetPopularArticlesUseCase
) : ViewModel() {

    /**
     * Replaced wholesale by restoreState and cleared on each reload. saveState hands this list to
     * the snapshot together with the feed.
     */
    var newsListItems: MutableList<NewsListViewModel.NewsListItem> = arrayListOf()
        private set
    var adFree: Boolean = false

    var taboolaHomePageData: TaboolaUtils.Hp4uData? = null
    private var ribbonPublicationId: String? = null

    /**
     * Starts as Idle. Loading, Ready, Error and PublicationSelection are set only by the load and
     * lifecycle methods below.
     */
    private val _uiState = MutableStateFlow<SectionNewsListUiState>(SectionNewsListUiState.Idle)
    val uiState: StateFlow<SectionNewsListUiState> = _uiState.asStateFlow()
    /**
     * There is no replay, so an event emitted while nothing collects is lost. The extra buffer of
     * 16 lets emit return without suspending while collectors lag by fewer than 16 events.
     */
    private val _events = MutableSharedFlow<SectionNewsListEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<SectionNewsListEvent> = _events.asSharedFlow()

    /**
     * Read once from ActivityNavigation when the view model is built. After that it changes only
     * through restoreState and loadNavModule.
     */
    private var _navModule = ActivityNavigation.getCurrentModule()
    val navModule: NavModule
        get() = _navModule
    private var _data: ContentFeed? = null
    val data: ContentFeed?
        get() = _data
    private var _contentLoader: NavModuleContentLoader? = null
    val contentLoader: NavModuleContentLoader?
        get() = _contentLoader

    /**
     * Returns null both when no snapshot exists for the label and when the stored snapshot is of
     * another type.
     */
    fun getState(): SectionNewsListFragmentSavedState? =
        fragmentStateRepository.getState(fragmentLabel) as? SectionNewsListFragmentSavedState

    /**
     * Restores feed, module, list items, ad-free flag and Taboola data, but not the loader or
     * ribbonPublicationId. Because ribbonPublicationId stays null, a later loadNavModule with a
     * non-null localPropertyId reloads. With a null localPropertyId and data present, it instead
     * reaches the branch that adopts the loader from its context.
     */
    fun restoreState(): Boolean {
        val state = getState()

        if (state != null) {
            _data = state.contentFeed
            _navModule = state.navModule
            newsListItems = state.data.toMutableList()
            adFree = state.adFree
            taboolaHomePageData = state.taboolaHomePageData
            return true
        }
        return false
    }

    /**
     * A NoState scroll value does not overwrite a stored position. For example, a stored Offset
     * plus an incoming NoState keeps the Offset. timeMillis is taken from the first snapshot and
     * carried forward, so it marks when the snapshot was created, not when it was last updated.
     */
    fun saveState(scrollState: ScrollState, data: ContentFeed?, navModule: NavModule, contentLoader: NavModuleContentLoader) {
        val state = getState()
        fragmentStateRepository.update(
            fragmentLabel,
            SectionNewsListFragmentSavedState(
                scrollState = if (scrollState is ScrollState.NoState && state != null)
                    state.scrollState ?: scrollState
                else
                    scrollState,
                navModule = navModule,
                contentFeed = data,
                data = newsListItems,
                contentLoader = contentLoader,
                adFree = adFree,
                timeMillis = state?.timeMillis ?: System.currentTimeMillis(),
                taboolaHomePageData = taboolaHomePageData
            )
        )
    }

    /**
     * Does nothing if no snapshot exists yet. Otherwise it re-saves with the stored feed, module
     * and loader but the current list items, ad-free flag and Taboola data.
     */
    fun saveScrollState(scrollState: ScrollState) {
        val state = getState()
        if (state != null) {
            saveState(scrollState, state.contentFeed, state.navModule, state.contentLoader)
        }
    }

    /**
     * Clears the pending scroll position only once the screen is Ready, so a restore requested
     * during loading stays pending. The snapshot object is changed in place and then written back.
     */
    fun scrollStateRestored() {
        val state = fragmentStateRepository.getState(fragmentLabel)
        if (state != null && state is SectionNewsListFragmentSavedState && _uiState.value is SectionNewsListUiState.Ready) {
            state.scrollState = ScrollState.NoState
            fragmentStateRepository.update(fragmentLabel, state)
        }
    }

    /**
     * Decides between asking for a publication, starting a fresh load, or reusing what is already
     * held. Publication selection wins even when a reload would be due.
     */
    fun loadNavModule(
        navModule: NavModule,
        forceRefresh: Boolean,
        keepScrollPosition: Boolean = true,
        fromInitialLaunch: Boolean = false,
        loadContext: SectionLoadContext
    ) {
        val contentLoader = _contentLoader
        // Reload triggers: forced, no feed yet, a different module instance (identity, not
        // equality), a changed local property id, or a loader that is idle but not complete. For
        // example, a loader cancelled in onStop is left idle, so the next call reloads.
        val reload = (
            forceRefresh ||
                _data == null ||
                (_navModule !== navModule) ||
                ribbonPublicationId != loadContext.localPropertyId ||
                (contentLoader != null && !contentLoader.isInProgress() && !contentLoader.isComplete())
            )

        when {
            loadContext.userNeedsToSelectPublication -> {
                _uiState.value = SectionNewsListUiState.PublicationSelection
            }

            reload -> {
                clearSavedNewsListItems()
                // The old loader is cancelled before the context's loader replaces it, so late
                // callbacks from it do not mix with the new load.
                contentLoader?.apply { if (isInProgress()) cancel() }
                popularRequest?.cancel()
                // Paging cursors restart so the fresh feed is not appended after old pages.
                resetAllLoadMoreCursors()
                _contentLoader = loadContext.contentLoader
                // Makes onFeedsComplete rebind even if the loader reports no change, on initial
                // launch and on forced refresh.
                forceDataSet = fromInitialLaunch || forceRefresh
                _uiState.value = SectionNewsListUiState.Loading
                ribbonPublicationId = loadContext.localPropertyId
                _navModule = navModule
                if (FrontUtilities.isPopularFront(navModule)) {
                    // A missing site code becomes an empty string, and a missing production flag
                    // counts as production.
                    loadPopularFront(loadContext.siteCode.orEmpty(), loadContext.isProduction ?: true)
                } else {
                    refresh = false
                    // The listener carries keepScrollPosition and forceRefresh through to
                    // onFeedsComplete, because the loader callback itself has no access to them.
                    _contentLoader?.load(
                        ContentRetriever.CachePolicy.PREFER_FRESH,
                        ContentFeedsListener(
                            keepScrollPosition = keepScrollPosition,
                            forceRefresh = forceRefresh,
                            onFeedsComplete = ::onFeedsComplete,
                            onContentFeedError = ::onContentFeedError
                        )
                    )
                }
            }

            else -> {
                // While the current loader is still running, nothing changes here and its pending
                // callback decides the state.
                when {
                    contentLoader == null || !contentLoader.isInProgress() -> {
                        // This covers the restored-snapshot case: a feed exists but no loader was
                        // restored, so the context's loader is adopted.
                        if (_contentLoader == null && _data != null) {
                            _contentLoader = loadContext.contentLoader
                        }

                        if (_data != null) {
                            _uiState.value = SectionNewsListUiState.Ready(
                                navModule = navModule,
                                hp4uData = taboolaHomePageData
                            )
                        } else {
                            _uiState.value = SectionNewsListUiState.Error(
                                navModule = navModule,
                                hasLocalLandingPage = false
                            )
                        }
                    }
                }
            }
        }
        // Recorded on every path, including publication selection, so the next call compares
        // against these values.
        ribbonPublicationId = loadContext.localPropertyId
        _navModule = navModule
    }

    /**
     * Captured in onPause and compared in onResume to detect selection changes made while the
     * screen was away.
     */
    private var selectedPublicationsOnPause: List<String>? = null
    private var selectedSectionsOnPause: List<String>? = null

    /**
     * Branch order matters. For a LOCAL module: an empty list selects a publication; a non-empty
     * list with an app id reloads that front; a non-empty list without an id falls into the third
     * branch. Any non-LOCAL module always takes the third branch, which acts only when the
     * selections changed since onPause.
     */
    fun onResume(
        selectedPublicationsList: List<String>,
        localPropertyAppId: String?,
        loadContext: SectionLoadContext
    ) {
        val viewModelSelectedPublicationsOnPause = selectedPublicationsOnPause
        val needsToSelectLocalPublication = (
            _navModule.navigationType == NavModule.NavType.LOCAL &&
                selectedPublicationsList.isNotEmpty() &&
                localPropertyAppId != null
            )
        val needsToSelectAnyPublication = _navModule.navigationType == NavModule.NavType.LOCAL && selectedPublicationsList.isEmpty()
        val needsToSelectPublication = !(_navModule.navigationType == NavModule.NavType.LOCAL && localPropertyAppId != null)

        when {
            needsToSelectLocalPublication -> {
                if (Utils.hasNullableStringListChanged(viewModelSelectedPublicationsOnPause, selectedPublicationsList)) {
                    // Loading is set before the loader is checked, so a null context loader leaves
                    // the state at Loading with no load started.
                    _uiState.value = SectionNewsListUiState.Loading
                    loadContext.contentLoader?.let {
                        onLocalFrontPublicationSelected(it, loadContext)
                    }
                }
            }

            needsToSelectAnyPublication -> {
                _uiState.value = SectionNewsListUiState.PublicationSelection
            }

            needsToSelectPublication -> {
                if (Utils.hasNullableStringListChanged(viewModelSelectedPublicationsOnPause, selectedPublicationsList)) {
                    val contentLoader = _contentLoader
                    // With no publications selected and a loader that does not load main-feed
                    // content, the local news item is emptied and the current main feed is rebound
                    // without a network request. Otherwise a forced refresh keeps the scroll
                    // position.
                    if (selectedPublicationsList.isEmpty() && (contentLoader == null || !contentLoader.loadsMainFeedContent())) {
                        newsListItems.firstOrNull { it is NewsListViewModel.NewsListPersonalizedContentItem && it.viewType == PhoneSectionNewsListViewModel.ViewTypes.VIEW_TYPE_LOCAL_NEWS }
                            ?.let {
                                (it as? NewsListViewModel.NewsListPersonalizedContentItem)?.sectionList = arrayOf<Content>()
                            }
                        completeFeedsWithoutLoad(true)
                    } else {
                        refreshContent(true, true, loadContext)
                    }
                }
            }
        }
    }

    fun onPause(selectedPublicationsList: List<String>, selectedSectionsList: List<String>) {
        selectedPublicationsOnPause = selectedPublicationsList
        selectedSectionsOnPause = selectedSectionsList
    }

    /**
     * A load cancelled here never calls back, so a Loading state is dropped to Idle rather than
     * left in place.
     */
    fun onStop() {
        if (_uiState.value is SectionNewsListUiState.Loading) {
            _uiState.value = SectionNewsListUiState.Idle
        }
        _contentLoader?.apply { if (isInProgress()) cancel() }
    }

    /**
     * Swaps in the loader for the newly chosen local publication and forces a refresh that does
     * not keep the scroll position.
     */
    private fun onLocalFrontPublicationSelected(
        contentLoader: NavModuleContentLoader,
        loadContext: SectionLoadContext
    ) {
        _contentLoader?.apply { if (isInProgress()) cancel() }
        _contentLoader = contentLoader
        refreshContent(false, true, loadContext)
    }

    /**
     * Cancels any running loads and shows Loading first. The popular front reloads directly; other
     * fronts go through loadNavModule. There, forceRefresh guarantees a reload, and the
     * just-cancelled loader usually triggers one too.
     */
    fun refreshContent(keepScrollPosition: Boolean, forceRefresh: Boolean, loadContext: SectionLoadContext) {
        _contentLoader?.apply { if (isInProgress()) cancel() }
        popularRequest?.cancel()
        _uiState.value = SectionNewsListUiState.Loading
        forceDataSet = forceRefresh

        when {
            FrontUtilities.isPopularFront(_navModule) -> loadPopularFront(
                loadContext.siteCode.orEmpty(),
                loadContext.isProduction ?: true
            )

            else -> {
                refresh = true
                // Resets the paging cursor, choosing the for-you variant when the module is the
                // for-you front.
                resetCursor(FrontUtilities.isForYouFront(_navModule))
                // fromInitialLaunch defaults to false here, so forceDataSet ends up equal to
                // forceRefresh, matching the value set above.
                loadNavModule(_navModule, forceRefresh, keepScrollPosition, loadContext = loadContext)
            }
        }
    }

    /**
     * Skipped while there is no loader or a load is running. A successful secondary load only
     * emits UpdateLocalItems; errors are only logged.
     */
    fun loadNewLocalNestedContent() {
        val contentLoader = _contentLoader
        if (contentLoader == null || contentLoader.isInProgress()) return
        contentLoader.get()
        contentLoader.loadSecondaryFeed(
            FrontElementType.SECTION_LOCAL.toSectionType(),
            ContentRetriever.CachePolicy.PREFER_FRESH,
            LocalContentRetrievalListener(onResponse = ::emitUpdateLocalItems)
        )
    }

    /**
     * Same guard as the local variant. A successful load emits UpdateYourSections, and errors are
     * ignored without logging.
     */
    fun loadYourSectionsNestedContent() {
        val contentLoader = _contentLoader
        if (contentLoader == null || contentLoader.isInProgress()) return
        contentLoader.get()

        contentLoader.loadSecondaryFeed(
            FrontElementType.SECTION_YOUR_SECTIONS.toSectionType(),
            ContentRetriever.CachePolicy.PREFER_FRESH,
            YourSectionsContentRetrievalListener(::emitUpdateYourSections)
        )
    }

    /**
     * Set by loadNavModule and refreshContent, and read by onFeedsComplete to force a rebind.
     */
    private var forceDataSet = false
    private var refresh = false
    /**
     * Cancelled before each reload or refresh so a stale popular response cannot arrive after a
     * new one is requested.
     */
    private var popularRequest: CancelableRequest? = null

    /**
     * The mode is stored per ad slot number before the event goes out, so
     * getMostRecentParamountState can answer for views bound later.
     */
    fun onParamountAdRetrieved(adCount: Int) {
        adCountToParamountModeMap.put(adCount, ParamountLayout.ParamountMode.PARAMOUNT)
        viewModelScope.launch { _events.emit(SectionNewsListEvent.ParamountMode(adCount, ParamountLayout.ParamountMode.PARAMOUNT)) }
    }

    fun onNonParamountAdRetrieved(adCount: Int) {
        adCountToParamountModeMap.put(adCount, ParamountLayout.ParamountMode.POSTER)
        viewModelScope.launch { _events.emit(SectionNewsListEvent.ParamountMode(adCount, ParamountLayout.ParamountMode.POSTER)) }
    }

    /**
     * Both events come from one coroutine, so the COLLAPSE mode is emitted before HideParamountAd.
     */
    fun onAdNotRetrieved(adCount: Int) {
        adCountToParamountModeMap.put(adCount, ParamountLayout.ParamountMode.COLLAPSE)
        viewModelScope.launch {
            _events.emit(SectionNewsListEvent.ParamountMode(adCount, ParamountLayout.ParamountMode.COLLAPSE))
            _events.emit(SectionNewsListEvent.HideParamountAd(adCount))
        }
    }

    fun isLoading(): Boolean = _contentLoader?.isInProgress() == true

    /**
     * forYouCounterAllTime counts earlier views, so this view is number counter + 1. With cadence
     * 3, a counter of 2 returns true, and counters of 1 or 3 return false. The result is true for
     * exactly one view, not every third one, and only for a module named "foryou" when a custom
     * home is not selected.
     */
    fun showForYouRecommendation(navModule: NavModule, forYouCounterAllTime: Int, cadence: Int, isHomeCustom: Boolean): Boolean {
        Timber.tag(TAG).d(
            "Is for you: ${navModule.name == "foryou"}, " +
                "Counter criteria met: ${forYouCounterAllTime + 1 == cadence}, " +
                "Times for you seen: ${forYouCounterAllTime + 1}, " +
                "Custom Home Not Selected: ${!isHomeCustom}"
        )

        return navModule.name == "foryou" && (forYouCounterAllTime + 1 == cadence) && (!isHomeCustom)
    }

    companion object {
        private const val TAG = "SectionNewsListFragmentViewModel"

        /**
         * Keyed by ad slot number and shared by all instances for the life of the process. The
         * latest mode reported for a slot overwrites the earlier one.
         */
        private val adCountToParamountModeMap = SparseArray<ParamountLayout.ParamountMode>()
        /**
         * Keyed by module name. A later write for the same name replaces the earlier time.
         */
        private val lastModuleUpdateTime: MutableMap<String, Long> = mutableMapOf()

        @JvmStatic
        fun getMostRecentParamountState(adCount: Int): ParamountLayout.ParamountMode? = adCountToParamountModeMap[adCount]
    }

    fun setLastModuleUpdateTime(navModuleName: String, lastUpdatedTime: Long) {
        lastModuleUpdateTime.put(navModuleName, lastUpdatedTime)
    }

    /**
     * Rebinds whatever main feed the loader already holds, without a network request. It returns
     * immediately when there is no loader. When the scroll position is not kept, ResetState is
     * saved, which moves the list back to its start.
     */
    fun completeFeedsWithoutLoad(keepScrollPosition: Boolean) {
        val contentLoader = _contentLoader ?: return
        viewModelScope.launch(Dispatchers.Main) {
            _data = contentLoader.getMainFeed()

            val scrollState: ScrollState =
                if (keepScrollPosition) {
                    getState()?.scrollState ?: ScrollState.NoState
                } else {
                    ScrollState.ResetState
                }

            saveState(scrollState, _data, _navModule, contentLoader)

            _data?.let { data ->
                emitReadyAndBind(data, _navModule, contentLoader, refresh = false)
            } ?: run {
                _uiState.value = SectionNewsListUiState.Error(_navModule, false)
            }
        }
    }

    /**
     * Clearing the list and then notifying the adapter keeps the adapter from reading items that
     * are no longer present.
     */
    private fun clearSavedNewsListItems() {
        newsListItems.clear()
        viewModelScope.launch {
            _events.emit(SectionNewsListEvent.NotifyAdapterDataSetChanged)
        }
    }

    /**
     * Called after the main load succeeds. A missing loader, feed or contents list is handled as
     * an error.
     */
    private fun onFeedsComplete(keepScrollPosition: Boolean, forceRefresh: Boolean) {
        Timber.tag(TAG).d("onFeedsComplete")

        val contentLoader = _contentLoader
        val contentFeed = contentLoader?.getMainFeed()
        if (contentLoader == null || contentFeed?.getContents() == null) {
            return onContentFeedError()
        }

        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // When the loader reports no change and no rebind was forced, the current list is
                // kept and only a pending Loading is cleared.
                if (contentLoader.isChanged || forceDataSet) {
                    clearSavedNewsListItems()
                    _data = contentLoader.getMainFeed()

                    val scrollState: ScrollState =
                        if (keepScrollPosition) {
                            getState()?.scrollState ?: ScrollState.NoState
                        } else {
                            ScrollState.ResetState
                        }
                    saveState(scrollState, _data, _navModule, contentLoader)

                    // Passes forceRefresh on as the bind's refresh flag.
                    _data?.let { emitReadyAndBind(it, _navModule, contentLoader, forceRefresh) }
                        ?: run {
                            _uiState.value = SectionNewsListUiState.Error(_navModule, false)
                        }
                } else {
                    if (_uiState.value is SectionNewsListUiState.Loading) {
                        _uiState.value = SectionNewsListUiState.Idle
                    }
                }
            }
        }
    }

    /**
     * Falls back to any main feed the loader still holds, so a failed refresh with earlier content
     * still ends in Ready. Error is shown only when there is no feed.
     */
    private fun onContentFeedError() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                _data = _contentLoader?.getMainFeed()
                if (_data == null) {
                    _uiState.value = SectionNewsListUiState.Error(_navModule, false)
                } else {
                    _data?.let { data ->
                        _contentLoader?.let { contentLoader ->
                            emitReadyAndBind(data, _navModule, contentLoader, refresh = false)
                        } ?: run {
                            _uiState.value = SectionNewsListUiState.Ready(
                                navModule = _navModule,
                                hp4uData = taboolaHomePageData
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without requesting when no loader is held, leaving uiState as the caller set it. The
     * loader is still needed because the snapshot and the bind event carry it.
     */
    private fun loadPopularFront(siteCode: String, isProduction: Boolean) {
        val contentLoader = _contentLoader ?: return

        val listener = PopularContentRetrievalListener(
            onSuccess = { popularFeed ->
                viewModelScope.launch(Dispatchers.Main) {
                    _data = popularFeed
                    val scrollState: ScrollState =
                        getState()?.scrollState ?: ScrollState.NoState
                    saveState(scrollState, _data, _navModule, contentLoader)
                    // Unlike section feeds, a popular result is always bound with refresh set to
                    // true.
                    emitReadyAndBind(popularFeed, _navModule, contentLoader, refresh = true)
                }
            },
            onError = {
                viewModelScope.launch(Dispatchers.Main) {
                    _uiState.value = SectionNewsListUiState.Error(_navModule, false)
                }
            }
        )

        // The popular request is started from the main dispatcher and kept so a later reload can
        // cancel it. Five minutes is passed as 300000 milliseconds.
        viewModelScope.launch(Dispatchers.Main) {
            popularRequest = getPopularArticlesUseCase.getRequest(
                isProduction,
                listener,
                ContentRetriever.CachePolicy.PREFER_FRESH,
                5.minutes.inWholeMilliseconds,
                siteCode
            )
        }
    }

    private fun emitUpdateLocalItems() {
        viewModelScope.launch {
            _events.emit(SectionNewsListEvent.UpdateLocalItems)
        }
    }

    private fun emitUpdateYourSections() {
        viewModelScope.launch {
            _events.emit(SectionNewsListEvent.UpdateYourSections)
        }
    }

    /**
     * Ready is set before BindContent is emitted, so a collector sees the Ready state before it
     * receives the bind event.
     */
    private suspend fun emitReadyAndBind(
        contentFeed: ContentFeed,
        navModule: NavModule,
        contentLoader: NavModuleContentLoader,
        refresh: Boolean
    ) {
        _uiState.value = SectionNewsListUiState.Ready(navModule, taboolaHomePageData)
        _events.emit(SectionNewsListEvent.BindContent(
            contentFeed,
            contentLoader,
            navModule,
            refresh,
            taboolaHomePageData
        ))
    }

    /**
     * Adapts MultiLoader callbacks to this view model's functions. The MultiLoader argument and
     * the exception are not passed on.
     */
    private class ContentFeedsListener(
        private val keepScrollPosition: Boolean,
        private val forceRefresh: Boolean,
        private val onFeedsComplete: (Boolean, Boolean) -> Unit,
        private val onContentFeedError: () -> Unit
    ) : MultiLoader.MultiLoaderListener {
        override fun onResponse(data: MultiLoader) {
            onFeedsComplete.invoke(keepScrollPosition, forceRefresh)
        }

        override fun onError(data: MultiLoader, e: Exception) {
            onContentFeedError.invoke()
        }
    }

    /**
     * Load failures for "your sections" are dropped without any state change.
     */
    private class YourSectionsContentRetrievalListener(
        private val onResponse: () -> Unit
    ) : MultiLoader.MultiLoaderListener {
        override fun onResponse(data: MultiLoader) {
            onResponse.invoke()
        }

        override fun onError(data: MultiLoader, e: Exception) {
            // do nothing
        }
    }

    /**
     * Errors are only logged, so the local items keep whatever they showed before.
     */
    private class LocalContentRetrievalListener(
        private val onResponse: () -> Unit
    ) : MultiLoader.MultiLoaderListener {
        override fun onResponse(data: MultiLoader) {
            onResponse.invoke()
        }

        override fun onError(data: MultiLoader, e: Exception) {
            Timber.tag(TAG).d(e, "LocalContentRetrievalListener.onError()")
        }
    }

    private class PopularContentRetrievalListener(
        private val onSuccess: (ContentFeed) -> Unit,
        private val onError: () -> Unit
    ) : ContentRetrievalListener<List<Content>> {
        override fun onResponse(data: List<Content>) {
            // Wraps the popular article list as a feed labelled "News" so it can follow the same
            // bind path as section feeds.
            val popularFeed: ContentFeed = ContentFeedImpl(data, "News")
            onSuccess.invoke(popularFeed)
        }

        override fun onError(e: Exception) {
            onError.invoke()
        }
    }

    /**
     * Lets the injector build this view model with a fragment label supplied at creation time.
     */
    @AssistedFactory
    interface Factory {
        fun create(fragmentLabel: String): SectionNewsListFragmentViewModel
    }

    /**
     * Bundles the per-call inputs for loading. siteCode and isProduction are nullable and are
     * defaulted at the point of use.
     */
    data class SectionLoadContext(
        val localPropertyId: String?,
        val userNeedsToSelectPublication: Boolean,
        val contentLoader: NavModuleContentLoader?,
        val siteCode: String?,
        val isProduction: Boolean?
    )
}
