/*
 * Binds a newsletter module row: it offers the slot to the Taboola home page for this section,
 * then hands the item's view model to the module view and reports close taps by adapter position.
 */
package com.alravik.android.news.features.front.modules.newsletter

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.news.features.base.news.listitems.NewsLetterModuleNewsListItem
import com.taboola.android.homepage.TBLHomePage

class NewsLetterModuleViewHolder(
    itemView: View,
    private val homePage: TBLHomePage?,
    private val sectionName: String,
    val onClose: ((position: Int) -> Unit) = {}
) : RecyclerView.ViewHolder(itemView) {

    // The item view must itself be a NewsLetterModuleView, or construction throws.
    private var newsLetterView: NewsLetterModuleView = itemView as NewsLetterModuleView

    fun bind(data: NewsLetterModuleNewsListItem) {
        // Lets the Taboola home page register this slot in the section, using a placeholder view
        homePage?.shouldSwapItemInSection(
            bindingAdapterPosition,
            sectionName,
            LinearLayout(itemView.context),
            null,
            null,
            null
        )
        newsLetterView.bindViewModel(data.viewModel) {
            // Read when close fires, so moves since binding count; NO_POSITION skips the callback.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onClose(position)
            }
        }
    }
}
