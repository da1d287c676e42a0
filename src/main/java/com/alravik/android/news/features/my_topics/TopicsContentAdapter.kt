/*
 * Turns a TopicsContentViewModel's rows into RecyclerView views. onCreateViewHolder maps each view
 * type from SimpleNewsListViewModel.ViewTypes to a standard, gloss or ad holder. onBindViewHolder
 * reads the row at the same position in model.newsListItems and casts it to the item class that
 * holder expects. The model is built once, when the adapter is constructed, from the stories and
 * the ads flag passed in. Ad holders build their ad module from the row's ad index and targeting
 * strings plus the analytics module name the adapter was given.
 */
package com.alravik.android.news.features.my_topics

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.simple_news.SimpleNewsListAdapter
import com.alravik.android.news.features.base.simple_news.SimpleNewsListViewModel
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.front.modules.ad.FrontAdModule

/**
 * The stories of the followed topics (My Topics) or of one topic (its front), as standard and
 * gloss cards, with ads between them when adsEnabled. isTopicFront tells a single topic's front
 * from My Topics.
 */
class TopicsContentAdapter(
    context: Activity,
    contents: List<Content>,
    newsListClickListener: NewsListFragment.NewsListClickListener,
    private val analyticsModuleName: String,
    private val iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
    val isTopicFront: Boolean,
    adsEnabled: Boolean
) : SimpleNewsListAdapter(context, newsListClickListener, analyticsModuleName) {

    /**
     * Built at construction from contents and adsEnabled. It decides where ad rows go, so adapter
     * positions count ad rows as well as stories.
     */
    override val model: TopicsContentViewModel = TopicsContentViewModel(context, contents, adsEnabled)

    class TopicsAdViewHolder(parent: ViewGroup, private val moduleName: String) : SimpleNewsListAdapter.AdViewHolder(parent) {
        // A fresh FrontAdModule for each ad row, carrying that row's ad count and targeting
        // values, with the adapter's analytics module name as its module name.
        override fun getNewAdModule(data: NewsListViewModel.NewsListAdItem): FrontAdModule {
            return FrontAdModule(
                itemView.context, data.adCount, data.cst, data.ssts, null,
                moduleName, null, paramountAdRequestListener, adInteractionListener)
        }

        // Gives the same module name the ad module was built with.
        override val hideAdDialogString: String get() = moduleName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_CONTENT_STANDARD -> StandardContentViewHolder(parent.context)
            SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_CONTENT_GLOSS -> GlossContentViewHolder(parent.context)
            SimpleNewsListViewModel.ViewTypes.VIEW_TYPE_AD -> TopicsAdViewHolder(parent, analyticsModuleName)
            else -> NewsListAdapter.CollapseViewHolder(parent.context, null, "")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes newsListItems directly. The casts below hold only while each row's
        // item class agrees with the holder made for its view type. A content holder given an ad
        // item would throw ClassCastException.
        val item = model.newsListItems[position]
        when (holder) {
            is StandardContentViewHolder ->
                holder.bind(item as NewsListViewModel.NewsListContentItem, newsListClickListener, iconStatusUpdateRegistrationListener)
            is GlossContentViewHolder ->
                holder.bind(item as NewsListViewModel.NewsListContentItem, newsListClickListener, iconStatusUpdateRegistrationListener)
            is TopicsAdViewHolder ->
                holder.bind(item as NewsListViewModel.NewsListAdItem, this, position)
        }
    }
}
