/*
 * Drives the search results list: a SearchViewModel owns the ordered items, and this adapter turns
 * each view type into a holder, binds the item at a position together with its listener, and logs
 * an analytics impression for content that has an augmented-reality id. Callers push data through
 * addContent and setSections, which update the model first and then notify the RecyclerView, so
 * the model and the displayed rows stay in step.
 */
package com.alravik.android.news.features.search

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.NewsListAdapter
import com.alravik.android.news.features.base.news.NewsListFragment
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.simple_news.SimpleNewsListAdapter
import com.alravik.android.news.features.base.utils.IconStatusUpdateRegistrationListener
import com.alravik.android.news.features.front.modules.ad.FrontAdModule
import com.alravik.android.news.features.sports_scores.SearchViewModel

/**
 * The icon status listener is passed to both content holders on bind; the section click listener
 * reaches only the section search row.
 */
class SearchAdapter(context: Activity, newsListClickListener: NewsListFragment.NewsListClickListener,
                    val iconStatusUpdateRegistrationListener: IconStatusUpdateRegistrationListener,
                    private val sectionSearchClickListener: SectionSearchResultsView.SectionSearchClickListener) :
        SimpleNewsListAdapter(context, newsListClickListener, "search") {

    /**
     * Each adapter gets its own SearchViewModel, so replacing the adapter also throws away its
     * items.
     */
    override val model: SearchViewModel = SearchViewModel(context)

    /**
     * View type 1 gives a standard row, 2 a gloss row, 3 an ad row, 100 the section search row and
     * 101 the content header; any other value falls back to a collapse row built with a null
     * argument and an empty label.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            1 -> {
                viewHolder = StandardContentViewHolder(parent.context)
            }
            2 -> {
                viewHolder = GlossContentViewHolder(parent.context)
            }
            3 -> {
                viewHolder = SearchAdViewHolder(parent)
            }
            100 -> viewHolder = SectionSearchViewHolder(parent.context)
            101 -> viewHolder = ContentHeaderViewHolder(parent)
            else -> {
                viewHolder = NewsListAdapter.CollapseViewHolder(parent.context, null, "")
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below assumes the item at this position has the type that matches the holder
        // picked in onCreateViewHolder; a mismatch throws ClassCastException.
        val adapterItem = model.newsListItems[position]
        when (holder) {
            is StandardContentViewHolder -> {
                holder.bind(adapterItem as NewsListViewModel.NewsListContentItem, this.newsListClickListener, this.iconStatusUpdateRegistrationListener)
            }
            is GlossContentViewHolder -> {
                holder.bind(adapterItem as NewsListViewModel.NewsListContentItem, this.newsListClickListener, this.iconStatusUpdateRegistrationListener)
            }
            is SearchAdViewHolder -> {
                holder.bind(adapterItem as NewsListViewModel.NewsListAdItem, this, position)
            }
            is SectionSearchViewHolder -> {
                holder.bind(adapterItem as SearchViewModel.SectionSearchNewsListItem, sectionSearchClickListener)
            }
            is ContentHeaderViewHolder -> {
                holder.bind()
            }
            else -> {
                //ignore
            }

        }

        // This check runs on every bind, not only on first display; a content item with a non-null
        // id, such as 42, is tracked with the label ar_experienceID=42.
        if (adapterItem is NewsListViewModel.NewsListContentItem) {
            val adId = adapterItem.content.getAugmentedRealityId()
            if (adId != null) {
                AnalyticsUtility.trackModuleImpression(context, modulesTracked, "ar_experienceID=$adId", null)
            }
        }
    }


    fun addContent(contents: List<Content>) {
        model.addContent(contents)
        // This reports a full change rather than a ranged insert, so every visible row is bound
        // again.
        notifyDataSetChanged()
    }

    fun setSections(sections: List<NavModule>) {
        // The position is read before setSections runs, because a removal or change must be
        // reported at the row's old index, while an insertion reads the index again afterwards.
        val itemPosition = model.sectionSearchPosition
        val sectionSearchChange = model.setSections(sections)
        // 0: section search removed, 1: updated, 2: inserted
        when (sectionSearchChange) {
            0 -> {
                notifyItemRemoved(itemPosition)
            }
            1 -> {
                notifyItemChanged(itemPosition)
            }
            2 -> {
                notifyItemInserted(model.sectionSearchPosition)
            }
        }
    }


    /**
     * The item view is always a SectionSearchResultsView built here, which is what makes the cast
     * on the next line hold.
     */
    class SectionSearchViewHolder(contetx : Context) : RecyclerView.ViewHolder(SectionSearchResultsView(contetx)) {
        private val sectionSearchResultsView = this.itemView as SectionSearchResultsView

        /**
         * The listener is set on each bind because a recycled holder may last have been bound
         * elsewhere.
         */
        fun bind(data : SearchViewModel.SectionSearchNewsListItem, sectionSearchClickListener: SectionSearchResultsView.SectionSearchClickListener) {
            sectionSearchResultsView.setData(data.sections)
            sectionSearchResultsView.setSectionSearchClickListener(sectionSearchClickListener)
        }
    }



    class SearchAdViewHolder(parent: ViewGroup) : AdViewHolder(parent) {
        override fun getNewAdModule(data: NewsListViewModel.NewsListAdItem): FrontAdModule {
            // Ad requests from this list carry the label Search; the two listeners are inherited
            // from AdViewHolder.
            return FrontAdModule(itemView.context, data.adCount, data.cst, data.ssts, null, "Search", null, paramountAdRequestListener, adInteractionListener)
        }

        override val hideAdDialogString: String get() = "Search"
    }


    class ContentHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_results_headline, parent, false)) {
        val textView: TextView = this.itemView.findViewById(R.id.headline)

        fun bind() {
            val context = itemView.context
            // The label is fixed, so bind takes no item data.
            textView.text = context.getResources().getString(R.string.content_label)
        }
    }

}
