/*
 * Runs a search screen that takes a query from arguments, saved state, typed submission, a
 * recent-search tap or voice recognition. It matches the query against navigation sections on the
 * device and requests article results over the network. The first request covers the default site
 * codes. If a nearby local property exists (possible only when the isUsat resource is true), that
 * response triggers a second request to the property's site. The view then shows either a single
 * results list or two tabs. Shared state lives in searchedQuery, usatResults, localResults and
 * sectionSearch. The back callback is enabled only while a query is set, so back clears the query
 * instead of leaving the screen.
 */
package com.alravik.android.news.features.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.configuration.entities.SearchConfig
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.defaultContentTypes
import com.alravik.android.content.news.articles.defaultSiteCode
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.content.news.articles.loadAssetSearch
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.utils.SectionUtils
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.front.modules.personalization.getNearbyLocalProperties
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.ErrorMessageUtility
import com.alravik.android.utils.GeneralUtilities
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The host context must implement SearchFragmentInteractionListener, or onAttach throws;
 * recent-search taps arrive through onClick and search-bar events through the CustomSearchView
 * callbacks.
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(R.layout.search_front), CustomSearchView.SearchViewListener, RecentSearchesAdapter.onItemCLickListener {
    /**
     * Implemented by the host; onSearchUpClicked is called when up is pressed while searchedQuery
     * is null.
     */
    interface SearchFragmentInteractionListener {
        fun onSectionClicked(navModule: NavModule, fromView: String)
        fun onSearchUpClicked()
    }

    /**
     * Request code matched in onActivityResult to pick out the speech recognizer's reply; other
     * codes are passed to super.
     */
    private val REQUEST_VOICE = 7

    /**
     * When its invoke() returns 0, allPublications is set and performSearch sends null siteCodes
     * instead of a site list.
     */
    @Inject
    lateinit var publicationsLimitUseCase: GetLocalPublicationsLimitUseCase

    lateinit var progressBar: ProgressBar
    lateinit var recentSearchesList: RecyclerView
    lateinit var recentSearchesLayout: LinearLayout
    lateinit var searchResultsLayout: FrameLayout
    lateinit var singleSearchResultsFragment: SearchResultsFragment
    /**
     * Null means cleared: isQueryClear and onUpNavigationClicked test only for null, so an empty
     * string still counts as a set query. Saved under "query" in onSaveInstanceState.
     */
    private var searchedQuery: String? = null
    /**
     * Set when a query arrives through arguments or restored state; onStart consumes it once and
     * resets it, so later starts do not repeat the search.
     */
    private var loadQueryOnStartup = false
    lateinit var searchView: CustomSearchView
    lateinit var errorHandlingView: SearchErrorView
    private var listener: SearchFragmentInteractionListener? = null
    /**
     * Last query reported to search analytics; reset in onViewCreated so the first results after
     * view creation are tracked without the "secondary|" prefix.
     */
    private var previousSearchedQuery: String? = null
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    protected var cstOriginatingSection = ""
    private var searchConfig: SearchConfig? = null
    private var allPublications = false

    /**
     * Section matches for the current query, recomputed synchronously at the start of every
     * performSearch.
     */
    private var sectionSearch: List<NavModule> = ArrayList()
    private var usatResults: Array<Content> = arrayOf()
    /**
     * Cleared at the start of each search so stale local results cannot bring up the tabbed view;
     * usatResults is not cleared and is overwritten by the next response.
     */
    private var localResults: Array<Content> = arrayOf()
    private var searchTabLayoutMediator: TabLayoutMediator? = null
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    private var searchPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Page index of the default-site results, used by the pager adapter and page-change analytics;
     * tab titles in showTabbedResults test position 0 directly.
     */
    private var usatResultsTabPosition = 0
    lateinit var tabbedResultsView: View
    lateinit var singleResultsView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // searchConfig may be null, in which case request sizes fall back to 0.
        searchConfig = ApplicationConfiguration.getAppConfig(requireContext().applicationContext).searchConfig

        // if the user is at 0 local properties, then searching should be across all sites
        allPublications = (publicationsLimitUseCase.invoke() == 0)

        // A non-blank SEARCH_QUERY becomes the query and is flagged to run on start; a blank or
        // missing value keeps the current searchedQuery. For example, "flood" sets the query and
        // loadQueryOnStartup, while "" leaves the query null on a new instance.
        val args = arguments
        if (args != null) {
            var query: String? = args.getString("SEARCH_QUERY") ?: ""
            if (query.isNullOrBlank()) {
                query = searchedQuery
            } else {
                loadQueryOnStartup = true
            }
            searchedQuery = query
        }
        // Restored state overrides the arguments and always flags an auto-run; onStart runs it
        // only when GeneralUtilities.isNull does not flag the restored query.
        if (savedInstanceState != null) {
            searchedQuery = savedInstanceState.getString("query")
            loadQueryOnStartup = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_bar)
        recentSearchesList = view.findViewById(R.id.recent_searches)
        recentSearchesLayout = view.findViewById(R.id.recent_searches_layout)
        searchResultsLayout = view.findViewById(R.id.search_results_layout)
        searchView = view.findViewById(R.id.search_toolbar)
        errorHandlingView = view.findViewById(R.id.failure_view)
        tabbedResultsView = view.findViewById(R.id.tabbed_results_view)
        singleResultsView = view.findViewById(R.id.single_results_view)
        viewPager = view.findViewById(R.id.results_viewpager)
        tabLayout = view.findViewById(R.id.results_viewpager_tabs)
        // The layout must host a SearchResultsFragment under this id; the cast throws if it is
        // missing or of another type.
        singleSearchResultsFragment = childFragmentManager.findFragmentById(R.id.search_results_fragment) as SearchResultsFragment

        // The clear button wipes the stored recent searches, then re-evaluates visibility, which
        // hides the panel because the list is now empty.
        searchView.setSearchViewListener(this)
        (view.findViewById<View>(R.id.clear) as Button).setOnClickListener { v: View? ->
            PreferencesManager.clearRecentSearchPreference(
                view.getContext()
            )
            setRecentSearchesViewVisibility()
        }
        // Visibility is decided from stored searches before the adapter is built; both read
        // PreferencesManager independently.
        setRecentSearchesViewVisibility()
        setRecentSearchesView()

        previousSearchedQuery = null

        // Starts disabled. Registering it with viewLifecycleOwner removes it when the view is
        // destroyed. While enabled, back clears the query instead of being handled further down
        // the dispatcher.
        onBackPressedCallback = object :OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                clearQuery()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        // A query from arguments or restored state enables back-to-clear right away.
        onBackPressedCallback.isEnabled = !searchedQuery.isNullOrEmpty()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsUtility.setScreenName("search")
        context?.let {
            AnalyticsUtility.gaScreenView( it, null,null,null,null, "search", null, null, false, null)
        }

        // A pending query is written into the search view and run, and the method returns early so
        // the keyboard is not shown over the loading results.
        if (!GeneralUtilities.isNull(searchedQuery) && loadQueryOnStartup) {
            loadQueryOnStartup = false
            searchView.setText(searchedQuery)
            performSearch()
            return
        }

        // With results on screen the keyboard stays hidden; otherwise the user lands in the empty
        // search box with the keyboard up.
        if (searchResultsLayout.visibility != View.VISIBLE) {
            searchView.showKeyboard()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard using the view's window token; nothing happens if the context is
        // gone.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * The mediator and page callback reference this view hierarchy's pager, so they are released
     * before super. The isInitialized check avoids an exception when onViewCreated never assigned
     * viewPager.
     */
    override fun onDestroyView() {
        searchTabLayoutMediator?.detach()
        searchTabLayoutMediator = null
        if (::viewPager.isInitialized) {
            searchPageChangeCallback?.let(viewPager::unregisterOnPageChangeCallback)
        }
        searchPageChangeCallback = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A cleared query is stored as null, and onCreate then restores null with
        // loadQueryOnStartup set.
        outState.putString("query", searchedQuery)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is SearchFragmentInteractionListener) {
            throw RuntimeException("$context must implement SearchFragmentInteractionListener")
        } else {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Hides input, records the query lowercased as a recent search, computes section matches,
     * clears localResults and shows progress. It then sends the first asynchronous request; its
     * response returns through SearchNewsContentRetrievalListener into onContentResult or
     * onQueryError.
     */
    private fun performSearch() {
        searchView.hideKeyboard()
        searchView.setCursorVisibility(false)

        val context: Context? = context

        // Record this as a recent search if the query isn't empty
        if (!GeneralUtilities.isNull(searchedQuery)) {
            PreferencesManager.setRecentSearch(context, searchedQuery?.lowercase())
        }

        sectionSearch = performSectionSearch()
        localResults = arrayOf()

        progressBar.visibility = View.VISIBLE
        recentSearchesLayout.visibility = View.GONE

        // With allPublications set, siteCodes is null. Otherwise the configured searchSiteCodes
        // are used when includeAdditionalSiteCodes() is true, else just listOf(defaultSiteCode).
        val siteCodes = if (!allPublications) {
            if (ApplicationConfiguration.getAppConfig(context).includeAdditionalSiteCodes()) {
                ApplicationConfiguration.getAppConfig(context).searchSiteCodes
            } else {
                listOf(defaultSiteCode)
            }
        } else {
            null
        }

        val searchParams = SearchParameters(
            contentTypes = defaultContentTypes,
            size = searchConfig?.numSearchResultsToDisplay ?: 0,
            siteCodes = siteCodes,
            q = this.searchedQuery
        )

        // in the USAT app, check for a nearby local property to search as well.
        val localProperties = if (context?.getResources()
                ?.getBoolean(R.bool.isUsat) == true
        ) {
            // Only the first nearby property is used below; any others are ignored.
            getNearbyLocalProperties(requireContext())
        } else {
            emptyList()
        }

        // search for the usat results first.
        val options = SearchOptions(
            isLocalSearch = false,
            property = localProperties.firstOrNull()
        )

        // PREFER_FRESH is passed as the cache policy; results return asynchronously to the weakly
        // held fragment.
        loadAssetSearch(
            ApiEnvironmentManager.isProduction(requireContext()),
            defaultSiteCode,
            "asset_keyword_by_types",
            parameters = searchParams,
            ContentRetriever.CachePolicy.PREFER_FRESH,
            contentRetrievalListener = SearchNewsContentRetrievalListener(this, options)
        )
    }

    /**
     * Case-insensitive substring matching over the rearranged navigation modules and, for folders,
     * their children, with duplicates removed by URL. Example with query "sport": a folder
     * "Sports" with children "Sports" and "Sports Video" adds the folder, skips the first child
     * and adds "Sports Video" unless its URL is already listed.
     */
    private fun performSectionSearch(): MutableList<NavModule> {
        val activity: FragmentActivity? = this.getActivity()

        val nav = if (activity is ActivityNavigation)
            activity
        else
            null

        // Without an ActivityNavigation host the module list is empty, so no sections match.
        var modules = nav?.mainNavStructure?.allModules ?: emptyList()
        val filteredList = SectionUtils.rearrangeModuleList(
            modules,
            resources.getBoolean(R.bool.isTablet),
            ApplicationConfiguration.getAppConfig(context).isHideLocalSectionEnabled
        )
        val searchResults: MutableList<NavModule> = ArrayList()
        // A null query yields an empty list.
        searchedQuery?.let { query ->
            for (navModule in filteredList) {
                // Set only when the module was actually added, so a folder rejected as a duplicate
                // does not suppress its first child.
                var foundMatch = false
                if (navModule.displayName.lowercase().contains(query.lowercase())) {
                    if (!isDuplicateUrl(searchResults, navModule)) {
                        searchResults.add(navModule)
                        foundMatch = true
                    }
                }

                if (navModule.children != null && navModule.getNavigationType() == NavModule.NavType.FOLDER) {
                    for (child in navModule.children) {
                        // The first child is skipped only when its folder was just added.
                        val disallowSection = (foundMatch && child === navModule.children[0])
                        if (child.displayName.lowercase()
                                .contains(query.lowercase()) && !disallowSection
                        ) {
                            if (!isDuplicateUrl(searchResults, child)) {
                                searchResults.add(child)
                            }
                        }
                    }
                }
            }
        }
        return searchResults
    }

    /**
     * Linear scan over the results so far. A result with a null URL never matches, so modules with
     * null URLs are never treated as duplicates.
     */
    private fun isDuplicateUrl(results: List<NavModule>, newModule: NavModule): Boolean {
        for (module in results) {
            if ( module.getUrl() != null && module.getUrl() == newModule.getUrl() ) {
                return true
            }
        }
        return false
    }

    /**
     * Up with any non-null query, even an empty one, clears it; only with no query does the host
     * handle navigation.
     */
    override fun onUpNavigationClicked() {
        if (searchedQuery != null) {
            clearQuery()
        } else if (listener != null) {
            (listener as SearchFragmentInteractionListener).onSearchUpClicked()
        }
    }

    /**
     * The search runs even for a null or empty submission; back-to-clear is enabled only for a
     * non-empty query.
     */
    override fun onSubmitSearchQuery(searchQuery: String?) {
        searchedQuery = searchQuery
        AnalyticsUtility.trackGenericEvent("search", context)
        performSearch()
        if (!searchedQuery.isNullOrEmpty()) {
            onBackPressedCallback.isEnabled = true
        }
    }

    override fun showRecentSearches() {
        setRecentSearchesView()
        setRecentSearchesViewVisibility()
    }

    override fun onVoiceClicked() {
        // Asks the recognizer for a single free-form result; the text comes back in
        // onActivityResult.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, resources.getString(R.string.search_view_hint))
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        startActivityForResult(intent, REQUEST_VOICE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the first recognized phrase is used, and empty text is ignored. A cancelled voice
        // request falls through to super along with unrelated request codes.
        if (requestCode == REQUEST_VOICE && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

            if (result != null && result.size > 0) {
                val voiceText: String = result[0]
                if (!TextUtils.isEmpty(voiceText)) {
                    searchedQuery = voiceText
                    onBackPressedCallback.isEnabled = true
                    if (!GeneralUtilities.isNull(searchedQuery)) {
                        searchView.setText(searchedQuery)
                        performSearch()
                    }
                }
            }

            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resets the query and the text field and returns to recent searches; disabling the callback
     * lets the next back press leave normally. Result views are hidden only when stored recent
     * searches exist.
     */
    fun clearQuery() {
        searchedQuery = null
        searchView.setText("")
        showRecentSearches()
        onBackPressedCallback.isEnabled = false
    }

    /**
     * @param throwable Throwable returned, may be null.
     */
    private fun showErrorView(throwable: Exception?) {
        // Reports the search to analytics with zero result and section counts.
        context?.let {
            AnalyticsUtility.trackSearchScreen(
                it, searchedQuery, 0, 0)
        }

        progressBar.visibility = View.GONE
        // Only an exception gets a retry action that reruns performSearch. Empty results show the
        // no-results message with the typed text trimmed of leading and trailing whitespace and
        // control characters.
        if (throwable != null) {
            errorHandlingView.setData(
                    ErrorMessageUtility.getErrorMessageWithException(context, throwable)
            ) { performSearch() }
        } else {
            errorHandlingView.setData(
                    resources.getString(R.string.search_error_title),
                    resources.getString(R.string.search_error_description, searchView.text.toString().trim { it <= ' ' })
            )
        }
        errorHandlingView.visibility = View.VISIBLE
        searchResultsLayout.visibility = View.GONE
        // The embedded results fragment is told about the failure too, including the null case for
        // empty results.
        singleSearchResultsFragment.showErrorView(throwable)
    }

    /**
     * Show recent searches in recent searches view
     */
    private fun setRecentSearchesView() {
        // A new adapter is built from stored searches on every call; the decoration count check
        // keeps repeated calls from stacking dividers.
        val adapter = RecentSearchesAdapter(PreferencesManager.getRecentSearchesList(context))
        adapter.setClickListener(this)
        recentSearchesList.layoutManager = LinearLayoutManager(context)
        if (recentSearchesList.itemDecorationCount == 0) {
            recentSearchesList.addItemDecoration(SimpleDividerItemDecorator(context))
        }
        recentSearchesList.adapter = adapter
    }

    private fun setRecentSearchesViewVisibility() {
        val recentSearchesList = PreferencesManager.getRecentSearchesList(context)

        // Only show the recent searches view if there are recent searches to display
        if (recentSearchesList != null && recentSearchesList.size > 0) {
            recentSearchesLayout.visibility = View.VISIBLE
            searchResultsLayout.visibility = View.GONE
            errorHandlingView.visibility = View.GONE
            progressBar.visibility = View.GONE
        } else {
            recentSearchesLayout.visibility = View.GONE
        }
    }

    /**
     * An empty string counts as a set query.
     */
    val isQueryClear: Boolean
        /**
         * @return true if no query is currently set.
         */
        get() = searchedQuery == null

    /**
     * A tapped recent search replaces the text and runs immediately.
     */
    override fun onClick(search: String?) {
        searchView.setText(search)
        searchedQuery = search
        if (searchedQuery != null) {
            onBackPressedCallback.isEnabled = true
        }
        performSearch()
    }

    /* Results stuff */
    data class SearchOptions(
        var isLocalSearch: Boolean,
        var property: LocalProperty?
    )

    /**
     * A failed first request replaces everything with the error view. A failed local request falls
     * back to updateView with the default-site results already stored.
     */
    private fun onQueryError(throwable: Exception, options: SearchOptions) {
        if( !options.isLocalSearch ) {
            showErrorView( throwable )
            return
        }
        updateView()
    }

    /**
     * Stores results by request kind, then either updates the view or chains the local request.
     * Trace with property P: the first response saves usatResults, flips options.isLocalSearch and
     * requests P's site; the second saves localResults and reaches updateView. Without a property,
     * the single response goes straight to updateView.
     */
    private fun onContentResult(options: SearchOptions, data: Array<Content>) {
        if (options.isLocalSearch) {
            setLocalResults(data)
        } else {
            setUsatResults(data)
        }

        // we have a local property and we just loaded our local results
        if (options.property != null && options.isLocalSearch) {
            updateView()
        }
        // we have no local property and we just loaded our usat results
        else if (options.property == null && !options.isLocalSearch) {
            updateView()
        }
        // we have a local property and we just loaded our USAT results
        else if (options.property != null && !options.isLocalSearch) {
            // The listener created below shares this mutated options object, so its response is
            // handled as local.
            options.isLocalSearch = true

            // Restricts the local request to the property's site code, or "" if it has none, and
            // to ccode "free".
            val searchParams = SearchParameters(
                contentTypes = defaultContentTypes,
                size = searchConfig?.numSearchResultsToDisplay ?: 0,
                siteCodes = listOf(options.property?.siteCode ?: ""),
                ccode = listOf("free"),
                q = this.searchedQuery
            )

            // search for the Local results now.
            loadAssetSearch(
                ApiEnvironmentManager.isProduction(requireContext()),
                options.property?.siteCode ?: "",
                "asset_keyword_by_types",
                parameters = searchParams,
                ContentRetriever.CachePolicy.PREFER_FRESH,
                contentRetrievalListener = SearchNewsContentRetrievalListener(this, options)
            )
        } else { // we have no local property and we just loaded local results
            updateView()
        }
    }

    private fun setUsatResults(data: Array<Content>) {
        usatResults = data
    }

    private fun setLocalResults(data: Array<Content>) {
        localResults = data
    }

    /**
     * Decides between results and the error view using only usatResults, so local results alone
     * still produce the no-results error.
     */
    private fun updateView() {
        progressBar.visibility = View.GONE

        var results = usatResults.toList()
        // For ad-free subscribers branded items are removed and written back into usatResults, so
        // the pager and single list show the filtered set; localResults are not filtered.
        if (SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)) {
            // Remove branded content for premium ad free subscribers
            results = FrontUtils.filterBrandedContent(results)
            usatResults = results.toTypedArray()
        }
        recentSearchesLayout.visibility = View.GONE

        if (results.isNotEmpty()) {
            context?.let {
                // The first query since view creation is tracked plainly and later different
                // queries get the "secondary|" prefix. For example, "storm" is tracked as "storm",
                // then "flood" as "secondary|flood", and repeating "flood" is not tracked again.
                if (previousSearchedQuery == null) {
                    AnalyticsUtility.trackSearchScreen(it, searchedQuery, results.size, sectionSearch.size)
                    previousSearchedQuery = searchedQuery
                } else if (searchedQuery != previousSearchedQuery) {
                    AnalyticsUtility.trackSearchScreen(it, "secondary|$searchedQuery", results.size, sectionSearch.size)
                    previousSearchedQuery = searchedQuery
                }
            }

            // Tabs appear only when the local request returned items.
            if (localResults.isNotEmpty()) {
                showTabbedResults()
            } else {
                showSingleResults()
            }

            cstOriginatingSection = "search"
            searchResultsLayout.visibility = View.VISIBLE
            errorHandlingView.visibility = View.GONE
        } else {
            showErrorView(null)
        }
    }

    private fun showSingleResults() {
        tabbedResultsView.visibility = View.GONE
        singleResultsView.visibility = View.VISIBLE
        // Passes the current arrays and section matches, then asks the embedded fragment to
        // refresh.
        singleSearchResultsFragment.setData(
            usatResults,
            sectionSearch,
            "search"
        )
        singleSearchResultsFragment.updateData()
    }

    /**
     * Any earlier mediator and page callback are torn down first, so repeated searches do not
     * stack listeners. A new adapter is set each time so its pages are created from the current
     * arrays.
     */
    private fun showTabbedResults() {
        tabbedResultsView.visibility = View.VISIBLE
        singleResultsView.visibility = View.GONE
        searchTabLayoutMediator?.detach()
        searchTabLayoutMediator = null
        searchPageChangeCallback?.let(viewPager::unregisterOnPageChangeCallback)
        searchPageChangeCallback = null
        viewPager.adapter = SearchPagerAdapter(this)

        // Selecting any page other than the default-site page sends the local-results search
        // event.
        searchPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                context?.let { context ->
                    if (position != usatResultsTabPosition) {
                        AnalyticsUtility.gaSearch(context, searchedQuery, "newsnearyou")
                    }
                }
            }
        }.also(viewPager::registerOnPageChangeCallback)

        // Page 0 is titled as all results and page 1 as local results; titles are null if the
        // context is gone.
        searchTabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = context?.let {
                if (position == 0) {
                    it.getString(R.string.search_all_results)
                } else {
                    it.getString(R.string.search_local_results)
                }
            }
        }

        searchTabLayoutMediator?.attach()
    }


    /**
     * Holds the fragment weakly and drops responses once it is collected or no longer added. Null
     * entries are removed before the results reach the fragment.
     */
    private class SearchNewsContentRetrievalListener(view: SearchFragment, val options: SearchOptions) : ContentRetrievalListener<Array<Content?>> {
        private val ref: WeakReference<SearchFragment> = WeakReference(view)
        override fun onResponse(data: Array<Content?>) {
            val fragment = ref.get()
            if (fragment == null || !fragment.isAdded) {
                return
            }
            fragment.onContentResult( options, data.filterNotNull().toTypedArray() )
        }

        override fun onError(exception: Exception) {
            val fragment = ref.get()
            if (fragment == null || !fragment.isAdded) {
                return
            }
            fragment.onQueryError( exception, options )
        }
    }

    /**
     * Inner, so createFragment reads the fragment's current arrays. The local page gets no section
     * matches and its own analytics tag.
     */
    private inner class SearchPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // Always two pages; it is only installed when local results exist.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = SearchResultsFragment()
            if (position == usatResultsTabPosition) {
                fragment.setData(usatResults, sectionSearch, "search")
            } else {
                fragment.setData(localResults, emptyList(), "searchresults|newsnearyou")
            }
            return fragment
        }
    }
}
