/*
 * Contract for creating list view holders from a view-type id, returning null for unhandled ids,
 * and for binding them, reporting success as a Boolean.
 */
package com.alravik.android.news.features.base.news.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taboola.android.homepage.TBLHomePage

interface ViewHolderFactory<VH : RecyclerView.ViewHolder> {
    fun getViewHolder(
        parent: ViewGroup,
        id: Int,
        homePage: TBLHomePage?,
        sectionName: String
    ): VH?
    fun bindViewHolder(viewHolder: VH, position: Int): Boolean
}
