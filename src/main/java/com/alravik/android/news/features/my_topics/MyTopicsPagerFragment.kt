/*
 * Shows a list of articles for the user's followed topics, or for a featured-topics page, and
 * switches it between loading, list, empty and error states. When the view is created it binds the
 * views and registers itself with the presenter, which also receives pull-to-refresh. It then
 * reuses content cached in static fields on ActivityNavigation or asks the presenter to fetch.
 * Content goes through setTopicsContent, which writes it back to that cache, and then
 * setTopicsData asks the view model for more. The view model's LiveData, observed in
 * onViewCreated, then builds a new TopicsContentAdapter or shows the empty view. Arguments read in
 * onCreate pick the page variant and whether onStart forces a fetch or shows a temporary New
 * Stories button.
 */
package com.alravik.android.news.features.my_topics

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alravik.android.common.ui.view.UnderlineTagTextView
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.configuration.impl.FeaturedTopicsConfig
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.simple_news.SimpleNewsListFragment
import com.alravik.android.news.features.base.tool_tip.SimpleTooltip
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyTopicsPagerFragment : Hilt_MyTopicsPagerFragment() {

    /**
     * Read from the arguments in onCreate and used once in onStart, which clears it after starting
     * a fetch.
     */
    var forceRefresh = false
    /**
     * Cleared in onStart, in refreshContent and when onResume finds changed topics, so each time
     * it is set it leads to at most one New Stories button.
     */
    var newContentAvailable = false
    /**
     * Chooses which ActivityNavigation cache field is read and written, and which empty-state text
     * and link showEmptyView uses.
     */
    var isFeaturedTopicsPage = false

    /**
     * Non-null exactly while the inflated button is attached to outerFrame. The show and hide
     * methods check it so the button is never added twice and removal stops after the first call.
     */
    private var newStoriesButton: View? = null
    private val newsListClickListener: TopicArticlesClickListener = TopicArticlesClickListener()
    /**
     * Anchor for the manage-topics tooltip; showManageTopicsToolTip shows nothing while this is
     * null.
     */
    private var manageItemView: View? = null

    lateinit var outerFrame: LinearLayout
    /**
     * Set in onCreate to the first entry of the app's featured topics configs, or to a default
     * instance when that list is null or empty. Supplies the featured page's empty message, link
     * title and tag.
     */
    @JvmField var featuredTopicsConfig: FeaturedTopicsConfig? = null

    lateinit var config: FeaturedTopicsConfig
    lateinit var progressBar: ProgressBar
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var emptyView: LinearLayout
    lateinit var errorView: LinearLayout
    lateinit var errorDescription: TextView
    lateinit var suggestedLinkLayout: LinearLayout
    lateinit var suggestedLink: UnderlineTagTextView
    lateinit var retry: Button
    lateinit var emptyImage: ImageView
    lateinit var emptyDescription: TextView

    private val viewModel: MyTopicsPagerFragmentViewModel by viewModels()

    private var tooltip: SimpleTooltip? = null

    private var frontAdapter: TopicsContentAdapter? = null

    @Inject
    public lateinit var configurationRepository: IConfigurationRepository

    override val analyticsFrontName: String = "mytopics"

    /**
     * The list on display, also passed to the view model by setTopicsData; showEmptyView resets it
     * to an empty list.
     */
    private var topicsContent: List<Content> = ArrayList()

    /**
     * Milliseconds before the New Stories button removes itself, so 12 seconds.
     */
    private val NEW_STORIES_DISMISS_TIME = 12000

    /**
     * Compared with the per-callback scroll delta dy, which is negative when the list scrolls
     * toward its top.
     */
    private val REVERSE_SCROLL_SLOP = -30

    /**
     * Fetches topics. createView registers this fragment with it through setView, and
     * onDestroyView cancels its pending request.
     */
    internal var presenter: MyTopicsPresenter = MyTopicsPresenter()

    override fun findRecyclerView(view: View): RecyclerView {
        return view.findViewById(R.id.topics_rv)
    }

    override fun getNewsListClickListener(): TopicArticlesClickListener = newsListClickListener

    override fun getFrontAdapter(): TopicsContentAdapter? {
        return frontAdapter
    }

    public fun setFrontAdapter(frontAdapter: TopicsContentAdapter?) {
        this.frontAdapter = frontAdapter
    }

    /**
     * Inflates my_topics_view without attaching it to the container, then binds it through
     * createView.
     */
    override fun createNewView(inflater: LayoutInflater, container: ViewGroup?): View {
        val mainView = inflater.inflate(R.layout.my_topics_view, container, false)
        createView(mainView)
        return mainView
    }

    /**
     * Rebinds an already inflated view, so the lateinit fields and listeners refer to it and not
     * to an earlier view.
     */
    override fun instantiateFromOldView(mainView: View) {
        createView(mainView)
    }

    /**
     * Must run before any show method, since those methods touch the lateinit views bound here.
     */
    fun createView(mainView: View) {
        recyclerView = mainView.findViewById(R.id.topics_rv)
        outerFrame = mainView.findViewById(R.id.my_topics_front)
        recyclerView = mainView.findViewById(R.id.topics_rv)
        progressBar = mainView.findViewById(R.id.progress_bar)
        swipeRefreshLayout = mainView.findViewById(R.id.swipe_container)
        emptyView = mainView.findViewById(R.id.empty_view)
        errorView = mainView.findViewById(R.id.error_view)
        errorDescription = mainView.findViewById(R.id.error_description)
        suggestedLink = mainView.findViewById(R.id.suggested_link)
        suggestedLinkLayout = mainView.findViewById(R.id.suggested_link_layout)
        retry = mainView.findViewById(R.id.retry)
        emptyImage = mainView.findViewById(R.id.empty_image)
        emptyDescription = mainView.findViewById(R.id.description)

        if (recyclerView != null) {
            recyclerView?.setLayoutManager(layoutManager)
        }

        if (recyclerView != null){
            // For example, a scroll callback with dy = -45 is below -30 and removes the button,
            // but dy = -10 leaves it.
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Hide the New Stories button once the user scrolls back up past the slop.
                    if (dy < REVERSE_SCROLL_SLOP) {
                        hideNewStoriesButton()
                    }
                }
            })
        }

        suggestedLink.setOnClickListener {
            val context = context
            context?.startActivity(ActivitySuggestedTopics.getLaunchIntent(context))
        }

        // Retry makes the same presenter call as the initial fetch below.
        retry.setOnClickListener { presenter.updateTopics(false, true) }

        // The presenter itself is the refresh listener, so a pull-to-refresh goes straight to it.
        swipeRefreshLayout.setOnRefreshListener(presenter)

        presenter.setView(this)
        // The cache lives in static fields, so a recreated view shows the last loaded list at once
        // and fetches only when that list is empty.
        topicsContent = if ((isFeaturedTopicsPage)) ActivityNavigation.featuredTopicsContent else ActivityNavigation.topicsContentList
        if (topicsContent.isNotEmpty()) {
            setTopicsContent(topicsContent)
            setTopicsData()
        } else {
            // We have nothing cached so let's get the latest
            presenter.updateTopics(false, true)
        }
    }

    companion object {
        /**
         * onCreate reads these three flags back under the same keys.
         */
        @JvmStatic
        fun newInstance(isFeaturedTopicsPage: Boolean, refresh: Boolean, newContent: Boolean): MyTopicsPagerFragment {
            return MyTopicsPagerFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean("FORCE_REFRESH", refresh)
                    putBoolean("NEW_TOPIC_CONTENT", newContent)
                    putBoolean("IS_FEATURED_TOPICS_PAGE", isFeaturedTopicsPage)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val appConfig = ApplicationConfiguration.getAppConfig(context)
        val featuredTopicsConfigs = appConfig.suggestedTopicsConfig?.featuredTopicsConfigs

        // If the configs list is null or empty, the page falls back to a newly built
        // FeaturedTopicsConfig.
        if (featuredTopicsConfigs!= null && featuredTopicsConfigs.isNotEmpty()) {
            featuredTopicsConfig = ApplicationConfiguration.getAppConfig(context).suggestedTopicsConfig!!.featuredTopicsConfigs[0]
        }else{
            featuredTopicsConfig = FeaturedTopicsConfig()
        }

        // The flags are read before super.onCreate. With no arguments they keep their current
        // values, false by default.
        val args = arguments
        if (args != null) {
            forceRefresh = args.getBoolean("FORCE_REFRESH")
            newContentAvailable = args.getBoolean("NEW_TOPIC_CONTENT")
            isFeaturedTopicsPage = args.getBoolean("IS_FEATURED_TOPICS_PAGE")
        }

        super.onCreate(savedInstanceState)
        // Turns on the options menu, which onResume invalidates so it is rebuilt.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainView = inflater.inflate(R.layout.my_topics_view, container, false)
        createView(mainView)

        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is bound to the view lifecycle, so it stops with the view. A non-empty
        // result replaces the cache and builds the adapter; an empty result shows the empty view.
        viewModel.contentLiveData.observe(viewLifecycleOwner, Observer { topicsContent ->
            if (topicsContent.isNotEmpty()) {
                setTopicsContent(topicsContent)
                setTopicsData(topicsContent)
            } else {
                showEmptyView()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // forceRefresh takes priority: if both flags are true, the page fetches and shows no
        // button. Both flags are cleared so a later restart does not repeat the action.
        if (forceRefresh) {
            presenter.updateTopics(false, true)
            forceRefresh = false
            newContentAvailable = false
        } else if (newContentAvailable) {
            showNewStoriesButton()
            newContentAvailable = false
        }
    }


    override fun onResume() {
        super.onResume()
        activity?.invalidateOptionsMenu()

        // Holds the serialized followed topics saved in onPause. While it is null nothing happens,
        // and an empty saved value reloads.
        val latestTopics = ActivityNavigation.topics
        if (latestTopics != null) {
            if (latestTopics.isEmpty()) {
                refreshContent(false)
            } else {
                // If the user has updated the topics we were displaying, then update to show the new selection
                if (latestTopics != FollowedTopic.serializeFollowedTopicList(
                        PreferencesManager.getFollowedTopicsList(
                            context
                        )
                    )
                ) {
                    // Drops the button and flag before reloading with the scroll position reset.
                    hideNewStoriesButton()
                    newContentAvailable = false
                    refreshContent(false)
                }
            }
        }
    }

    override fun onPause() {
        // Saved before the fragment leaves the screen so that onResume can find selection changes
        // made elsewhere.
        ActivityNavigation.topics = FollowedTopic.serializeFollowedTopicList(PreferencesManager.getFollowedTopicsList(context))
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancels the presenter's pending request before the view is torn down.
        presenter.cancelRequest()
        super.onDestroyView()
    }

    inner class TopicArticlesClickListener : SimpleNewsListFragment.SimpleNewsListClickListener() {
        /**
         * Opens the article by id in a standalone screen, tagged with this fragment's analytics
         * front name.
         */
        override fun launchArticle(article: Article, sectionType: SectionType?) {
            val context = context
            context?.startActivity(
                ActivityStandaloneNews.getTopicArticleLaunchIntent(
                    context,
                    article.id,
                    analyticsFrontName
                )
            )
        }

        override fun onContentClicked(content: Content, view: View?, position: Int) {
            // Analytics are sent only when a view is given and count positions from 1, so adapter
            // position 0 is reported as 1. The base click handling always runs.
            if(view != null) AnalyticsUtility.gaModuleArticleTap(view.context, "mytopics", content, position + 1)
            super.onContentClicked(content, view, position)
        }
    }

    fun showNewStoriesButton() {
        // Returns at once if a button is already showing or the fragment has no context.
        if (newStoriesButton != null || context == null) {
            return
        }

        // Inflated with outerFrame as parent for layout params but not attached, then added
        // explicitly below.
        newStoriesButton =
            LayoutInflater.from(context).inflate(R.layout.new_stories_button, outerFrame, false)
                .apply {
                    // A tap records the event, removes the button and fetches fresh topics.
                    findViewById<View>(R.id.new_stories_button)?.setOnClickListener {
                        AnalyticsUtility.trackGenericEvent(
                            "mytopics|newcontentbubble",
                            this@MyTopicsPagerFragment.context
                        )
                        hideNewStoriesButton()
                        presenter.updateTopics(false, true)
                    }
                }

        // The slide-in animation is set before the view is added, so it runs as the view appears.
        newStoriesButton?.animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
        outerFrame.addView(newStoriesButton)

        // Automatically dismiss the New Stories button after a delay
        getHandler()?.postDelayed(Runnable {

            // If the user already dismissed the button, hide returns early. With no attached view
            // there is no handler, so no auto-dismiss is scheduled.
            hideNewStoriesButton()
        }, NEW_STORIES_DISMISS_TIME.toLong())
    }

    fun hideNewStoriesButton() {
        // Returns immediately on repeat calls or when no button was shown.
        if (newStoriesButton == null) {
            return
        }

        if (context != null) {
            newStoriesButton!!.animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        }

        // Nulling the field after removal lets showNewStoriesButton add a fresh button later.
        outerFrame.removeView(newStoriesButton)
        newStoriesButton = null
    }

    fun getHandler(): Handler? {
        // Null when the fragment has no view or the view is not attached to a window.
        return view?.handler
    }

    fun refreshContent(keepScrollPosition: Boolean) {
        newContentAvailable = false

        hideNewStoriesButton()

        // Passes keepScrollPosition through, with false as the second argument, unlike the retry
        // and initial fetch calls.
        presenter.updateTopics(keepScrollPosition, false)
    }

    fun setTopicsData() {
        // Shows the spinner, then hands the current list and the presenter's followed topics to
        // the view model. The result comes back through the contentLiveData observer. Does nothing
        // when detached.
        val context = context
        if (context != null) {
            showProgressBar()
            viewModel.loadAdditionalContent(
                topicsContent,
                presenter.followedTopics,
                context
            )
        }
    }

    /**
     * Records the visit time and builds a new adapter on every call, so the list is replaced
     * whole; skipped when there is no activity.
     */
    private fun setTopicsData(topicsContent: List<Content>) {
        val activity = activity
        if (activity != null) {
            PreferencesManager.setMostRecentTopicsVisitTime(activity)
            frontAdapter =
                TopicsContentAdapter(
                    activity,
                    topicsContent,
                    newsListClickListener,
                    "mytopics",
                    this,
                    false,
                    true
                )
            if (recyclerView != null) {
                recyclerView?.setAdapter(frontAdapter)
            }
            showTopics()
        }
    }

    fun setTopicsContent(topicsContent: List<Content>) {
        this.topicsContent = topicsContent
        // Each page variant writes a mutable copy to its own cache field, so the two pages never
        // share cached content.
        if ((isFeaturedTopicsPage)) {
            ActivityNavigation.featuredTopicsContent = topicsContent.toMutableList()
        } else {
            ActivityNavigation.topicsContentList = topicsContent.toMutableList()
        }
        cstOriginatingSection = "mytopics"
    }

    /**
     * Hides the list and refresh container, and shows the empty layout with its image and
     * suggestion link.
     */
    fun showEmptyView() {
        progressBar.visibility = GONE
        emptyView.visibility = VISIBLE
        errorView.visibility = GONE

        if (recyclerView != null) {
            recyclerView?.setVisibility(View.GONE)
        }

        swipeRefreshLayout.visibility = View.GONE
        suggestedLinkLayout.visibility = VISIBLE
        emptyImage.visibility = VISIBLE

        if (!this.isFeaturedTopicsPage) {
            val ctx = context
            if (ctx != null) {
                val configValue: IApplicationConfiguration? = configurationRepository.applicationConfiguration.value
                if (configValue != null) {
                    val hasTipString: String? = configValue.getTopicRegistrationTooltipText(ctx)
                    // A non-null but empty tooltip text picks empty_description. A null or
                    // non-empty text, or a missing configuration value, picks
                    // empty_description_blocker_enabled.
                    if (hasTipString != null && hasTipString.isEmpty()) {
                        emptyDescription.text = ctx.getResources().getString(R.string.empty_description)
                    } else {
                        emptyDescription.text = ctx.getResources().getString(R.string.empty_description_blocker_enabled)
                    }
                } else {
                    emptyDescription.text = ctx.getResources().getString(R.string.empty_description_blocker_enabled)
                }
            }
            context?.let { suggestedLink.text = it.resources.getString(R.string.short_suggested_topics_link) }
            // Replaces the click listener set in createView with one that also records analytics.
            suggestedLink.setOnClickListener {
                val ctx = context
                if (ctx != null) {
                    AnalyticsUtility.gaSuggestedTopics(ctx)
                    ctx.startActivity(ActivitySuggestedTopics.getLaunchIntent(ctx))
                }
            }
        } else {
            // Featured pages take their text from featuredTopicsConfig; for example, a title of
            // Sports gives the link text "See Suggested Sports".
            context?.let { emptyDescription.text = this.featuredTopicsConfig?.featuredTopicsMessage }
            if (context != null) {
                suggestedLink.text = "See Suggested ${this.featuredTopicsConfig?.featuredTopicsTitle}"
            }

            suggestedLink.setOnClickListener {
                val ctx = context
                // Opens suggested topics on the featured page, filtered by the config's tag.
                ctx?.startActivity(ActivitySuggestedTopics.getLaunchIntent(ctx,
                    ActivitySuggestedTopics.FEATURED_TOPICS_PAGE, this.featuredTopicsConfig?.featuredTopicsTag))
            }
        }

        // Clears only the in-memory list; the ActivityNavigation cache keeps its last value.
        topicsContent = ArrayList()
    }

    fun showTopics() {
        progressBar.visibility = GONE
        emptyView.visibility = GONE
        errorView.visibility = GONE

        if (recyclerView != null) {
            recyclerView?.setVisibility(View.VISIBLE)
        }

        swipeRefreshLayout.visibility = View.VISIBLE
        // Stops any pull-to-refresh spinner that is still running once the list is shown.
        swipeRefreshLayout.isRefreshing = false

        val showTopicsRunnable = Runnable { showManageTopicsToolTip() }

        // Until the coach mark is recorded as seen, the tooltip is posted to the main looper 100
        // ms later, after the list is visible.
        if (!PreferencesManager.hasCoachMarkManageSeen(context)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(showTopicsRunnable, 100)
        }
    }

    /**
     * Shows the error text and shows the retry button only when showRetry is true; the list and
     * refresh container are hidden.
     */
    fun showErrorView(error: String, showRetry: Boolean) {
        progressBar.visibility = GONE
        emptyView.visibility = GONE
        errorView.visibility = VISIBLE
        errorDescription.text = error

        if (recyclerView != null) {
            recyclerView?.setVisibility(View.GONE)
        }

        swipeRefreshLayout.visibility = View.GONE

        if (showRetry) {
            retry.visibility = VISIBLE
        } else {
            retry.visibility = View.GONE
        }
    }

    /**
     * Loading state, used by setTopicsData while the view model works.
     */
    fun showProgressBar() {
        progressBar.visibility = VISIBLE

        if (recyclerView != null) {
            recyclerView?.setVisibility(View.GONE)
        }

        swipeRefreshLayout.visibility = View.GONE
        emptyView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    private fun showManageTopicsToolTip() {
        val followTopicsEnabled: Boolean = ApplicationConfiguration.getAppConfig(context).isFollowTopicsEnabled

        // The coach mark is marked seen before the tooltip is shown, so it appears once even if
        // showing fails.
        if (context != null && followTopicsEnabled && manageItemView != null) {
            PreferencesManager.setCoachMarkManageSeen(context, true)
            tooltip = SimpleTooltip.Builder(context)
                .anchorView(manageItemView)
                .text(R.string.cm_manage_description)
                .gravity(Gravity.BOTTOM)
                .build()
            tooltip?.show()
        }
    }

    fun clearToolTip() {
        // Does nothing if no tooltip was ever built.
        tooltip?.dismiss()
    }
}
