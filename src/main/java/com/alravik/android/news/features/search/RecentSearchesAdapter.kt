/*
 * Shows recent search strings as rows, one per string, and hands the tapped string to the listener
 * set with setClickListener. A null list is shown as empty. The list is read once at construction
 * and is never replaced.
 */
package com.alravik.android.news.features.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.databinding.SearchRecentSearchesBinding

/** The recent searches, most recent first as stored; a tap searches that text again. */
class RecentSearchesAdapter(recentSearches: List<String>?) :
    RecyclerView.Adapter<RecentSearchesAdapter.RecentSearchViewHolder>() {

    /**
     * Receives the tapped search text; the parameter is nullable, but this adapter always passes a
     * non-null string.
     */
    interface onItemCLickListener {
        fun onClick(search: String?)
    }

    /**
     * A null list becomes empty, so getItemCount returns 0 and nothing is bound.
     */
    private val searches: List<String> = recentSearches ?: emptyList()
    private var clickListener: onItemCLickListener? = null

    fun setClickListener(listener: onItemCLickListener?) {
        clickListener = listener
    }

    class RecentSearchViewHolder(val binding: SearchRecentSearchesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder =
        RecentSearchViewHolder(SearchRecentSearchesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        val search = searches[position]
        holder.binding.root.text = search
        /**
         * The lambda reads clickListener only when tapped, so a listener set after binding still
         * gets the tap.
         */
        holder.binding.root.setOnClickListener { clickListener?.onClick(search) }
    }

    override fun getItemCount(): Int = searches.size
}
