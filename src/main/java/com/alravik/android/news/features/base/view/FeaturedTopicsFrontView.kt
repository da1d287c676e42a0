/*
 * Shows a titled horizontal list of featured topics, each paired with the first content item
 * fetched for it. requestFeaturedContent must run first: it stores the topics, resets the counters
 * and starts one uncached retrieval per topic, each reporting back by index through a weakly held
 * listener. Every reply, including failures with null content, goes through setData, which builds
 * the adapter on the first reply and updates it afterwards. The counters let the view collapse to
 * zero height when every retrieval fails.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.common.ui.view.dpToPx
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.R
import com.alravik.android.news.features.base.FeaturedTopicsFrontViewAdapter
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.alravik.android.news.features.base.utils.loadSuggestedTopicContent
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity

import java.lang.ref.WeakReference

class FeaturedTopicsFrontView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Adds a left gap to each item after the first, skipping NoData holders, so only the space
     * between cards is widened.
     */
    private inner class Decoration(private val leftSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) > 0 && parent.getChildViewHolder(view) !is FeaturedTopicsFrontViewAdapter.NoData) {
                outRect.left = leftSpace
            }
        }
    }

    var title: TextView
    var recyclerView: RecyclerView
    private lateinit var data: SectionNewsListViewModel.NewsListTopicsItem
    var adapter: FeaturedTopicsFrontViewAdapter? = null
    /**
     * requestCount counts retrievals still pending; responseCount counts successes, since a
     * failure increments it in setData and onError takes it back.
     */
    private var requestCount: Int = 0
    private var responseCount: Int = 0
    var topicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.topics_front_view, this)
        title = findViewById(R.id.topics_title)
        recyclerView = findViewById(R.id.topics_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(Decoration(context.dpToPx(8)))
    }

    fun setData(content: Content?, position: Int) {
        requestCount--
        ++responseCount
        // Reads the lateinit data set by requestFeaturedContent, so calling this before a request
        // throws; position indexes the same topic list.
        val suggestedTopic: SuggestedTopic = data.topics[position]
        title.text = data.title
        // The first reply, whatever its position, seeds the adapter map with one entry; later
        // replies are merged by position through update.
        if (adapter == null) {
            val map = mutableMapOf(Pair(position, Pair(suggestedTopic, content)))
            adapter = FeaturedTopicsFrontViewAdapter(
                map, data.featuredTopicsTag, data.seeAllText, topicFollowListener, "front"
            )
            recyclerView.adapter = adapter
        } else {
            adapter?.update(suggestedTopic, content, position)
        }
    }

    // Collapses the view when no request has produced a response
    private fun onError() {
        --responseCount
        // Example: three topics that all fail leave requestCount at 0 and responseCount at 0 after
        // the third call, so the height becomes 0; one success keeps responseCount at 1 and the
        // view stays.
        if (requestCount == 0 && responseCount == 0) {
            layoutParams.height = 0
            requestLayout()
        }
    }

    /**
     * Each index is handed to its own listener so replies, which may arrive in any order, land at
     * the right topic.
     */
    fun requestFeaturedContent(data: SectionNewsListViewModel.NewsListTopicsItem) {
        requestCount = data.topics.size
        responseCount = 0
        this.data = data
        val contentTypes = mutableListOf<Content.ContentType>()
        contentTypes.add(Content.ContentType.TEXT)

        for (i in data.topics.indices) {
            loadSuggestedTopicContent(context, data.topics[i], ContentRetriever.CachePolicy.UNCACHED,
                    TrendingContentRetrievalListener(
                            this,
                            i
                    )
            )
        }
    }

    private class TrendingContentRetrievalListener(featuredTopicsFrontView: FeaturedTopicsFrontView,
                                                   val position: Int)
        : ContentRetrievalListener<Array<Content>> {
        /**
         * The weak reference lets the view be collected while retrievals are pending; replies
         * arriving after that are dropped.
         */
        private val ref: WeakReference<FeaturedTopicsFrontView> = WeakReference(featuredTopicsFrontView)
        override fun onResponse(data: Array<Content>) {
            // Only the first item of the response is used; an empty array yields null content like
            // a failure but still counts as a success.
            val content: Content? = if (data.isNotEmpty()) data[0] else null
            ref.get()?.setData(content, position)
        }

        /**
         * setData runs first so the topic still gets an entry with null content, then onError
         * undoes its response increment.
         */
        override fun onError(e: Exception) {
            val view = ref.get()
            view?.setData(null, position)
            view?.onError()
        }
    }
}
