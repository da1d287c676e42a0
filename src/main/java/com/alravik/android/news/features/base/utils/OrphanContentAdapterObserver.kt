/*
 * Only whole-list changes, insertions and removals trigger resolution; range updates and moves
 * fall through to the observer's empty defaults and do nothing.
 */
package com.alravik.android.news.features.base.utils

import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.features.base.news.PhoneSectionNewsListAdapter

/** Resolves orphaned front records again whenever the adapter's items change. */
class OrphanContentAdapterObserver(private val adapter: PhoneSectionNewsListAdapter) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() = adapter.resolveOrphanRecords()

    /**
     * Positions and counts are ignored, because the adapter checks all of its records again.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = adapter.resolveOrphanRecords()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = adapter.resolveOrphanRecords()
}
