/*
 * Shows the sections that match a search as a horizontal row of text items, one per NavModule, in
 * a view that spans its parent's width. setData replaces the whole list and redraws it. A tap on
 * an item passes that section to the listener set with setSectionSearchClickListener, which the
 * inner adapter reads at the time of the tap.
 */
package com.alravik.android.news.features.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.R
import com.alravik.android.news.databinding.SectionSearchResultsViewBinding

/** The sections whose names match the search, in a row; a tap opens the section. */
class SectionSearchResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface SectionSearchClickListener {
        fun onSectionClicked(section: NavModule)
    }

    private val binding = SectionSearchResultsViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = SectionsAdapter()
    private var clickListener: SectionSearchClickListener? = null

    init {
        // RecyclerView.LayoutParams let this view be a row of a RecyclerView, full width and as
        // tall as its content.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.sectionTabsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.sectionTabsRecycler.adapter = adapter
    }

    fun setData(sections: List<NavModule>?) {
        // Null gives an empty row.
        adapter.sections = sections ?: emptyList()
        // The whole list is redrawn on each call, because the old and new sections are not
        // compared.
        adapter.notifyDataSetChanged()
    }

    fun setSectionSearchClickListener(listener: SectionSearchClickListener?) {
        clickListener = listener
    }

    private class SectionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Inner so its click handlers can read the outer view's clickListener when tapped; a listener
     * set after binding is still used.
     */
    private inner class SectionsAdapter : RecyclerView.Adapter<SectionViewHolder>() {
        var sections: List<NavModule> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
            SectionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.section_search_result_item, parent, false) as TextView
            )

        override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            val section = sections[position]
            holder.textView.text = section.name
            holder.textView.setOnClickListener { clickListener?.onSectionClicked(section) }
        }

        override fun getItemCount(): Int = sections.size
    }
}
