/*
 * Binds a list header row. It offers the row's position and section to the optional TBLHomePage,
 * then shows the item's label with the more-stories accent colour at full width with a half
 * page-gap top margin. It reports its position back only for the two more-stories labels.
 */
package com.alravik.android.news.features.base.news.ui

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.view.ModuleDivider
import com.alravik.android.news.R
import com.alravik.android.news.core.entities.content.fronts.modules.Module
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.alravik.android.news.features.base.news.modules.model.SectionData
import com.alravik.android.news.features.base.view.SectionHeaderView
import com.taboola.android.homepage.TBLHomePage

class ModuleHeaderViewHolder(
    val header: SectionHeaderView,
    val homePage: TBLHomePage?,
    val sectionName: String,
) :
    RecyclerView.ViewHolder(header) {

    fun bindHeaderItem(item: SectionNewsListViewModel.NewsListHeaderItem): Int? {

        //When an item in a section is triggered(Taboola Native Ads Feature) to swap,
        //this method will take care of the swap ad that is placed inside the module successfully
        homePage?.shouldSwapItemInSection(
            bindingAdapterPosition,
            sectionName,
            LinearLayout(itemView.context),
            null,
            null,
            null
        )

        val sectionData = SectionData(
            title = item.label,
            accentBarColor = ModuleDivider.Color.get(Module.KnownId.MoreStories)
        )
        // Layout params are replaced on every bind, so any margins set on the header elsewhere are
        // overwritten here.
        header.layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = header.context.resources.getDimension(R.dimen.page_gap_half).toInt()
        }
        header.setData(sectionData)
        // Labels are matched by exact text against the localized string resources. For example, a
        // label equal to more_stories_header on a holder at position 7 returns 7, and any other
        // label returns null. The result is -1 if the holder is unbound.
        return if ((item.label == header.context.getString(R.string.more_stories_header))
            || item.label == header.context.getString(R.string.more_premium_stories_header)
        ) bindingAdapterPosition else null
    }
}
