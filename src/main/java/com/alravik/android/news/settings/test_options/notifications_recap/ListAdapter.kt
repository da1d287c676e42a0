/*
 * Feeds the view model's notifications to a RecyclerView. There is one row per entry, each a new
 * ItemViewNotification, and binding hands the row the view model and its position rather than an
 * item.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The saved pushes, one headline row each; a tap opens its detail. */
class ListAdapter(private val viewModel: NotificationsRecapVM) :
    RecyclerView.Adapter<ListAdapter.ViewHolder>() {

    class ViewHolder(val view: ItemViewNotification) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ItemViewNotification(parent.context))

    override fun getItemCount() = viewModel.notifications.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.view.attach(viewModel, position)
    }
}
