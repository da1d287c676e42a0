/*
 * Base RecyclerView adapter for news lists. Subclasses supply the view model, whose item list
 * gives each row's view type and whose itemCount gives the row count, and an optional click
 * listener. The ad modules held in frontAdModules are handled as a group by refreshAds, resumeAds,
 * pauseAds and stopAds. isHalfVisible checks how much of a row is on screen against
 * VIEW_MINIMUM_VISIBLE_RATIO.
 */
package com.alravik.android.news.features.base.news

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.features.front.modules.ad.FrontAdModule
import com.taboola.android.homepage.TBLHomePage

abstract class NewsListAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract val model: NewsListViewModel
    abstract val newsListClickListener: NewsListFragment.NewsListClickListener?
    val modulesTracked: MutableSet<String> = LinkedHashSet()
    var frontAdModules: MutableMap<Int, FrontAdModule> = HashMap()

    override fun getItemViewType(position: Int): Int {
        // The view type is read from newsListItems, but the row count comes from model.itemCount,
        // so the two must agree or this index goes out of range.
        return model.newsListItems[position].viewType
    }

    override fun getItemCount(): Int {
        return model.itemCount
    }

    open fun rebuildContent() {
        model.rebuild()
    }

    fun refreshAds() {
        for (frontAdModule in frontAdModules.values) {
            frontAdModule.refresh()
        }
        // Rebinds every row after the refresh, because a full data-set change gives no positions.
        notifyDataSetChanged()
    }

    open fun resumeAds() {
        for (frontAdModule in frontAdModules.values) {
            frontAdModule.resume()
        }
    }

    open fun pauseAds() {
        for (frontAdModule in frontAdModules.values) {
            frontAdModule.pause()
        }
    }

    open fun stopAds() {
        for (frontAdModule in frontAdModules.values) {
            frontAdModule.stop()
        }
    }

    class SimpleViewHolder(itemView: View, val homePage: TBLHomePage?, val sectionName: String): RecyclerView.ViewHolder(itemView) {
        /**
         * Asks homePage whether the row at this holder's current adapter position in sectionName
         * should be swapped, passing a new empty LinearLayout. It does nothing when homePage is
         * null, and it should only be called while the holder is bound.
         */
        fun bind() {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),null, null, null
            )
        }
    }

    /**
     * Works like SimpleViewHolder, but its item view is a bare View created from the context
     * rather than one passed in.
     */
    class CollapseViewHolder(context: Context, val homePage: TBLHomePage?, val sectionName: String): RecyclerView.ViewHolder(View(context)) {
        fun bind() {
            homePage?.shouldSwapItemInSection(
                bindingAdapterPosition,
                sectionName,
                LinearLayout(itemView.context),null, null, null
            )
        }
    }

    fun isHalfVisible(view: View): Boolean {
        val visibleRect = Rect()
        // Returns false when no part of the view is on screen.
        if (view.getGlobalVisibleRect(visibleRect)) {
            val viewVisibleHeight: Int = visibleRect.height()
            // For example, 60 px visible of a 100 px view gives 0.6, which passes, while 50 px
            // gives 0.5, which fails.
            return viewVisibleHeight.toFloat() / view.measuredHeight >= VIEW_MINIMUM_VISIBLE_RATIO
        }
        return false
    }
}
