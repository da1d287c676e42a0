/*
 * Binds a list of caught-up items into full-size CaughtUpView pages and keeps a position-to-view
 * map so callers can reach the live view for a page. Views enter the map in onBindViewHolder and
 * leave it in onViewRecycled. getCaughtUpViewAt and updateView read that map, so they find nothing
 * for pages that are not currently bound.
 */
package com.alravik.android.news.features.caught_up

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.news.articles.entities.Content

class CaughtUpPagerAdapter(
    val context: Context?,
    val contents: MutableList<CaughtUpFragment.CaughtUpItem>,
    val listener: CaughtUpView.CaughtUpViewListener,
    val ad: View?
) :
    RecyclerView.Adapter<CaughtUpPagerAdapter.CaughtUpViewHolder>() {

    private val viewsByPosition = SparseArray<CaughtUpView>()
    /**
     * This is computed once from the constructor's list, so items added to contents later are
     * missing from it.
     */
    private val contentIds = contents.mapNotNull { it.content?.id }

    fun getCaughtUpViewAt(position: Int): CaughtUpView? {
        return viewsByPosition[position]
    }

    class CaughtUpViewHolder(val caughtUpView: CaughtUpView) : RecyclerView.ViewHolder(caughtUpView) {
        // no code is needed here as caughtUpView has all that is needed
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): CaughtUpViewHolder {
        val caughtUpView = CaughtUpView(context ?: parent.context)
        caughtUpView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return CaughtUpViewHolder(caughtUpView)
    }

    override fun onBindViewHolder(@NonNull holder: CaughtUpViewHolder, position: Int) {

        val caughtUpView = holder.caughtUpView
        caughtUpView.tag = position
        caughtUpView.setCaughtUpViewListener(listener)

        val caughtUpItem = contents[position]

        // Types 100, 102 and 103 render the matching user-ed page. Type 104 shows the shared ad
        // only when one was passed in. Any other type shows the item's content along with the full
        // id list.
        when (caughtUpItem.viewType) {
            100,
            102,
            103 ->
                caughtUpView.setUserEd(caughtUpItem.viewType)
            104 ->
                ad?.let { caughtUpView.setAd(it) }
            else ->
                caughtUpItem.content?.let { content ->
                    caughtUpView.setViewData(content, contentIds as ArrayList<String>)
                }
        }

        viewsByPosition.put(position, caughtUpView)

    }

    override fun onViewRecycled(@NonNull holder: CaughtUpViewHolder) {

        val position = holder.bindingAdapterPosition
        // If the holder no longer has an adapter position, its map entry is left in place.
        if (position != RecyclerView.NO_POSITION) {
            viewsByPosition.remove(position)
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return contents.size
    }

    fun updateView(
        position: Int
    ) {
        // Indexing throws for a position outside contents, and a position with no bound view is
        // skipped.
        if(contents[position].content != null){
            val caughtUpView = viewsByPosition[position]
            if(caughtUpView != null){
                caughtUpView.updateBookMarkIcon(contents[position].content!!)
            }
        }
    }

}
