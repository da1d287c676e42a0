/*
 * Binds a list row whose item view must be a TwoUpModuleView. On each bind it first offers the
 * row's position and section name to the TBLHomePage, when one is given. It then stores the parent
 * position on the item's view model and hands the view model, factory and listener to the view.
 */
package com.alravik.android.news.features.front.modules.twoup

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.features.base.news.SectionNewsListFragment
import com.alravik.android.news.features.base.news.listitems.TwoUpModuleNewsListItem
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper
import com.taboola.android.homepage.TBLHomePage

class TwoUpModuleViewHolder(itemView: View, val homePage: TBLHomePage?, val sectionName: String) :
    RecyclerView.ViewHolder(itemView) {
    private var twoUpView: TwoUpModuleView

    init {
        // The cast throws ClassCastException if the item view is any other type.
        twoUpView = itemView as TwoUpModuleView
    }

    fun bind(
        data: TwoUpModuleNewsListItem,
        personalizeModuleFactoryWrapper: PersonalizeModuleFactoryWrapper,
        parentPosition: Int? = null,
        sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener
    ) {
        // This step is skipped when homePage is null, and each call passes a new empty
        // LinearLayout.
        homePage?.shouldSwapItemInSection(
            bindingAdapterPosition,
            sectionName,
            LinearLayout(itemView.context),
            null,
            null,
            null
        )
        // With no parent position, the row's own adapter position is used instead; for example,
        // row 3 stores 3.
        data.viewModel.updateParentPosition(parentPosition ?: bindingAdapterPosition)
        twoUpView.bindData(data.viewModel, personalizeModuleFactoryWrapper, sectionNewsListClickListener)
    }
}
