/*
 * Shows the view model's selection items as a list, choosing a heading, option or info row from
 * each item's type code (2, 1 or 3). The adapter keeps no copy of the list: the count, the view
 * type and the bound item are all read from viewModel.selectionItems at call time, so that list
 * must not change without a notify. Option rows show a marker on the current default, and a tap
 * logs the choice to analytics and asks the view model to toggle it.
 */
package com.alravik.android.news.settings.home_selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.settings.R
import com.alravik.android.news.settings.home_selection.DefaultHomeViewModel.SelectionItem
import java.util.Locale

class DefaultHomeAdapter(val viewModel: DefaultHomeViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Placeholder holder for unknown view types
        val emptyViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
        return when (viewType) {
            2 -> {
                val thisView = LayoutInflater.from(parent.context).inflate(R.layout.home_selection_heading_item, parent, false)
                HeadingItemViewHolder(thisView)
            }

            1 -> {
                val thisView = LayoutInflater.from(parent.context).inflate(R.layout.home_selection_option_item, parent, false)
                OptionItemViewHolder(thisView)
            }

            3 -> {
                val thisView = LayoutInflater.from(parent.context).inflate(R.layout.home_selection_info_item, parent, false)
                InfoItemViewHolder(thisView)
            }

            else -> emptyViewHolder
        }
    }

    /**
     * Info rows and placeholder rows need no data. The casts hold only if each item's type code
     * matches its subclass; for example, an item with type 1 must be an OptionItem.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeadingItemViewHolder -> {
                holder.bind(viewModel.selectionItems[position] as SelectionItem.HeadingItem)
            }

            is OptionItemViewHolder -> {
                holder.bind(viewModel.selectionItems[position] as SelectionItem.OptionItem)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewModel.selectionItems[position].type
    }

    override fun getItemCount() = viewModel.selectionItems.size

    inner class OptionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView
        private val isDefaultIcon: ImageView
        fun bind(optionItem: SelectionItem.OptionItem) {
            // Using INVISIBLE rather than GONE keeps the icon's space reserved in every row.
            isDefaultIcon.visibility = if (optionItem.isDefault) View.VISIBLE else View.INVISIBLE
            name.text = optionItem.optionDefault.displayName
            // The listener is set on each bind so that a recycled row acts on the item it now
            // shows.
            itemView.setOnClickListener { view ->
                viewModel.analytics.gaDefaultHomeFront(view.context, optionItem.optionDefault.displayName)
                // When toggle reports a change, every row is rebound so that the markers in the
                // other rows are refreshed too.
                if (viewModel.toggle(optionItem)) notifyDataSetChanged()
            }
        }

        init {
            name = itemView.findViewById(R.id.home_selection_option_name)
            isDefaultIcon = itemView.findViewById(R.id.home_selection_option_icon)
        }
    }

    class HeadingItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(headingItem: SelectionItem.HeadingItem) {
            val textView = itemView as TextView
            // Locale.ROOT keeps the uppercase mapping the same whatever the device locale.
            textView.text = headingItem.label.uppercase(Locale.ROOT)
        }
    }

    inner class InfoItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
