/*
 * Implements ViewHolderFactory without handling any view type. getViewHolder returns null for
 * every id and bindViewHolder returns false for every holder, so ModuleViewHolderFactory always
 * falls through to its own cases.
 */
package com.alravik.android.news.features.base.news.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taboola.android.homepage.TBLHomePage
import javax.inject.Inject

class ContentViewHolderFactory @Inject constructor() : ViewHolderFactory<RecyclerView.ViewHolder> {

    override fun getViewHolder(
        parent: ViewGroup,
        id: Int,
        homePage: TBLHomePage?,
        sectionName: String
    ): RecyclerView.ViewHolder? {
        return null
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean {
        return false
    }
}
