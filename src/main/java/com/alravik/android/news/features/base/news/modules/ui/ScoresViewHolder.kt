/*
 * Builds a list row that shows the scores module inside a FrameLayout the holder creates for
 * itself, at full width and wrapped height. The module is built once, in init, from the adapter's
 * front-config league and click listener. bind() then only passes the holder's position and
 * section name to the optional TBLHomePage.
 */
package com.alravik.android.news.features.base.news.modules.ui

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.features.base.news.SectionNewsListAdapter
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins
import com.alravik.android.news.features.front.modules.ScoresModule
import com.taboola.android.homepage.TBLHomePage

class ScoresViewHolder(
    context: Context,
    adapter: SectionNewsListAdapter,
    val homePage: TBLHomePage?,
    val sectionName: String,
) : RecyclerView.ViewHolder(FrameLayout(context)) {

    /**
     * The cast always succeeds because the superclass receives the FrameLayout created in the
     * constructor call.
     */
    private val scoresFrame: FrameLayout = itemView as FrameLayout

    init {
        scoresFrame.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        scoresFrame.setWideScreenHorizontalMargins()
        // This runs once per holder, not per bind, so a recycled holder keeps its first module
        // view. The league is null when frontConfig is null.
        val scoresModule =
            ScoresModule(adapter.model.frontConfig?.scoresLeague, scoresFrame.context, adapter.newsListClickListener)
        scoresFrame.addView(scoresModule.getView(scoresFrame))
    }


    //When an item in a section is triggered(Taboola Native Ads Feature) to swap,
    //this method will take care of the swap ad that is placed inside the adrequest successfully
    fun bind() {
        // The call is skipped when homePage is null. bindingAdapterPosition is
        // RecyclerView.NO_POSITION (-1) when the holder is not bound.
        homePage?.shouldSwapItemInSection(
            bindingAdapterPosition,
            sectionName,
            LinearLayout(itemView.context),
            null,
            null,
            null
        )
    }


}
