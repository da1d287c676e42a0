/*
 * Shows recent articles for a single topic, fetched by tag id, in a list that can also show a
 * progress bar or an error view. onAttach requires the host activity to implement
 * SingleTopicFragmentInteractionListener. onStart then calls loadContent, which asks the host for
 * the topic id and starts an asset search. TopicContentRetrievalListener takes the result and may
 * pass the topic's display name back to the host. It filters the items, then either shows an error
 * or installs a fresh adapter. The show methods set which of the list, error view and progress bar
 * is visible, and the error view's retry runs loadContent again.
 */
package com.alravik.android.news.features.topic_front

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.view.ErrorHandlingView
import com.alravik.android.content.news.articles.DEFAULT_CONTENT_TYPES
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
import com.alravik.android.news.features.base.simple_news.SimpleNewsListFragment
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.front.modules.personalization.isOldContent
import com.alravik.android.news.features.my_topics.TopicsContentAdapter
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.ParselyUtility
import java.lang.ref.WeakReference
import java.util.Calendar

internal class SingleTopicFragment : SimpleNewsListFragment() {
    private var frontAdapter: TopicsContentAdapter? = null
    /**
     * One listener instance is passed to every adapter that setData creates, so its click handling
     * is the same after each reload.
     */
    private val newsListClickListener: SingleTopicClickListener = SingleTopicClickListener()

    override fun getFrontAdapter(): TopicsContentAdapter? = frontAdapter

    override fun getNewsListClickListener(): SingleTopicClickListener = newsListClickListener
    override val analyticsFrontName: String
        get() = "mytopics"

    /**
     * loadContent overwrites this from the host on each load. The response handler compares it,
     * ignoring case, against the first result's related topics.
     */
    var topicId: String? = null
    private lateinit var errorHandlingView: ErrorHandlingView
    lateinit var progressBar: ProgressBar

    private var listener: SingleTopicFragmentInteractionListener? = null

    inner class SingleTopicClickListener : SimpleNewsListClickListener() {
        override fun onContentClicked(content: Content, clickedView: View?, position: Int) {

            // Analytics is sent only when a view is given, and the zero-based position is reported
            // one-based, so the first row (position 0) is reported as 1.
            clickedView?.let {
                AnalyticsUtility.gaModuleArticleTap(
                    it.context,
                    analyticsFrontName,
                    content,
                    position + 1
                )
            }

            super.onContentClicked(content, clickedView, position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = createNewView(inflater, container)

        // This runs after createNewView has assigned recyclerView, so the saved scroll state has a
        // list to apply to.
        savedInstanceState?.let {
            val scrollState = it.getParcelable<Parcelable>(SCROLL_POSITION_KEY)
            restoreScrollState(scrollState)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Loading on every start means that returning to the fragment fetches the topic again,
        // using the PREFER_FRESH cache policy.
        loadContent()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            AnalyticsUtility.trackTopicLandingPage(it)
        }

        // This redraws the current adapter's rows on resume, before the new load from onStart has
        // finished.
        frontAdapter?.notifyDataSetChanged()

        AnalyticsUtility.setScreenName("topic")
        context?.let {
            AnalyticsUtility.gaScreenView(
                it, null, null, null, null,
                "section front", null, null, false, null
            )
        }

        ParselyUtility.trackPageView(ParselyUtility.myTopicsUrl())
    }

    override fun onPause() {
        super.onPause()
        ParselyUtility.pause()
    }

    override fun findRecyclerView(view: View): RecyclerView {
        return view.findViewById(R.id.front)
    }

    override fun createNewView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.single_topic_fragment, container, false)
        // recyclerView has to be set here, before the layout manager is applied and before any
        // show method changes its visibility.
        recyclerView = findRecyclerView(view)

        errorHandlingView = view.findViewById(R.id.failure_view)
        progressBar = view.findViewById(R.id.progress_bar)

        recyclerView?.let {
            it.layoutManager = layoutManager
        }

        // The lambda is the retry action, so tapping retry on the error view starts loadContent
        // again.
        errorHandlingView.setData(
            resources.getString(R.string.connectivity_title),
            resources.getString(R.string.connectivity_error_message),
            true
        ) {
            loadContent()
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the interface makes attach fail with a
        // RuntimeException.
        if (context is SingleTopicFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement SearchFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Exactly one of the three views is left visible here, as in the other two show methods.
     */
    fun showErrorView(titleResId: Int, messageResId: Int) {
        recyclerView?.visibility = View.GONE
        errorHandlingView.updateData(titleResId, messageResId)
        errorHandlingView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    fun showProgressBar() {
        recyclerView?.visibility = View.GONE
        errorHandlingView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    fun showData() {
        recyclerView?.visibility = View.VISIBLE
        errorHandlingView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    /**
     * If the fragment is detached, listener is null, so nothing loads and the progress bar is not
     * shown. The search asks for at most 20 items with this one tag, on the default site, from the
     * last 30 days.
     */
    private fun loadContent() {
        listener?.let {
            topicId = it.getTopicId()
            showProgressBar()
            topicId?.let {
                val sites = listOf(defaultSiteCode)
                val types = DEFAULT_CONTENT_TYPES
                val search = SearchParameters(
                    contentTypes = types,
                    tagIds = listOf(it),
                    size = 20,
                    siteCodes = sites,
                    dateRangeParameter = "30d"
                )

                loadAssetSearch(
                    ApiEnvironmentManager.isProduction(context),
                    templateName = "asset_by_tag_id",
                    parameters = search,
                    cachePolicy = ContentRetriever.CachePolicy.PREFER_FRESH,
                    contentRetrievalListener = TopicContentRetrievalListener(this)
                )
            }
        }
    }

    private fun setData(
        data: List<Content>
    ) {
        // The adapter is rebuilt on every load rather than updated. Without an activity the
        // fetched data is dropped and the previous adapter stays.
        activity?.let {

            frontAdapter = TopicsContentAdapter(
                it,
                data,
                newsListClickListener,
                analyticsFrontName,
                this,
                true,
                false
            )

            recyclerView?.adapter = frontAdapter

            cstOriginatingSection = "mytopics"
        }
    }

    interface SingleTopicFragmentInteractionListener {

        fun getTopicId(): String

        fun onNewTopicNameFound(topicName: String)
    }

    /**
     * A weak reference keeps a pending request from holding the fragment, so if the fragment has
     * been collected the result is ignored.
     */
    private class TopicContentRetrievalListener(fragment: SingleTopicFragment) : ContentRetrievalListener<Array<Content?>> {

        private val ref: WeakReference<SingleTopicFragment> = WeakReference(fragment)

        override fun onResponse(result: Array<Content?>) {
            val frag = ref.get() ?: return
            // Null entries are removed first, so every later step works with non-null items only.
            val data = result.filterNotNull()

            if (data.isNotEmpty()) {
                // Only the first item's related topics are searched, and each matching tag reports
                // its display name to the host.
                for (tag in data[0].relatedTopics) {
                    if (tag.id.equals(frag.topicId, true)) {
                        frag.listener?.let { listener ->
                            listener.onNewTopicNameFound(tag.displayName)
                        }
                    }
                }
            }

            // Drop content older than 30 days
            val cutoffDate = Calendar.getInstance()
            // The cutoff is the current time minus 30 days. isOldContent tests each item against
            // it, on top of the server's 30d range.
            cutoffDate.add(Calendar.DATE, -30)

            val contentList = data.filter { content ->
                !isOldContent(content, cutoffDate)
            }.toMutableList()

            var filteredContentList: List<Content> = contentList

            // Branded content is removed only for users with AdFree access. If the context is
            // null, this filter is skipped.
            frag.context?.let { c ->
                if (SubscriptionManager.hasFeatureAccess(c, SubscriptionFeature.AdFree.id)) {
                    filteredContentList = FrontUtils.filterBrandedContent(filteredContentList)
                }
            }

            // An empty list after filtering shows the no-content message instead of the
            // connectivity one, even though the request succeeded.
            if (filteredContentList.isEmpty()) {
                frag.showErrorView(R.string.no_content_title, R.string.no_content_message)
            } else {
                // The list is made visible first, and then setData attaches the new adapter to it.
                frag.showData()
                frag.setData(filteredContentList)
            }
        }

        override fun onError(error: Exception) {
            val frag = ref.get() ?: return
            // Any request error shows the connectivity message, whose retry runs loadContent
            // again.
            frag.showErrorView(R.string.connectivity_title, R.string.connectivity_error_message)
        }
    }
}
