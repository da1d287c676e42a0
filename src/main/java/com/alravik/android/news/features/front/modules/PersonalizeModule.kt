/*
 * Fills one personalized section of a news front with articles and renders them into a
 * SectionCollapsibleView as a contents list plus a list of integer item types. The module kind in
 * the config decides the source: content search, a front feed, a recommendation service, saved
 * ids, trending topics, premium search or a popular-articles use case. The host passes shared
 * lists and callbacks through setData, then attaches the view with setView, which settles topic
 * state and starts callAsyncData or shows synced or preloaded data. Replies come back through
 * weakly referencing listener classes into setContent, onError or the premium and trending
 * setters. Followed-topic modules keep their tab selection, topic availability and per-topic
 * article cache in TopicsCacheRepository under a key built from navModuleName and cst. They probe
 * each topic before showing tabs and mix cached articles round-robin for the all-topics tab.
 */
package com.alravik.android.news.features.front.modules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.alravik.android.configuration.entities.AdditionalTopicsContentConfig
import com.alravik.android.configuration.entities.FollowableTopicConfig
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.determineSiteCode
import com.alravik.android.content.news.articles.getDefaultContentTypes
import com.alravik.android.content.news.articles.getDefaultSiteCode
import com.alravik.android.content.news.articles.loadAssetSearch
import com.alravik.android.content.news.articles.loadContentsList
import com.alravik.android.content.news.articles.loadFront
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.impl.contentapi.SearchParameters
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.data_rec_ai.models.PremiumFilter
import com.alravik.android.data_rec_ai.models.RecAiFront
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.impl.ContentRepository
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import com.alravik.android.euclid_repository.tracking.usertracking.RealmDb
import com.alravik.android.extensions.findActivity
import com.alravik.android.news.data.repository.TopicsCacheRepository
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.modules.model.TrendingTopicContent
import com.alravik.android.news.features.base.news.modules.util.isBrokenOutTopics
import com.alravik.android.news.features.base.news.modules.util.isHoroscopes
import com.alravik.android.news.features.base.news.modules.util.isLocalNews
import com.alravik.android.news.features.base.news.modules.util.isLocalNewsForYou
import com.alravik.android.news.features.base.news.modules.util.isLocalNewsHomePage
import com.alravik.android.news.features.base.news.modules.util.isNewsNearYou
import com.alravik.android.news.features.base.news.modules.util.isPopularContent
import com.alravik.android.news.features.base.news.modules.util.isPremiumContent
import com.alravik.android.news.features.base.news.modules.util.isRecommendedForYou
import com.alravik.android.news.features.base.news.modules.util.isSavedArticles
import com.alravik.android.news.features.base.news.modules.util.isSuggestedTopics
import com.alravik.android.news.features.base.news.modules.util.isTopics
import com.alravik.android.news.features.base.news.modules.util.isTrending
import com.alravik.android.news.features.base.news.modules.util.isWeather
import com.alravik.android.news.features.base.news.modules.util.isEditorsPicks
import com.alravik.android.news.features.base.news.modules.util.isYourTopics
import com.alravik.android.news.features.base.news.modules.util.isYourTopicsAny
import com.alravik.android.news.features.base.news.modules.util.sectionsWithAsyncedData
import com.alravik.android.news.features.base.news.modules.util.sectionsWithSyncedData
import com.alravik.android.news.features.base.news.modules.util.buildSectionData
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener
import com.alravik.android.news.features.base.utils.loadAdditionalTopicsContent
import com.alravik.android.news.features.base.utils.loadSuggestedTopicContent
import com.alravik.android.news.features.base.view.Front
import com.alravik.android.news.features.base.view.SectionCollapsibleView
import com.alravik.android.news.features.base.view.SectionYourTopicsTabs
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.RecommendationsApis
import com.alravik.android.news.features.configuration.RemoteConfig
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.front.modules.personalization.isOldContent
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.subscriptions.SubscriptionManager
import com.google.android.gms.common.util.CollectionUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import java.lang.ref.WeakReference
import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Built per module. Assisted values come from Factory.create and the rest from injection. The
 * mutable lists below are the render state that showContents passes to the view, and
 * config.selectedTopic is the tab selection read throughout. Both change as replies arrive, so
 * request, contentRequests and prefilterRequests are kept so outdated work can be cancelled, and
 * setContent drops replies meant for a tab that is no longer selected.
 */
@Suppress("TooManyFunctions")
open class PersonalizeModule @AssistedInject constructor(
    @Assisted val config: PersonalizeModuleConfig,
    @Assisted private val feedContentIds: Set<String>,
    @Assisted("refresh") private val refresh: Boolean,
    @Assisted("shimmer") private var shimmer: Boolean = false,
    @Assisted("navModuleName") val navModuleName: String,
    @Assisted("cst") val cst: String?,
    @Assisted("isAdaptive") val isAdaptive: Boolean = false,
    private val relatedContentRepository: RelatedContentRepository,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val mainDispatcher: MainCoroutineDispatcher,
    private val getPopularArticlesUseCase: GetPopularArticlesUseCase,
    protected val preferencesRepository: IPreferencesRepository,
    private var synchronizationProcessListener: ISynchronizationProcessListener? = null,
    @ApplicationContext private val appContext: Context,
    private val topicsCacheRepository: TopicsCacheRepository
) : Front.FrontModule() {
    /**
     * Forwarded to the view by setView and showContents, and reused when update or
     * setPremiumContent rebuild the view.
     */
    protected var onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener? = null

    /**
     * Told by callAsyncData, at its end, whether an async load was started. Because it is
     * lateinit, setData must run before callAsyncData, or an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var asyncDataCalled: (Boolean) -> Unit

    /**
     * hideLayout calls this with false. Like asyncDataCalled, it must be set through setData
     * before hideLayout can run.
     */
    lateinit var updateShimmer: (Boolean) -> Unit

    /**
     * Caps the rendered articles: setContent stops adding at this size, and the searches ask for
     * this many results per page.
     */
    private var maxContent: Int =
        ApplicationConfiguration.getAppConfig().numPersonalizedModuleResultsToDisplayInArticlePager

    /**
     * Number of articles taken for followed-topic displays from the cache or from the mixed list.
     * It is 5 when the config gives no count.
     */
    private var maxTopicsItemsToDisplay: Int = config.count ?: 5

    /**
     * Articles handed to the view. setData swaps in the host's list, so every clear and add here
     * also changes that list.
     */
    protected var contents: MutableList<Content> = mutableListOf()
    /**
     * One entry per article added in setContent, followed by any trailing entries. When no
     * articles are held it has a lone entry such as 13 or 19, or one 10 per trending topic.
     */
    protected var itemTypes: MutableList<Int> = mutableListOf()
    /**
     * Per-topic requests started by loadTopicWithRetry. cancelContentRequests cancels them
     * together with request.
     */
    private val contentRequests = mutableListOf<CancelableRequest>()
    /**
     * Topics of the trending module. Their count sets how many replies
     * retrieveTrendingTopicsArticles waits for.
     */
    private var trendingTopics: List<SuggestedTopic> = config.trendingTopicsData?.topics ?: emptyList()
    /**
     * One entry per trending topic that returned an article. Each entry carries the topic's
     * position so the list can be sorted back into request order.
     */
    protected var trendingTopicsContent: MutableList<TrendingTopicContent> = mutableListOf()
    /**
     * Baseline that update compares against. It is read from preferences at construction and
     * replaced when update finds a different list or when refreshYourTopicsTabsAvailability stores
     * the filtered list.
     */
    private var followedTopics: List<FollowedTopic> =
        PreferencesManager.getFollowedTopicsList(appContext)
    /**
     * Availability probes from refreshTopicsAvailability. The list is emptied when they finish or
     * are cancelled.
     */
    private val prefilterRequests = mutableListOf<CancelableRequest>()
    private var incomingExcludeIds: MutableMap<Content.ContentType, Set<String>> = mutableMapOf()
    /**
     * setContent stores the ids of shown popular articles here, keyed by content type.
     */
    private val outgoingExcludeIds: MutableMap<Content.ContentType, Set<String>> = mutableMapOf()
    private var frontName: String = ""

    init {
        // A new front starts with the exclusions collected on the previous one
        if (frontName != navModuleName) {
            incomingExcludeIds = outgoingExcludeIds.toMutableMap()
            outgoingExcludeIds.clear()
            frontName = navModuleName
        }
    }

    /**
     * Premium articles set by setPremiumContent in shuffled order. A non-empty list on its own
     * makes updateViewContents show the view.
     */
    var contentsPremium: MutableList<Content> = mutableListOf()

    /**
     * Set by setView when the attached view is a SectionCollapsibleView. Rendering calls reach it
     * through safe calls, so they do nothing while it is null.
     */
    protected var sectionCollapsibleView: SectionCollapsibleView? = null

    /**
     * Tabs used to switch between the followed topics.
     */
    var yourTopicsTabs: SectionYourTopicsTabs? = null

    /**
     * Copied onto the view's own modulesTracked each time showContents runs.
     */
    var modulesTracked: MutableSet<String> = mutableSetOf()
    private var followableTopicsConfig: FollowableTopicConfig? = null

    protected var sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener? = null

    private val sectionLink = config.sectionLink
    private val numberedCards = config.numberedCards
    val moduleType: PersonalizeModuleType = config.type
    val contentType: Content.ContentType = config.contentType
    val title: String = config.title
    private val url: String? = config.url
    /**
     * Together with searchParameters, a null here sends loadPopularContent past the search path.
     * Followed-topic modules fill both in setupYourTopicsSearchParameters.
     */
    private var searchTemplate: String? = config.searchTemplate
    private var searchParameters: SearchParameters? = config.searchParameters
    protected var topic: FollowedTopic? = config.topic
    val analyticsTag: String? = config.analyticsTag
    /**
     * Mutable copy of the config's exclusion ids. Premium searches exclude these ids, and
     * setPremiumContent adds returned ids to the set.
     */
    private var excludeIds: MutableSet<String>? = config.excludeIds?.toMutableSet()

    /**
     * The single in-flight search for loads that are not split per topic. cancelContentRequests
     * cancels it, and setContent and onError reset it to null.
     */
    private var request: CancelableRequest? = null
    /**
     * Found in setView. The recommendation coroutine, the popular-articles request, retries and
     * additional-content padding all run in its lifecycleScope, so none of them starts while it is
     * null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * True once an async load has started for the current content. shouldUpdateContent reads it,
     * and updateViewContents keeps the shimmer only while it is false.
     */
    internal var sectionWithAsyncDataCalled: Boolean = false
    /**
     * Set while availability probes are outstanding. A new refreshTopicsAvailability call cancels
     * the running set first.
     */
    @Volatile
    private var prefilterInProgress = false
    /**
     * Number of trending replies still outstanding. Each success or error lowers it, and zero
     * means every topic has answered.
     */
    private var trendingTopicsResponsesCounter = 0

    /**
     * Tab handler the view calls with a topic, or with null for all topics. The selection is
     * stored before the view check so a later setView still sees it. In-flight loads for the old
     * tab are then cancelled, and the new tab is served from the cache or the network.
     */
    val topicsInterface: TopicsModuleInterface = object : TopicsModuleInterface {
        override fun filter(filter: FollowedTopic?) {
            config.selectedTopic = filter
            if (isYourTopics()) {
                // Only the followed-topics tab module persists the selection; broken-out modules
                // keep it in config only.
                topicsCacheRepository.saveSelectedTopic(topicsSectionKey(), filter)
            }
            cancelContentRequests()
            if (sectionCollapsibleView == null) return
            if (filter == null) {
                showTabAllTopicsContent()
            } else {
                loadSingleTopicContent(filter)
            }
        }
    }

    /**
     * Gives the module the host's lists and callbacks. The lists are stored by reference, so the
     * module and the host share them. This must run before setView, because callAsyncData and
     * hideLayout use the lateinit callbacks.
     */
    fun setData(
        contents: MutableList<Content>,
        contentsPremium: MutableList<Content>,
        trendingTopicsContent: MutableList<TrendingTopicContent>,
        itemTypes: MutableList<Int>,
        sectionWithAsyncDataCalled: Boolean,
        asyncDataCalled: (Boolean) -> Unit,
        updateShimmer: (Boolean) -> Unit
    ) {
        this.contents = contents
        this.contentsPremium = contentsPremium
        this.trendingTopicsContent = trendingTopicsContent
        this.itemTypes = itemTypes
        this.sectionWithAsyncDataCalled = sectionWithAsyncDataCalled
        this.asyncDataCalled = asyncDataCalled
        this.updateShimmer = updateShimmer
    }

    /**
     * Gets the followed topics of this section. Broken-out topics skip the availability filter.
     */
    fun getAvailableFollowedTopics(context: Context): List<FollowedTopic> {
        val allFollowedTopics = PreferencesManager.getFollowedTopicsList(context)

        // Broken-out modules use the full followed list. Other modules keep the topics that
        // filterAvailableTopics returns for this section key, matched by topic id.
        return if (isBrokenOutTopics()) {
            allFollowedTopics
        } else {
            topicsCacheRepository.filterAvailableTopics(topicsSectionKey(), allFollowedTopics) { it.id }
        }
    }

    /**
     * Key for the section's saved selection, availability and count transitions. Blank parts are
     * dropped: "home" with cst "abc" gives "home|abc", "home" with a null cst gives "home", and
     * two blank parts give "topics".
     */
    private fun topicsSectionKey(): String {
        val parts = listOf(navModuleName, cst.orEmpty()).filter { it.isNotBlank() }
        return parts.joinToString("|").ifBlank { "topics" }
    }

    /**
     * Applies the topics-count transition to the selected topic.
     * @return true if the selected topic changed
     */
    private fun handleAutoSelection(availableTopics: List<FollowedTopic>): Boolean {
        // The selection id before the transition, compared at the end to report whether it
        // changed.
        val previousTopicId = config.selectedTopic?.id
        val previousAvailableIds = availableTopics.map { it.id }
        // The repository classifies how the topic count moved for this key. TO_EMPTY,
        // FROM_ONE_TO_MANY and SELECTED_TOPIC_UNAVAILABLE clear the selection and store null,
        // TO_ONE selects the first available topic, and NO_CHANGE keeps it.
        when (topicsCacheRepository.evaluateTopicsCountTransition(topicsSectionKey(), previousAvailableIds)) {
            TopicsCacheRepository.TopicsCountTransition.NO_CHANGE -> Unit
            TopicsCacheRepository.TopicsCountTransition.TO_EMPTY,
            TopicsCacheRepository.TopicsCountTransition.FROM_ONE_TO_MANY,
            TopicsCacheRepository.TopicsCountTransition.SELECTED_TOPIC_UNAVAILABLE -> {
                config.selectedTopic = null
                topicsCacheRepository.saveSelectedTopic(topicsSectionKey(), null)
            }

            TopicsCacheRepository.TopicsCountTransition.TO_ONE -> {
                // availableTopics must not be empty here, because first() throws on an empty list.
                config.selectedTopic = availableTopics.first()
                topicsCacheRepository.saveSelectedTopic(topicsSectionKey(), availableTopics.first())
            }
        }
        // Example: with t1 selected, TO_EMPTY leaves a null selection, "t1" differs from null, and
        // the method returns true.
        return previousTopicId != config.selectedTopic?.id
    }

    /**
     * Attempts to load topics from cache and display immediately.
     * @param singleTopicId If not null, loads content for single topic. If null, loads mixed content for all followedTopics.
     * @return true if content was successfully loaded from cache, false otherwise
     */
    private fun tryLoadTopicsFromCache(singleTopicId: String?, followedTopics: List<FollowedTopic> = listOf()): Boolean {
        // If we have no topic to load and no mixed content to load, fail
        if (singleTopicId == null && followedTopics.isEmpty()) return false

        // All or nothing: if one topic has no cached articles, the whole mix comes from the
        // network instead.
        if (singleTopicId == null) {
            // Mixed content: check all topics have content
            if (!followedTopics.all { topicsCacheRepository.hasContent(it.id) }) return false
            val topicIds = followedTopics.map { it.id }
            // The mix is cut to maxTopicsItemsToDisplay and passed with all the topic ids, so
            // setContent treats it as an all-tab reply.
            setContent(getMixedContent(followedTopics).take(maxTopicsItemsToDisplay).toTypedArray(), false, null, topicIds)
            return true
        }

        // Single topic: get content for display
        if (topicsCacheRepository.hasContent(singleTopicId)) {
            // getContentToDisplay limits the count, and the topic id marks this as a single-tab
            // reply for setContent's stale-reply check.
            setContent(
                topicsCacheRepository.getContentToDisplay(singleTopicId, maxTopicsItemsToDisplay).toTypedArray(),
                false,
                singleTopicId,
                null
            )
            return true
        }

        return false
    }

    /**
     * Cancels all in-flight content fetch requests.
     */
    private fun cancelContentRequests() {
        // request is cancelled but keeps its value here. contentRequests is emptied so later
        // per-topic loads start with a fresh list.
        request?.cancel()
        contentRequests.forEach { it.cancel() }
        contentRequests.clear()
    }

    private fun cancelTopicsPrefilterRequests() {
        prefilterRequests.forEach { it.cancel() }
        prefilterRequests.clear()
        // Reset so the next refreshTopicsAvailability does not cancel again.
        prefilterInProgress = false
    }

    /**
     * Clears content and item types and hides the layout.
     */
    private fun clearTopicsContentAndHide() {
        // Used when a broken-out module has nothing to show. hideLayout collapses the view to zero
        // height.
        contents.clear()
        itemTypes.clear()
        hideLayout()
    }

    /**
     * Clears the contents and marks the async data as not loaded yet.
     */
    private fun resetContentState() {
        // Clearing sectionWithAsyncDataCalled makes shouldUpdateContent true, so the next
        // callAsyncData reloads instead of redrawing old articles.
        contents.clear()
        sectionWithAsyncDataCalled = false
    }

    /**
     * Sets up broken-out topics selection by auto-selecting the first available topic.
     */
    private fun initializeBrokenOutTopicsSelection(availableTopics: List<FollowedTopic>) {
        // Only fills an empty selection, so a topic already chosen for a broken-out module is
        // kept.
        if (isBrokenOutTopics() && config.selectedTopic == null && availableTopics.isNotEmpty()) {
            config.selectedTopic = availableTopics.first()
        }
    }

    /**
     * Shows the empty state for modules without topics to display.
     */
    private fun showTopicsEmptyState() {
        contents.clear()
        itemTypes.clear()
        // 13 becomes the only item type. updateViewContents keeps the view shown when a
        // followed-topic module holds it.
        itemTypes.add(13)
        updateViewContents()
    }

    fun isContentAvailable(): Boolean = contents.isNotEmpty()

    /**
     * Updates the module's state when the followed topics change: drops the cache of unfollowed
     * topics, validates the selected topic and reloads the content.
     */
    override fun update(context: Context) {
        val newFollowedTopics = PreferencesManager.getFollowedTopicsList(appContext)

        // Lists that are equal, with the same topics in the same order by FollowedTopic equality,
        // end the update without a reload.
        if (followedTopics == newFollowedTopics) return

        val oldAvailableTopicIds = followedTopics.map { it.id }.toSet()
        val newFollowedTopicIds = newFollowedTopics.map { it.id }.toSet()
        followedTopics = newFollowedTopics

        if (isYourTopicsAny()) {
            // Drops the cache of topics that are no longer followed. Topics still followed keep
            // their cached articles.
            val removedTopicIds = oldAvailableTopicIds.filter { !newFollowedTopicIds.contains(it) }
            removedTopicIds.forEach { topicId ->
                topicsCacheRepository.removeTopicCache(topicId)
            }

            // Content and the async flag are reset before the reload below, so callAsyncData
            // fetches afresh.
            resetContentState()
            setupYourTopicsSearchParameters()
            val filteredTopics = getAvailableFollowedTopics(context)
            if (isYourTopics()) {
                // checkSelectedTopic runs first against the full followed list.
                // handleAutoSelection then applies the count transition of the filtered list.
                checkSelectedTopic(newFollowedTopics)
                handleAutoSelection(filteredTopics)
            }

            initializeBrokenOutTopicsSelection(filteredTopics)
        }

        // With multiTopic, an existing selection reloads just that tab and no selection shows all
        // topics. Configs without multiTopic go straight to all topics.
        if (isYourTopics()) {
            if (config.multiTopic) {
                if (config.selectedTopic == null) {
                    showTabAllTopicsContent()
                } else {
                    loadSingleTopicContent(config.selectedTopic!!)
                }
            } else {
                showTabAllTopicsContent()
            }
        }

        // Suggested-topic modules run setView again on the current view, which rebuilds its data
        // and item types.
        if (isSuggestedTopics()) {
            sectionCollapsibleView?.apply {
                setView(this, sectionNewsListClickListener, onTopicFollowListener)
            }
        }
    }

    fun setFollowableTopicsConfig(config: FollowableTopicConfig?) {
        followableTopicsConfig = config
    }

    /**
     * Restores wrap-content height in case hideLayout set it to 0, then calls starSkeleton.
     */
    private fun showSkeleton() {
        sectionCollapsibleView?.apply {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
            starSkeleton()
        }
    }

    override fun getView(container: ViewGroup): View? = sectionCollapsibleView

    /**
     * Checks whether the currently selected topic still exists in the user's followed topics.
     * If the selected topic was unfollowed, resets the selection so the module falls back to All Topics.
     */
    fun checkSelectedTopic(newFollowedTopics: List<FollowedTopic>) {
        // With no selection there is nothing to check.
        val selectedTopic = config.selectedTopic ?: return
        val stillFollowed = newFollowedTopics.any { it.id == selectedTopic.id }
        if (!stillFollowed) {
            config.selectedTopic = null
            topicsCacheRepository.saveSelectedTopic(topicsSectionKey(), null)
        }
    }

    /**
     * Entry point once the view exists. Followed-topic modules first settle the selection (saved
     * tab, still-followed check, count transition) and try the cache. Every module then builds
     * section data and picks how to fill it: a topic availability refresh, an async load, synced
     * data, or the articles already held.
     */
    fun setView(
        view: View,
        sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener?,
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?
    ) {
        this.onTopicFollowListener = onTopicFollowListener
        this.sectionNewsListClickListener = sectionNewsListClickListener

        if (view is SectionCollapsibleView) {
            this.sectionCollapsibleView = view
            // Falls back to the activity found from the view's context when the view tree has no
            // owner. Both can be null, which turns off the coroutine-based loads.
            this.lifecycleOwner = view.findViewTreeLifecycleOwner()
                ?: (sectionCollapsibleView?.context?.findActivity() as? ComponentActivity)

            // The user topics are retrieved from the preferences manager, not from the config.
            if (this.isYourTopicsAny()) {
                // Get the current follow topics from preferences
                val currentFollowedTopics = PreferencesManager.getFollowedTopicsList(view.context)

                // Restore the saved tab selection
                val savedSelectedTopic = topicsCacheRepository.getSelectedTopic(topicsSectionKey())
                if (isYourTopics()) {
                    // Only the tab module restores the saved selection; broken-out modules keep
                    // config.selectedTopic as it is.
                    config.selectedTopic = savedSelectedTopic
                }

                // Captured after the restore, so a change made by the check or the transition
                // below can be detected and the old articles dropped.
                val previousTopicId = config.selectedTopic?.id

                // Check if the selected topic still exists in the follow topics
                checkSelectedTopic(currentFollowedTopics)

                val allAvailableTopics = getAvailableFollowedTopics(view.context)

                if (isYourTopics()) {
                    handleAutoSelection(allAvailableTopics)

                    if (previousTopicId != config.selectedTopic?.id) {
                        resetContentState()
                    }
                }

                // Handle automatic selection for broken topics modules
                initializeBrokenOutTopicsSelection(allAvailableTopics)

                // Without previous content, try to load it from cache
                if (contents.isEmpty()) {
                    // If there are no topics, show the topics empty state
                    if (currentFollowedTopics.isEmpty()) {
                        showTopicsEmptyState()
                    } else {
                        // If there are topics but no content loaded yet, try the cache
                        try {
                            // A cache miss leaves contents empty. That makes shouldUpdateContent
                            // true and leads to a network load.
                            val cacheTopicId = config.selectedTopic?.id
                            tryLoadTopicsFromCache(cacheTopicId, allAvailableTopics)
                        } catch (e: Exception) {
                            // A cache failure is only logged; the availability refresh below still
                            // runs.
                            Timber.e(e, "Error loading topics from cache")
                        }
                    }
                }
            }
            // The view's own config is used when it has one; otherwise this module's config.
            val newConfig = this.sectionCollapsibleView?.config ?: this.config
            val viewData = buildSectionData(
                context = view.context,
                config = newConfig,
                sectionNewsListClickListener = sectionNewsListClickListener,
                onTopicFollowListener = onTopicFollowListener,
            )
            sectionCollapsibleView?.setData(viewData)

            if (isYourTopicsAny()) {
                // Placeholder item while there is no content
                if (isYourTopics() && contents.isEmpty()) {
                    itemTypes.clear()
                    // 19 is added only when no articles are held, so updateViewContents keeps the
                    // view shown while the topics load.
                    itemTypes.add(19)
                }

                // Ensure the view shows contents properly
                updateViewContents()

                // Check if we need to populate content asynchronously
                val shouldUpdate = shouldUpdateContent()

                if (isBrokenOutTopics()) {
                    // shouldUpdate is computed before the probe, so the probe's callback loads
                    // only if content was missing or a refresh was asked for.
                    refreshBrokenOutTopicsAvailability(shouldLoadContent = shouldUpdate)
                } else if (isYourTopics()) {
                    refreshYourTopicsTabsAvailability(shouldLoadContent = shouldUpdate)
                } else {
                    // Retrieve content asynchronously or use cached content
                    if (shouldUpdate) callAsyncData()
                }
            } else if (sectionsWithAsyncedData()) {
                callAsyncData()
            } else if (sectionsWithSyncedData()) {
                // Use synced content and show it
                setupContentForSectionsSyncedData()
                updateViewContents()
            } else {
                // Ensure that we use the last preloaded contents AND show them
                updateViewContents()
            }
        }
    }

    /**
     * Starts the load that fits the module kind. Followed-topic, popular, recommended and nearby
     * modules all go through loadPopularContent. Trending and premium modules have their own
     * requests, and saved articles leave the async flag false. When no update is needed, the held
     * articles are only redrawn. asyncDataCalled receives the final flag in both cases.
     */
    private fun callAsyncData() {
        val shouldUpdate = shouldUpdateContent()

        if (shouldUpdate) {
            // Update the view contents to show the skeleton
            updateViewContents()
            when {
                (isPopularContent() || isRecommendedForYou() || isYourTopicsAny() || isNewsNearYou()) -> {
                    if (isYourTopicsAny()) {
                        showSkeleton()
                        // Search parameters are brought in line with the current selection before
                        // loadPopularContent reads them.
                        setupYourTopicsSearchParameters()
                    }
                    sectionWithAsyncDataCalled = true
                    loadPopularContent(
                        appContext,
                        refresh,
                        config.headlineId,
                        ApplicationConfiguration.getAppConfig(appContext).recAiBaseUrl
                    )
                }

                isTopics() -> {
                    sectionWithAsyncDataCalled = true
                    setTrendingTopics()
                    retrieveTrendingTopicsArticles()
                }

                isPremiumContent() -> {
                    sectionWithAsyncDataCalled = true
                    retrievePremiumContent()
                }

                isSavedArticles() -> {
                    // Left false, so the next setView or callAsyncData loads the saved list again.
                    sectionWithAsyncDataCalled = false
                    loadSavedArticlesContent()
                }
            }
        } else {
            updateViewContents()
        }

        // Requires setData to have run, because asyncDataCalled is lateinit.
        asyncDataCalled(sectionWithAsyncDataCalled)
    }

    /**
     * Determines if the module should update content or use existing cached content.
     * Returns true if refresh is needed or content is not available. Or if the module is YourTopics and the contents list is empty.
     */
    private fun shouldUpdateContent(): Boolean =
        refresh || !sectionWithAsyncDataCalled || (isYourTopicsAny() && contents.isEmpty())

    /**
     * Loads saved articles content if there are saved items, otherwise hides the layout
     */
    private fun loadSavedArticlesContent() {
        // A size of zero hides the module without making a request.
        if (SavedContent.size() > 0) {
            retrieveSavedArticlesContent()
        } else {
            (this@PersonalizeModule).hideLayout()
        }
    }

    /**
     * Shows content for the "All Topics" tab
     */
     private fun showTabAllTopicsContent() {
        // Get only the available topics
        val availableTopicsToDisplay = getAvailableFollowedTopics(appContext)

        // Update the tabs to show only available topics
        updateTabsVisibility(availableTopicsToDisplay)

        // If no topics are available, stop
        if (availableTopicsToDisplay.isEmpty()) {
            showTopicsEmptyState()
            return
        }

        // Show the skeleton view to indicate that content is loading
        showSkeleton()

        // Try to load mixed content from cache
        val topicIds = availableTopicsToDisplay.map { it.id }
        // The cache is used only when every available topic has articles, the same rule as
        // tryLoadTopicsFromCache.
        val allHaveContent = availableTopicsToDisplay.all { topicsCacheRepository.hasContent(it.id) }
        if (allHaveContent) {
            val cachedContent = getMixedContent(availableTopicsToDisplay)
            // Goes through setContent with all the topic ids, so the result is dropped if a single
            // tab was selected in the meantime.
            setContent(
                cachedContent.take(maxTopicsItemsToDisplay).toTypedArray(),
                includesAdditionalContent = false,
                topicId = null,
                allTabTopicIds = topicIds
            )
            return
        }

        // Cache is cold, load the content from the API
        triggerAsyncDataLoad()
    }

    /**
     * Loads content for a single specific topic
     */
    private fun loadSingleTopicContent(topic: FollowedTopic) {
        // Show the skeleton view to indicate that content is loading
        showSkeleton()

        // A cache miss falls through to a network load for the current selection.
        if (!tryLoadTopicsFromCache(topic.id)) {
            triggerAsyncDataLoad()
        }
    }

    /**
     * Interleaves the cached content of the topics, one article per topic and round,
     * until every topic runs out of content.
     */
    private fun getMixedContent(topicsToDisplay: List<FollowedTopic>): List<Content> {
        if (topicsToDisplay.isEmpty()) return emptyList()
        val availableTopicsWithContent = topicsToDisplay.mapNotNull { topic ->
            val mixedContent = topicsCacheRepository.getAvailableContentForMixing(topic.id)
            // Topics whose cached list is empty are skipped. Each list is copied with
            // toMutableList, so the removeAt calls below leave the repository's lists untouched.
            if (mixedContent.isNotEmpty()) topic.id to mixedContent.toMutableList() else null
        }
        if (availableTopicsWithContent.isEmpty()) return emptyList()

        val result = mutableListOf<Content>()
        val topicsWithContentActuallyUsed = mutableMapOf<String, MutableList<Content>>()
        // Round-robin: each pass takes the next article from every topic that still has one.
        // Example: A=[a1,a2,a3] and B=[b1] give a1, b1, a2, a3.
        while (availableTopicsWithContent.any { it.second.isNotEmpty() }) {
            availableTopicsWithContent.forEach { (tagId, content) ->
                if (content.isNotEmpty()) {
                    val article = content.removeAt(0)
                    result.add(article)
                    // Records per topic which articles went into the result. Those are marked
                    // shown after the loop, whether or not the caller keeps them all.
                    topicsWithContentActuallyUsed.getOrPut(tagId) { mutableListOf() }.add(article)
                }
            }
        }

        // Mark content as shown
        topicsWithContentActuallyUsed.forEach { (tagId, content) ->
            topicsCacheRepository.markContentAsShown(tagId, content)
        }

        return result
    }

    /**
     * Updates tab visibility based on available topics for display.
     */
    private fun updateTabsVisibility(availableTopicsToDisplay: List<FollowedTopic>) {
        // With no topics the tabs are hidden and emptied. Otherwise the tabs get the available
        // topics and the current selection.
        if (availableTopicsToDisplay.isEmpty()) {
            // If no topics to show, hide the tabs
            yourTopicsTabs?.visibility = View.GONE
            yourTopicsTabs?.setTopics(emptyList(), null)
        } else {
            // Show only the tabs that have available content
            yourTopicsTabs?.visibility = View.VISIBLE
            yourTopicsTabs?.setTopics(availableTopicsToDisplay, config.selectedTopic)
        }
    }

    /**
     * Triggers async data loading by resetting flags and setting up search parameters.
     * Used when cache is cold and we need to fetch from the API.
     */
    private fun triggerAsyncDataLoad() {
        // Force content update to load initial content
        sectionWithAsyncDataCalled = false

        // Clearing sectionWithAsyncDataCalled above makes shouldUpdateContent true, so
        // callAsyncData loads rather than redraws. The parameters are updated first so they match
        // the current selection.
        setupYourTopicsSearchParameters()
        callAsyncData()
    }

    /**
     * Helper method to setup search parameters for Your Topics configuration.
     * This centralizes the common search parameters setup logic.
     */
    private fun setupYourTopicsSearchParameters() {
        // Get available topics for display
        val availableTopicsToDisplay = getAvailableFollowedTopics(appContext)

        // Determine which tag IDs should be used in the search
        val searchTagIds = config.selectedTopic?.let {
            // If a specific topic is selected, use only its tag ID
            listOf(it.id)
        } ?: availableTopicsToDisplay.map { topic ->
            topic.id
        }

        // Only update searchParameters if they haven't been set yet or if they are different
        if (searchTemplate != null && searchParameters != null) {
            // Rebuilt only when the tag sets differ in either direction. Example: current [a, b]
            // against new [a] differs because b is missing from the new set, while [a, b] against
            // [b, a] is left as is.
            val currentTagIds = searchParameters?.tagIds ?: listOf()

            // Avoid unnecessary rebuild if tag IDs haven't changed
            if (currentTagIds.isEmpty() && searchTagIds.isNotEmpty() ||
                currentTagIds.any { !searchTagIds.contains(it) } ||
                searchTagIds.any { !currentTagIds.contains(it) }
            ) {
                // A rebuild uses the default content types and site code, maxContent results and a
                // 30d range.
                searchParameters = SearchParameters(
                    contentTypes = getDefaultContentTypes(),
                    tagIds = searchTagIds,
                    resultsPerPage = maxContent,
                    siteCodes = CollectionUtils.listOf(getDefaultSiteCode()),
                    dateRangeParameter = "30d",
                )
            }
        } else {
            // Initialize searchTemplate and searchParameters if they are null
            searchTemplate = "asset_by_tag_id"
            // First use in this module: sets the template to asset_by_tag_id along with parameters
            // of the same shape as a rebuild.
            searchParameters = SearchParameters(
                contentTypes = getDefaultContentTypes(),
                tagIds = searchTagIds,
                resultsPerPage = maxContent,
                siteCodes = CollectionUtils.listOf(getDefaultSiteCode()),
                dateRangeParameter = "30d",
            )
        }
    }

    /**
     * Handles a reply for the selected topic. Articles past the age cutoff are filtered out first.
     * A reply for several topics goes to setContent as an all-tab reply without caching, and a
     * one-topic reply is cached under that topic before display.
     */
    private fun handleTopicsContentSuccess(
        topics: List<FollowedTopic>,
        contents: Array<Content>,
        includesLocalContent: Boolean
    ) {
        val candidates = filterCandidates(contents)
        if (topics.isEmpty()) {
            // An empty topic list is treated as a failed load.
            onError()
            return
        }
        if (topics.size > 1) {
            setContent(
                candidates.toTypedArray(),
                includesAdditionalContent = includesLocalContent,
                allTabTopicIds = topics.map { it.id }
            )
            return
        }
        val topicId = topics[0].id
        topicsCacheRepository.saveOrUpdateTopicContent(topicId, candidates)
        setContent(candidates.toTypedArray(), includesAdditionalContent = includesLocalContent, topicId = topicId)
    }

    /**
     * Chooses one source, in this order: an alternative recommendation API for recommended-for-you
     * modules, a front feed for headlineId, the configured search, a fixed search for video or
     * photo modules, then the popular-articles use case. Each path returns after starting its
     * request, so only one source is used per call.
     */
    private fun loadPopularContent(
        context: Context,
        forceRefresh: Boolean,
        headlineId: String?,
        recAiBaseUrl: String
    ) {
        // The reply rebuilds the item types, so the old ones are dropped first.
        itemTypes.clear()
        // refresh maps to CachePolicy.REFRESH, otherwise PREFER_FRESH. The same policy later
        // decides in loadAssetSearch whether the topic cache may answer first.
        val cachePolicy = if (forceRefresh) {
            ContentRetriever.CachePolicy.REFRESH
        } else {
            ContentRetriever.CachePolicy.PREFER_FRESH
        }

        if (isRecommendedForYou() && RemoteConfig.recommendationsApiSource != RecommendationsApis.NORMAL) {
            // This path runs only with a lifecycle owner; otherwise the method returns without
            // loading. Any exception in the coroutine is reported through onError on the main
            // dispatcher.
            lifecycleOwner?.let { owner ->
                val exceptionHandler = CoroutineExceptionHandler { _, _ ->
                    owner.lifecycleScope.launch(mainDispatcher) { onError() }
                }
                // A missing anonymous id becomes an empty string before either API is called.
                val uuid = SubscriptionManager.getAnonymousId(context) ?: ""
                owner.lifecycleScope.launch(backgroundDispatcher + exceptionHandler) {
                    when (RemoteConfig.recommendationsApiSource) {
                        RecommendationsApis.PARSE_LY -> {
                            // The related-content call runs on the background dispatcher, and its
                            // result switches to mainDispatcher for setContent.
                            val related = relatedContentRepository.getByUuid(uuid).toTypedArray()
                            withContext(mainDispatcher) { setContent(related) }
                        }

                        RecommendationsApis.GOOGLE_REC_AI -> {
                            val listener = PersonalizeContentListRetrievalListener(this@PersonalizeModule)
                            // premiumOnly chooses between premium-only and premium-excluded
                            // recommendations.
                            val premiumFilter = if (config.premiumOnly) {
                                PremiumFilter.PremiumOnly
                            } else {
                                PremiumFilter.ExcludePremium
                            }
                            // The reply comes back through the list listener into setContent or
                            // onError.
                            ContentRepository.getFrontRecommendedForYou(
                                context,
                                RecAiFront.Request(getDefaultSiteCode(), uuid, premiumFilter, maxContent),
                                listener,
                                ApiEnvironmentManager.isProduction(context),
                                recAiBaseUrl
                            )
                        }

                        else -> Unit
                    }
                }
            }
            // Returns even when lifecycleOwner is null or the source matches neither case, so no
            // other source is tried.
            return
        }

        if (headlineId != "") {
            // The feed id is headlineId with "_mobile" appended, and the feed's contents go to
            // setContent.
            loadFront(
                ApiEnvironmentManager.isProduction(context),
                headlineId + "_mobile",
                PersonalizeContentFeedRetrievalListener(this),
                null,
                cachePolicy,
                300000L,
                null,
                false
            )
            return
        }

        if (searchTemplate != null && searchParameters != null) {
            val appConfig = ApplicationConfiguration.getAppConfig(context)
            val contentApiFeatures = appConfig.contentApiFeatures
            // Already seen assets are excluded only when the app config enables it, outside
            // broken-out modules, and when the parameters already carry an excludedAssets list.
            // That list is then replaced by the feed ids plus the viewed ids, without duplicates.
            if (contentApiFeatures != null && contentApiFeatures.excludeAssetIds && !isBrokenOutTopics()) {
                if (searchParameters?.excludedAssets != null) {
                    val viewedContentIds = RealmDb.viewedContentIdStrings()
                    searchParameters?.excludedAssets = (feedContentIds + viewedContentIds).distinct()
                }
            }
            // Followed-topic modules first check that they have topics; the split per topic
            // happens inside the private loadAssetSearch.
            if (isYourTopicsAny()) {
                val availableTopicsToDisplay = getAvailableFollowedTopics(context)
                if (availableTopicsToDisplay.isEmpty()) {
                    val listener = synchronizationProcessListener
                    // While topics are not yet synced, an empty topic list keeps item type 19
                    // instead of the empty state.
                    if (listener != null && !listener.isBucketsSynced) {
                        // Topics are not synchronized yet, keep the placeholder
                        itemTypes.add(19)
                        updateViewContents()
                        return
                    }
                }
                if (availableTopicsToDisplay.isEmpty()) {
                    showTopicsEmptyState()
                    return
                }
                loadAssetSearch(cachePolicy, appConfig)
                return
            }
            loadAssetSearch(cachePolicy, appConfig)
            return
        }

        val defaultSiteCode = getDefaultSiteCode()
        // Video and photo modules use a fixed search: one content type, maxContent results, the
        // site code from determineSiteCode and a 2d range.
        if (contentType == Content.ContentType.VIDEO || contentType == Content.ContentType.PHOTOS) {
            loadAssetSearch(
                isProduction = ApiEnvironmentManager.isProduction(context),
                originSiteCode = defaultSiteCode,
                templateName = "asset_by_ssts",
                parameters = SearchParameters(
                    contentTypes = listOf(contentType.canonicalName),
                    resultsPerPage = maxContent,
                    siteCodes = listOf(determineSiteCode(defaultSiteCode)),
                    dateRangeParameter = "2d",
                ),
                cachePolicy = cachePolicy,
                contentRetrievalListener = PersonalizeContentRetrievalListener(this)
            )
            return
        }

        if (isPopularContent()) {
            // No popular-articles request is made without a lifecycle owner.
            lifecycleOwner?.let { owner ->
                getPopularArticlesUseCase.launchRequest(
                    owner,
                    ApiEnvironmentManager.isProduction(context),
                    PersonalizeContentListRetrievalListener(this),
                    cachePolicy,
                    siteCode = defaultSiteCode
                )
            }
        }
    }

    /**
     * Private overload of the imported loadAssetSearch; the two are told apart by their parameter
     * lists. Any earlier search is cancelled first, and the call ends if there are no search
     * parameters.
     */
    private fun loadAssetSearch(
        cachePolicy: ContentRetriever.CachePolicy,
        appConfig: ApplicationConfiguration
    ) {
        cancelContentRequests()
        val configuredParameters = searchParameters ?: return

        // Modules without followed topics run the configured search once and keep it in request.
        if (!isYourTopicsAny()) {
            request = loadAssetSearch(
                isProduction = ApiEnvironmentManager.isProduction(appContext),
                originSiteCode = getDefaultSiteCode(),
                templateName = searchTemplate ?: "",
                parameters = configuredParameters,
                cachePolicy = cachePolicy,
                contentRetrievalListener = PersonalizeContentRetrievalListener(this)
            )
            return
        }

        val selectedTopic = config.selectedTopic
        val availableTopicsToDisplay = getAvailableFollowedTopics(appContext)
        // Unless refreshing, the topic cache answers first and no request is made.
        if (cachePolicy != ContentRetriever.CachePolicy.REFRESH) {
            if (tryLoadTopicsFromCache(selectedTopic?.id, availableTopicsToDisplay)) return
        }
        // With no selection, loadAllTopicsContent makes one request per topic.
        if (selectedTopic == null) {
            loadAllTopicsContent(cachePolicy, appConfig)
            return
        }

        // A selected topic gets one search for its tag only. handleTopicsContentSuccess filters,
        // caches and shows the reply.
        val topicsToLoad = listOf(selectedTopic)
        val parameters = SearchParameters(
            contentTypes = getDefaultContentTypes(),
            tagIds = topicsToLoad.map { it.id },
            resultsPerPage = maxContent,
            siteCodes = CollectionUtils.listOf(getDefaultSiteCode()),
            dateRangeParameter = "30d",
        )
        request = loadAssetSearch(
            isProduction = ApiEnvironmentManager.isProduction(appContext),
            originSiteCode = getDefaultSiteCode(),
            templateName = searchTemplate ?: "",
            parameters = parameters,
            cachePolicy = cachePolicy,
            contentRetrievalListener = YourTopicsContentRetrievalListener(
                followedTopics = topicsToLoad,
                numFollowTopicResultsToDisplay = appConfig.numFollowTopicResultsToDisplay,
                additionalTopicsContentConfig = appConfig.additionalTopicsContentConfig,
                maxContent = maxContent,
                success = { contents, includesLocalContent ->
                    handleTopicsContentSuccess(topicsToLoad, contents, includesLocalContent)
                },
                error = ::onError,
                appContext = appContext,
                lifecycleScope = lifecycleOwner?.lifecycleScope,
                backgroundDispatcher = backgroundDispatcher,
                mainDispatcher = mainDispatcher
            )
        )
    }

    /**
     * Loads one topic into the cache and retries empty or failed replies. attempt counts from 0,
     * so maxRetries 2 allows three requests. onComplete(true) follows a non-empty filtered reply
     * and onComplete(false) follows the last failure. The result is only cached, not displayed.
     */
    private fun loadTopicWithRetry(
        topic: FollowedTopic,
        attempt: Int,
        maxRetries: Int,
        cachePolicy: ContentRetriever.CachePolicy,
        appConfig: ApplicationConfiguration,
        onComplete: (Boolean) -> Unit
    ) {
        val parameters = SearchParameters(
            contentTypes = getDefaultContentTypes(),
            tagIds = listOf(topic.id),
            resultsPerPage = maxContent,
            siteCodes = CollectionUtils.listOf(getDefaultSiteCode()),
            dateRangeParameter = "30d",
        )
        val topicRequest = loadAssetSearch(
            isProduction = ApiEnvironmentManager.isProduction(appContext),
            originSiteCode = getDefaultSiteCode(),
            templateName = searchTemplate ?: "",
            parameters = parameters,
            cachePolicy = cachePolicy,
            contentRetrievalListener = YourTopicsContentRetrievalListener(
                followedTopics = listOf(topic),
                numFollowTopicResultsToDisplay = appConfig.numFollowTopicResultsToDisplay,
                additionalTopicsContentConfig = appConfig.additionalTopicsContentConfig,
                maxContent = maxContent,
                success = { contents, _ ->
                    val candidates = filterCandidates(contents)
                    if (candidates.isNotEmpty()) {
                        // Only a non-empty filtered list is cached; an empty one counts as a
                        // failure and is retried.
                        topicsCacheRepository.saveOrUpdateTopicContent(topic.id, candidates)
                        onComplete(true)
                    } else {
                        scheduleRetryOrComplete(attempt, maxRetries, onComplete) {
                            loadTopicWithRetry(topic, attempt + 1, maxRetries, cachePolicy, appConfig, onComplete)
                        }
                    }
                },
                error = {
                    scheduleRetryOrComplete(attempt, maxRetries, onComplete) {
                        loadTopicWithRetry(topic, attempt + 1, maxRetries, cachePolicy, appConfig, onComplete)
                    }
                },
                appContext = appContext,
                lifecycleScope = lifecycleOwner?.lifecycleScope,
                backgroundDispatcher = backgroundDispatcher,
                mainDispatcher = mainDispatcher
            )
        )
        // Kept so cancelContentRequests can stop every topic's request.
        contentRequests.add(topicRequest)
    }

    /**
     * Example with maxRetries 2: attempts 0 and 1 schedule a retry, and attempt 2 reports false.
     * The retry is launched on mainDispatcher in the lifecycle scope, so a null lifecycleOwner
     * starts no retry.
     */
    private fun scheduleRetryOrComplete(
        attempt: Int,
        maxRetries: Int,
        onComplete: (Boolean) -> Unit,
        retryAction: () -> Unit
    ) {
        if (attempt < maxRetries) {
            lifecycleOwner?.let { owner ->
                owner.lifecycleScope.launch(mainDispatcher) {
                    retryAction()
                }
            }
            return
        }
        onComplete(false)
    }

    /**
     * Loads every available topic into the cache, then shows the mix once all of them have
     * finished.
     */
    private fun loadAllTopicsContent(
        cachePolicy: ContentRetriever.CachePolicy,
        appConfig: ApplicationConfiguration
    ) {
        val availableTopicsToDisplay = getAvailableFollowedTopics(appContext)
        if (availableTopicsToDisplay.isEmpty()) {
            showTopicsEmptyState()
            return
        }
        // Counts down on each topic's completion, whether it succeeded or not. Example: with three
        // topics finishing in any order, the third callback reaches 0 and builds the mix from
        // whatever was cached.
        var pendingTopics = availableTopicsToDisplay.size
        availableTopicsToDisplay.forEach { topic ->
            loadTopicWithRetry(topic, 0, 2, cachePolicy, appConfig) { _ ->
                pendingTopics--
                if (pendingTopics == 0) {
                    handleAllTopicsContentLoaded(availableTopicsToDisplay)
                }
            }
        }
    }

    /**
     * Topic and trending modules drop articles older than a cutoff of now minus 30 days. Other
     * modules pass a null cutoff to isOldContent.
     */
    private fun filterCandidates(data: Array<Content>): List<Content> {
        val calendar = if (!isYourTopicsAny() && !isTopics()) {
            null
        } else {
            // Cutoff date for topic modules
            Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -30) }
        }
        return data.filter { !isOldContent(it, calendar) }
    }

    /**
     * Builds the all-topics view from the cache after the per-topic loads. getMixedContent leaves
     * out topics that got nothing.
     */
    private fun handleAllTopicsContentLoaded(topics: List<FollowedTopic>) {
        val mixedContent = getMixedContent(topics)
        setContent(
            mixedContent.take(maxTopicsItemsToDisplay).toTypedArray(),
            includesAdditionalContent = false,
            topicId = null,
            allTabTopicIds = topics.map { it.id }
        )
    }

    /**
     * Refreshes the availability of topics for tab display by checking which topics
     * have content available.
     * Updates the tabs UI to show only available topics in the tabs list.
     *
     * @param shouldLoadContent If true and topics are available, loads content after refresh
     */
    private fun refreshYourTopicsTabsAvailability(shouldLoadContent: Boolean) {
        // Refresh the topics list
        val allFollowedTopics = getAvailableFollowedTopics(appContext)
        // Update our reference to followed topics
        followedTopics = allFollowedTopics

        // If there are no topics, show message and stop
        if (allFollowedTopics.isEmpty()) {
            updateTabsVisibility(emptyList())
            showTopicsEmptyState()
            return
        }

        // Check how many topics have content available for display
        refreshTopicsAvailability(allFollowedTopics) { availableTopicsToDisplay ->
            val selectionChanged = handleAutoSelection(availableTopicsToDisplay)

            // After a selection change the held articles belong to the old tab, so they are
            // cleared.
            if (selectionChanged) {
                resetContentState()
            }

            updateTabsVisibility(availableTopicsToDisplay)

            if (availableTopicsToDisplay.isEmpty()) {
                showTopicsEmptyState()
                return@refreshTopicsAvailability
            }

            // A selection change loads even when shouldLoadContent is false, since the cleared
            // content must be replaced.
            if (shouldLoadContent || selectionChanged) {
                callAsyncData()
            }
        }
    }

    /**
     * Refreshes the availability for broken-out topics.
     * These configs show only the currently selected topic,
     * so only the selected topic availability is validated.
     */
    private fun refreshBrokenOutTopicsAvailability(shouldLoadContent: Boolean) {
        // A broken-out module with no selection has nothing to show and collapses.
        val selectedTopic = config.selectedTopic ?: run {
            clearTopicsContentAndHide()
            return
        }

        refreshTopicsAvailability(listOf(selectedTopic)) { availableTopicsToDisplay ->
            if (availableTopicsToDisplay.isEmpty()) {
                clearTopicsContentAndHide()
            } else {
                if (shouldLoadContent) {
                    callAsyncData()
                } else {
                    updateViewContents()
                }
            }
        }
    }

    /**
     * Checks each topic with its own one-result search and hands onComplete the topics that
     * returned anything, in request order. The callback runs once, after the last reply, whether
     * that reply is a success or an error.
     */
    private fun refreshTopicsAvailability(
        topicsToCheck: List<FollowedTopic>,
        onComplete: (List<FollowedTopic>) -> Unit
    ) {
        // Outstanding probes from an earlier call are cancelled and forgotten before the new set
        // starts.
        if (prefilterInProgress) {
            cancelTopicsPrefilterRequests()
        }

        val topicsWithContent = mutableMapOf<String, Boolean>()
        // An empty list completes at once with no topics.
        if (topicsToCheck.isEmpty()) {
            completeTopicsAvailabilityRefresh(topicsToCheck, topicsWithContent, onComplete)
            return
        }

        prefilterInProgress = true
        var pendingRequests = topicsToCheck.size
        // Falls back to the tag-id template when none is set yet.
        val template = searchTemplate ?: "asset_by_tag_id"

        // Check each topic individually to see if it has content available
        topicsToCheck.forEach { topic ->
            val prefilterParameters = SearchParameters(
                contentTypes = getDefaultContentTypes(),
                tagIds = listOf(topic.id), // ONLY this specific topic
                resultsPerPage = 1, // Just 1 article to minimize data transfer
                siteCodes = CollectionUtils.listOf(getDefaultSiteCode()),
                dateRangeParameter = "30d",
            )
            // With maxContent 1, the listener treats an empty reply as short and looks up
            // additional topics content. If that finds articles, the topic counts as available.
            val prefilterRequest = loadAssetSearch(
                isProduction = ApiEnvironmentManager.isProduction(appContext),
                originSiteCode = getDefaultSiteCode(),
                templateName = template,
                parameters = prefilterParameters,
                cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
                contentRetrievalListener = YourTopicsContentRetrievalListener(
                    followedTopics = listOf(topic),
                    numFollowTopicResultsToDisplay = ApplicationConfiguration.getAppConfig(appContext).numFollowTopicResultsToDisplay,
                    additionalTopicsContentConfig = ApplicationConfiguration.getAppConfig(appContext).additionalTopicsContentConfig,
                    maxContent = 1, // Just checking if there's content
                    success = { content, _ ->
                        topicsWithContent[topic.id] = content.isNotEmpty()
                        pendingRequests--
                        if (pendingRequests == 0) {
                            completeTopicsAvailabilityRefresh(
                                requestedTopics = topicsToCheck,
                                hasRecentContentByTopicId = topicsWithContent,
                                onComplete = onComplete
                            )
                        }
                    },
                    error = {
                        topicsWithContent[topic.id] = false
                        pendingRequests--
                        if (pendingRequests == 0) {
                            completeTopicsAvailabilityRefresh(
                                requestedTopics = topicsToCheck,
                                hasRecentContentByTopicId = topicsWithContent,
                                onComplete = onComplete
                            )
                        }
                    },
                    appContext = appContext,
                    lifecycleScope = lifecycleOwner?.lifecycleScope,
                    backgroundDispatcher = backgroundDispatcher,
                    mainDispatcher = mainDispatcher
                )
            )
            prefilterRequests.add(prefilterRequest)
        }
    }

    /**
     * Turns the reply map into the list of topics to display. A topic without an entry counts as
     * having no content. Only the tab module stores availability per topic under its section key.
     */
    private fun completeTopicsAvailabilityRefresh(
        requestedTopics: List<FollowedTopic>,
        hasRecentContentByTopicId: Map<String, Boolean>,
        onComplete: (List<FollowedTopic>) -> Unit
    ) {
        prefilterInProgress = false
        prefilterRequests.clear()

        val topicsWithContentToDisplay = mutableListOf<FollowedTopic>()
        requestedTopics.forEach { topic ->
            val hasRecentContent = hasRecentContentByTopicId[topic.id] == true
            if (isYourTopics()) {
                if (hasRecentContent) {
                    topicsCacheRepository.markTopicAsAvailable(topicsSectionKey(), topic.id)
                } else {
                    topicsCacheRepository.markTopicAsUnavailable(topicsSectionKey(), topic.id)
                }
            }
            if (hasRecentContent) {
                topicsWithContentToDisplay.add(topic)
            }
        }

        onComplete(topicsWithContentToDisplay)
    }

    /**
     * Single sink for replies. It drops replies for an outdated tab, picks which articles to keep,
     * fills contents and itemTypes up to maxContent, and adds trailing item types. It then shows
     * the view or the matching empty state. Callers pass topicId or allTabTopicIds to say which
     * tab a reply belongs to.
     */
    fun setContent(
        data: Array<Content>,
        includesAdditionalContent: Boolean = false,
        topicId: String? = null,
        allTabTopicIds: List<String>? = null
    ) {
        // Ignore responses that no longer match the selected tab
        if (isYourTopicsAny() && (topicId != null || allTabTopicIds != null)) {
            val currentSelectedTopicId = config.selectedTopic?.id
            val isSingleTopicCallback = topicId != null
            // Examples: with t1 selected, an all-tab reply (no topicId) or a t2 reply is dropped.
            // With no selection, any single-topic reply is dropped. Replies that carry neither
            // argument skip these checks.
            if (currentSelectedTopicId != null && topicId == null) {
                return
            }
            if (currentSelectedTopicId != null && topicId != currentSelectedTopicId) {
                return
            }
            if (currentSelectedTopicId == null && isSingleTopicCallback) {
                return
            }
        }
        // Reset only after the check, so a dropped reply leaves request set.
        request = null

        val notExistContents: MutableList<Content> = when {
            isYourTopics() -> {
                val unfilteredArticles = data.toList()
                // The tab module keeps all articles on the all-topics tab. On a single tab it
                // keeps only unread ones, and only when they alone reach maxContent. Example:
                // maxContent 10 with 12 articles, 4 of them viewed, leaves 8 unread, so all 12 are
                // kept.
                if (config.selectedTopic == null) unfilteredArticles.toMutableList()
                else {
                    val unread = unfilteredArticles.filter { !RealmDb.isViewed(it.id) }
                    if (unread.size >= maxContent) unread.toMutableList() else unfilteredArticles.toMutableList()
                }
            }

            isBrokenOutTopics() || isTopics() ->
                data.toMutableList() // Trending Tags articles are not filtered

            else -> mutableListOf()
        }

        contents.clear()
        itemTypes.clear()

        val isYourTopicsContext = isYourTopicsAny() || isTopics()
        // Popular modules add every article in data to the candidates. Other modules outside the
        // topic kinds reach here with an empty list and also take all of data. Topic modules keep
        // only the list chosen above.
        if (isPopularContent() || (!isYourTopicsContext && notExistContents.isEmpty())) {
            notExistContents.addAll(data)
        }

        for (content in notExistContents) {
            contents.add(content)
            // The first matching module kind sets the item type for each article.
            when {
                isPopularContent() && contentType == Content.ContentType.TEXT -> {
                    itemTypes.add(5)
                }

                isEditorsPicks() -> {
                    itemTypes.add(9)
                }

                isLocalNewsHomePage() -> {
                    itemTypes.add(6)
                }

                isLocalNewsForYou() -> {
                    itemTypes.add(7)
                }

                isYourTopicsAny() -> {
                    itemTypes.add(12)
                }

                isPopularContent() -> {
                    itemTypes.add(17)
                }

                isRecommendedForYou() -> {
                    itemTypes.add(18)
                }

                isSavedArticles() -> {
                    itemTypes.add(21)
                }

                else -> {
                    itemTypes.add(0)
                }
            }

            // Local news stops at the config count; every module stops at maxContent.
            if (isLocalNews() && contents.size == config.count) {
                break
            }

            if (contents.size == maxContent) {
                break
            }
        }

        // Validates contents once for all conditional additions
        if (contents.isNotEmpty()) {
            // At most one of these extras is added, by the first condition that holds.
            when {
                config.selectedTopic != null && !isYourTopicsAny() -> {
                    itemTypes.add(1) // Description topic
                }

                searchTemplate == "asset_recent_by_site" -> {
                    itemTypes.add(2) // Description Local News
                }

                isPopularContent() -> {
                    outgoingExcludeIds[contentType] = contents.map { it.id }.toSet()
                    if (!isTrending()) itemTypes.add(11)
                }
            }

            // Add "View All" button for Your Topics and configs with viewAllEnabled
            if (isYourTopicsAny() || config.viewAllEnabled) {
                // Followed-topic modules and configs with viewAllEnabled end with item type 11.
                itemTypes.add(11)
            }

            // Shuffling needs a selected topic and is skipped for numbered cards, for replies
            // padded with additional content and for saved articles.
            val shouldShuffle = !config.numberedCards && !includesAdditionalContent && !isSavedArticles()
                && config.selectedTopic != null
            if (shouldShuffle) {
                contents.shuffle()
            }

            updateViewContents()
            fadeInLocalItems()
            hideEmptyView()
            return // Exit here if we have content
        }

        // No content - handle appropriately
        contents.clear()

        // An empty result collapses broken-out modules, shows the topics empty state for the tab
        // module and shows the empty view for all other modules.
        if (isBrokenOutTopics()) {
            // Hide the module (height = 0dp)
            hideLayout()
        } else if (isYourTopics()) {
            // For Your Topics, show appropriate message
            showTopicsEmptyState()
        } else {
            // For other configurations, show empty view
            showEmptyView()
        }
    }

    /**
     * Reserves one item type 10 per trending topic plus a trailing 11 before the replies arrive.
     * With no topics the module collapses.
     */
    private fun setTrendingTopics() {
        if (this.trendingTopics.isNotEmpty()) {
            trendingTopics.forEach { _ ->
                itemTypes.add(10)
            }
            itemTypes.add(11)
            showSkeleton()
        } else {
            hideLayout()
        }
    }

    /**
     * Called once per trending reply. The list is shown only when every topic has answered and
     * each one returned an article. If any reply was empty, the module collapses when the last
     * reply lands. Example: 3 topics with one empty reply end with 2 entries for 3 topics and the
     * counter at 0, so hideLayout runs.
     */
    private fun setTrendingTopicsContent(content: Content?, position: Int, topic: SuggestedTopic) {
        trendingTopicsResponsesCounter --

        if (content != null) {
            this.trendingTopicsContent.add(TrendingTopicContent(position, topic, content))
        }

        if (hasContentTrendingTopics()) {
            this.trendingTopicsContent.sortBy { it.position }

            // Refresh the view with the first article of each trending topic
            updateViewContents()
        } else if (trendingTopicsResponsesCounter == 0) {
            hideLayout()
        }
    }

    /**
     * A failed topic still counts as an answer, and the module collapses when the last answer is
     * an error.
     */
    private fun setTrendingTopicsContentError() {
        trendingTopicsResponsesCounter --

        if (trendingTopicsResponsesCounter == 0) {
            hideLayout()
        }
    }

    /**
     * Resets the collected entries and sets the counter to the topic count, then fires one
     * uncached request per topic. position records each topic's index so replies arriving in any
     * order can be sorted back.
     */
    private fun retrieveTrendingTopicsArticles() {
        this.trendingTopicsContent.clear()
        trendingTopicsResponsesCounter = this.trendingTopics.size

        var position = 0
        this.trendingTopics.forEach { item ->
            loadSuggestedTopicContent(
                appContext,
                item,
                ContentRetriever.CachePolicy.UNCACHED,
                TrendingContentRetrievalListener(this, position, item)
            )
            position += 1
        }
    }

    /**
     * Premium search: text only, config.count results, a 2d range, excluding excludeIds. The
     * listener gets the exclusion count and maxContent to decide whether the returned ids join the
     * exclusions.
     */
    private fun retrievePremiumContent() {
        loadAssetSearch(
            isProduction = ApiEnvironmentManager.isProduction(appContext),
            originSiteCode = getDefaultSiteCode(),
            templateName = "asset_by_ssts",
            parameters = SearchParameters(
                contentTypes = listOf(Content.ContentType.TEXT.canonicalName),
                resultsPerPage = config.count,
                siteCodes = listOf(determineSiteCode(getDefaultSiteCode())),
                taxonomyIds = listOf("premium"),
                dateRangeParameter = "2d",
                excludedAssets = excludeIds?.toList()
            ),
            cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
            contentRetrievalListener = PremiumContentListener(this, excludeIds?.size ?: 0, maxContent)
        )
    }

    /**
     * Requests the saved ids in reverse of their stored order, capped at config.count, or none
     * when the count is null.
     */
    private fun retrieveSavedArticlesContent() {
        loadContentsList(
            ApiEnvironmentManager.isProduction(appContext),
            SavedContent.getSavedArticles().savedArticlesIds.toList().asReversed().take(config.count ?: 0),
            listener = SavedArticlesContentListener(this@PersonalizeModule)
        )
    }

    /**
     * Stores the premium articles in a new shuffled list, extends excludeIds, and runs setView
     * again on the attached view so it redraws with them.
     */
    private fun setPremiumContent(contentPremium: Array<Content>, fmExcludeIds: Set<String>) {
        this.contentsPremium.clear()
        this.contentsPremium.addAll(contentPremium)
        this.contentsPremium = contentPremium.toMutableList()
        this.contentsPremium.shuffle()

        excludeIds?.addAll(fmExcludeIds.toMutableSet())

        sectionCollapsibleView?.let {
            setView(it, sectionNewsListClickListener, onTopicFollowListener)
        }
    }

    /**
     * True only for trending modules, once all replies are in and each topic produced an entry.
     */
    protected fun hasContentTrendingTopics(): Boolean =
        isTopics() && trendingTopicsResponsesCounter == 0 && trendingTopics.size == trendingTopicsContent.size

    /**
     * Shows the view when there are articles, complete trending entries, premium articles, item
     * type 13 or 19 on a followed-topic module, or a module kind shown without articles. Otherwise
     * it collapses the view, unless the shimmer is still on and no async load has started.
     */
    private fun updateViewContents() {
        sectionCollapsibleView?.let { view ->
            val shouldShowContent = contents.isNotEmpty() ||
                hasContentTrendingTopics() ||
                isYourTopics() ||
                (isYourTopicsAny() && itemTypes.contains(13)) ||
                (isYourTopicsAny() && itemTypes.contains(19)) ||
                contentsPremium.isNotEmpty() ||
                isSuggestedTopics() ||
                isHoroscopes() ||
                isWeather() ||
                isLocalNews()

            if (shouldShowContent) {
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                showContents(view)
            } else {
                // Keep the shimmer while the contents have not been retrieved from the server yet
                // but not if we already tried to load async data
                if (!shimmer || sectionWithAsyncDataCalled) {
                    hideLayout()
                }
            }
        }
    }

    /**
     * Open so subclasses can change how contents reach the view. Trending entries are passed only
     * once complete, and the topics cache only to the tab module.
     */
    protected open fun showContents(sectionCollapsibleView: SectionCollapsibleView) {
        sectionCollapsibleView.modulesTracked = this.modulesTracked
        val items = if (hasContentTrendingTopics()) trendingTopicsContent else listOf()
        sectionCollapsibleView.showContents(
            contents = contents,
            itemTypes = itemTypes,
            topic = config.selectedTopic,
            trendingTopicsContent = items,
            onTopicFollowListener = onTopicFollowListener,
            newsListClickListener = sectionNewsListClickListener,
            synchronizationProcessListener = synchronizationProcessListener,
            topicsCacheRepository = if (isYourTopics()) topicsCacheRepository else null
        )
    }

    /**
     * Synced modules get one item type for their kind. Suggested topics use 14 once buckets are
     * synced and 20 before that.
     */
    private fun setupContentForSectionsSyncedData() {
        itemTypes.clear()
        when {
            isSuggestedTopics() -> {
                if (synchronizationProcessListener?.isBucketsSynced == true) {
                    itemTypes.add(14)
                } else {
                    itemTypes.add(20)
                }
            }

            isHoroscopes() -> {
                itemTypes.add(15)
            }

            isWeather() -> {
                itemTypes.add(16)
            }
        }
    }

    /**
     * Collapses the module to zero height and turns the shimmer off, telling the host through
     * updateShimmer. setData must have run first.
     */
    private fun hideLayout() {
        shimmer = false
        updateShimmer(shimmer)
        sectionCollapsibleView?.let {
            it.layoutParams.height = 0
            it.requestLayout()
        }
    }

    private fun fadeInLocalItems() {
        sectionCollapsibleView?.visibility = View.VISIBLE
    }

    /**
     * Local news adds item type 8 and shows the view, rather than calling the view's
     * showEmptyView.
     */
    private fun showEmptyView() {
        if (isLocalNews()) {
            itemTypes.add(8)
            updateViewContents()
            fadeInLocalItems()
            hideEmptyView()
        } else if (isYourTopics()) {
            // For Your Topics, invoke the specific empty state
            showTopicsEmptyState()
        } else {
            sectionCollapsibleView?.showEmptyView()
        }
    }

    private fun hideEmptyView() {
        sectionCollapsibleView?.hideEmptyView()
    }

    /**
     * Failure handler shared by the listeners. Articles already held stay on screen; only an empty
     * module collapses or shows its empty state.
     */
    internal fun onError() {
        request = null
        if (contents.isEmpty()) {
            if (isBrokenOutTopics()) {
                // Hide the module
                hideLayout()
            } else if (isYourTopics()) {
                // For Your Topics, it always shows the topics empty state
                showTopicsEmptyState()
            } else {
                showEmptyView()
            }
        }
    }

    fun onModuleImpression(modulesTracked: Set<String>) {
        sectionCollapsibleView?.onModuleImpression(modulesTracked)
    }

    /**
     * The listener classes hold the module weakly, so a reply that arrives after the module has
     * been collected is dropped. Null entries in saved replies are removed before setContent, and
     * a failure collapses the module.
     */
    private class SavedArticlesContentListener(module: PersonalizeModule) :
        ContentRetrievalListener<List<Content?>> {
        var ref: WeakReference<PersonalizeModule> = WeakReference(module)

        override fun onResponse(data: List<Content?>) {
            val module = ref.get()
            module?.setContent(data.filterNotNull().toTypedArray())
        }

        override fun onError(e: Exception) {
            val module = ref.get()
            module?.hideLayout()
        }
    }

    /**
     * Returned ids join the exclusions only while fewer than maxContent ids were excluded when the
     * request began. Example: 3 excluded with maxContent 10 adds the ids, while 10 excluded adds
     * none. An empty reply or an error collapses the module.
     */
    private class PremiumContentListener(module: PersonalizeModule, val excludeIdsSize: Int, val maxContent: Int) :
        ContentRetrievalListener<Array<Content?>> {
        var ref: WeakReference<PersonalizeModule> = WeakReference(module)

        override fun onResponse(result: Array<Content?>) {
            val data = result.filterNotNull().toTypedArray()
            val module = ref.get()
            val contentPremiumSize = data.size
            if (contentPremiumSize != 0) {
                val fmExcludeIds: Set<String> = if (excludeIdsSize < maxContent) {
                    data.map { it.id }.toSet()
                } else {
                    setOf()
                }
                module?.setPremiumContent(data, fmExcludeIds)
            } else {
                module?.hideLayout()
            }
        }

        override fun onError(e: Exception) {
            val module = ref.get()
            module?.hideLayout()
        }
    }

    /**
     * Keeps only the first article of each topic's reply, or null when the reply was empty.
     */
    private class TrendingContentRetrievalListener(
        module: PersonalizeModule,
        val position: Int,
        val topic: SuggestedTopic
    ) :
        ContentRetrievalListener<Array<Content>> {
        private val ref = WeakReference(module)

        override fun onResponse(data: Array<Content>) {
            val content = if (data.isEmpty()) null else data[0]
            val module = ref.get()
            module?.setTrendingTopicsContent(content, position, topic)
        }

        override fun onError(e: Exception) {
            val module = ref.get()
            module?.setTrendingTopicsContentError()
        }
    }

    /**
     * Filters the module content by topic; a null topic selects all topics.
     */
    interface TopicsModuleInterface {
        fun filter(filter: FollowedTopic?)
    }

    /**
     * Search replies go to setContent with null entries removed; errors go to onError.
     */
    private class PersonalizeContentRetrievalListener(module: PersonalizeModule) :
        ContentRetrievalListener<Array<Content?>> {
        private val ref = WeakReference(module)

        override fun onError(e: Exception) {
            val module = ref.get()
            module?.onError()
        }

        override fun onResponse(result: Array<Content?>) {
            val data = result.filterNotNull().toTypedArray()
            val module = ref.get()
            module?.setContent(data)
        }
    }

    private class PersonalizeContentListRetrievalListener(module: PersonalizeModule) :
        ContentRetrievalListener<List<Content>> {
        private val ref = WeakReference(module)

        override fun onError(e: Exception) {
            val module = ref.get()
            module?.onError()
        }

        override fun onResponse(data: List<Content>) {
            val module = ref.get()
            module?.setContent(data.toTypedArray())
        }
    }

    private class PersonalizeContentFeedRetrievalListener(val module: PersonalizeModule) :
        ContentRetrievalListener<ContentFeed> {
        private val ref = WeakReference(module)

        override fun onError(e: Exception) {
            val module = ref.get()
            module?.onError()
        }

        override fun onResponse(data: ContentFeed) {
            val module = ref.get()
            module?.setContent(data.contents.toTypedArray())
        }
    }

    /**
     * Search listener for topic loads. A reply shorter than maxContent is padded with additional
     * topics content loaded on the background dispatcher and sorted newest first by publishDate.
     * success gets true only when padding was found. A null lifecycleScope skips the padding
     * launch.
     */
    private class YourTopicsContentRetrievalListener(
        private val followedTopics: List<FollowedTopic>,
        private val numFollowTopicResultsToDisplay: Int,
        private val additionalTopicsContentConfig: AdditionalTopicsContentConfig,
        private val maxContent: Int,
        val success: (content: Array<Content>, isFallback: Boolean) -> Unit,
        private val error: () -> Unit,
        private val appContext: Context,
        private val lifecycleScope: CoroutineScope?,
        private val backgroundDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher
    ) : ContentRetrievalListener<Array<Content?>> {

        override fun onResponse(result: Array<Content?>) {
            val data = result.filterNotNull().toTypedArray()
            // Example: maxContent 10 with 6 results asks for numFollowTopicResultsToDisplay minus
            // 6 extra articles.
            if (data.size < maxContent) {
                // Not enough results: complete them with additional topics content
                lifecycleScope?.launch(backgroundDispatcher) {
                    val additionalTopicsContent = loadAdditionalTopicsContent(
                        appContext = appContext,
                        followedTopics = followedTopics,
                        topicsContentCount = numFollowTopicResultsToDisplay - data.size,
                        cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
                        additionalTopicsContentConfig = additionalTopicsContentConfig,
                        dateRangeParameter = "30d"
                    )
                    if (additionalTopicsContent.isNotEmpty()) {
                        val newArticles = (data.toList() + additionalTopicsContent).sortedByDescending {
                            it.publishDate
                        }
                        withContext(mainDispatcher) {
                            success(newArticles.toTypedArray(), true)
                        }
                    } else {
                        withContext(mainDispatcher) {
                            success(data, false)
                        }
                    }
                }
            } else {
                // A full reply is delivered on the calling thread, without padding.
                success(data, false)
            }
        }

        override fun onError(e: Exception) {
            error()
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            config: PersonalizeModuleConfig,
            feedContentIds: Set<String>,
            @Assisted("refresh") refresh: Boolean,
            @Assisted("shimmer") shimmer: Boolean,
            @Assisted("navModuleName") navModuleName: String,
            @Assisted("cst") cst: String?,
            @Assisted("isAdaptive") isAdaptive: Boolean = false
        ): PersonalizeModule
    }
}
