/*
 * Shows search results handed in through setData: updateData builds a new SearchAdapter, gives it
 * the section list, attaches it, and then adds the content, dropping branded items for ad-free
 * subscribers. setData has to come first, because updateData dereferences data with !! and both
 * view setup paths call it only once data is set. The host activity must implement
 * SearchFragmentInteractionListener, which onAttach checks; section taps are forwarded to it, and
 * article taps open a standalone article screen tagged with the originating section.
 */
package com.alravik.android.news.features.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.SectionType
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.front.FrontUtils
import com.alravik.android.news.features.base.simple_news.SimpleNewsListFragment
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.alravik.android.subscriptions.SubscriptionManager

import java.util.UUID

class SearchResultsFragment: SimpleNewsListFragment(), SectionSearchResultsView.SectionSearchClickListener {


    /**
     * Each updateData call replaces this adapter and showErrorView clears it; it stays null until
     * results are shown.
     */
    private var frontAdapter: SearchAdapter? = null
    override fun getFrontAdapter(): SearchAdapter? {
        return frontAdapter
    }

    fun setFrontAdapter(frontAdapter: SearchAdapter?) {
        this.frontAdapter = frontAdapter
    }

    var listener: SearchFragment.SearchFragmentInteractionListener? = null

    override val analyticsFrontName: String
        get() = "search"

    private val newsListClickListener = SearchArticlesClickListener()
    override fun getNewsListClickListener(): SearchArticlesClickListener {
        return newsListClickListener
    }

    /**
     * Null until setData runs; while it is null, view setup attaches no adapter.
     */
    private var data: Array<Content>? = null
    private var sectionSearch : List<NavModule> = emptyList()
    private var originatingSection = "search"

    override fun createNewView(inflater: LayoutInflater, container: ViewGroup?): View {
        val v = inflater.inflate(R.layout.search_results_fragment, container, false)
        recyclerView = findRecyclerView(v)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // This covers data that was set before the view existed; setData on its own does not
        // refresh the list.
        if (data != null) {
            updateData()
        }
        return v
    }

    override fun instantiateFromOldView(view: View) {
        super.instantiateFromOldView(view)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = recyclerView?.getAdapter()
        if (adapter is SearchAdapter) {
            frontAdapter = adapter
            // The retained adapter still holds the listener it was built with; pointing it at this
            // fragment's listener makes clicks use this instance's context and originatingSection.
            adapter.newsListClickListener = getNewsListClickListener()
            adapter.notifyDataSetChanged()
        }
        // When data exists, updateData then replaces the reused adapter with a new one.
        if (data != null) {
            updateData()
        }
    }

    override fun findRecyclerView(view: View): RecyclerView? {
        return view.findViewById<View>(R.id.search_results) as RecyclerView
    }

    override fun createFragmentLabel(): String {
        // Each call returns a new random value, so no two labels match.
        return UUID.randomUUID().toString()
    }

    fun updateData()
    {
        val activity = activity
        if (activity != null) {
            // Nothing happens while the fragment is detached. The fragment serves as both the icon
            // status listener and the section click listener.
            frontAdapter = SearchAdapter(activity, getNewsListClickListener(), this, this)
            this.frontAdapter?.setSections(sectionSearch)

            recyclerView?.adapter = getFrontAdapter()
            var contentList: List<Content> = data!!.toList()
            // Subscribers with ad-free access don't see branded content
            if (SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.id)) {
                contentList = FrontUtils.filterBrandedContent(contentList)
            }
            getFrontAdapter()?.addContent(contentList)
        }
    }

    fun showErrorView(e: Exception?) {
        // With no adapter the list shows nothing; a later updateData builds a fresh one.
        frontAdapter = null
        recyclerView?.adapter = null
    }

    override fun onSectionClicked(section : NavModule) {
        // This forwards the fixed label search, not originatingSection.
        listener?.onSectionClicked(section, "search")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here at attach time means listener stays non-null until onDetach clears it.
        if (context !is SearchFragment.SearchFragmentInteractionListener) {
            throw RuntimeException(context.toString() + " must implement SearchFragmentInteractionListener")
        } else {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setData(data: Array<Content>, sectionSearch : List<NavModule>, originatingSec : String) {
        this.data = data
        this.sectionSearch = sectionSearch
        originatingSection = originatingSec
    }


    inner class SearchArticlesClickListener : SimpleNewsListClickListener() {

        override fun launchArticle(article: Article, sectionType: SectionType?) {
            val context = context
            if (context != null) {
                context.startActivity(
                        ActivityStandaloneNews.getSearchArticleLaunchIntent(context, article.id, originatingSection))
            }
        }


        override fun onContentClicked(content: Content, view: View?, position: Int) {
            view?.let {
                // Analytics positions are one-based, so adapter position 0 is reported as 1. The
                // tap is logged only when a view is given, but the base handling runs in either
                // case.
                AnalyticsUtility.gaModuleArticleTap(it.context, "search", content, position + 1)
            }
            super.onContentClicked(content, view, position)
        }
    }
}
