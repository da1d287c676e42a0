/*
 * Shows the view model's details as rows of two kinds, headline and JSON, using the view type the
 * details object reports for each position. View type ids are ordinals of
 * PushMessageDecorator.ViewTypes, so getItemViewType and onCreateViewHolder match as long as both
 * use that enum. Each row reads its text from the view model's details at bind time, not from its
 * position.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates two views, one for headline and the other for the message json
 */
class DetailAdapter(val viewModel: NotificationsRecapVM) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class HeadlineViewHolder(val view: ItemViewDetailHeadline) : RecyclerView.ViewHolder(view) {
        companion object {
            /**
             * Ordinal of HEADLINE, used as a when-branch key; reordering the enum changes the
             * number but keeps both sides in step.
             */
            val viewType = NotificationsRecapVM.PushMessageDecorator.ViewTypes.HEADLINE.ordinal
        }
    }

    class JsonViewHolder(val view: ItemViewDetailJson) : RecyclerView.ViewHolder(view) {
        companion object {
            val viewType = NotificationsRecapVM.PushMessageDecorator.ViewTypes.JSON.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HeadlineViewHolder.viewType -> {
                val view = ItemViewDetailHeadline(parent.context)
                HeadlineViewHolder(view)
            }
            JsonViewHolder.viewType -> {
                val view = ItemViewDetailJson(parent.context)
                JsonViewHolder(view)
            }
            else -> {
                // Any reported type other than the two ordinals stops here with an exception.
                throw Exception("Detail Adatper ViewType doesnt exist: $viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        // Zero when details is null, so no rows are created.
        return viewModel?.details?.size() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Falls back to 0, the first ordinal in ViewTypes, when details is null.
        return viewModel.details?.getItemViewType(position) ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeadlineViewHolder -> {
                holder.view.attach(
                    viewModel?.details?.headline()
                )
            }
            is JsonViewHolder -> {
                // JSON rows get both the JSON and the headline; position is not used, so every row
                // of one type shows the same content.
                holder.view.attach(
                    viewModel.details!!.json(),
                    viewModel.details!!.headline()
                )
            }
            else -> {
                val holderClass = holder.javaClass.canonicalName
                throw Exception("Holder Type not implemented in onBindViewHolder: class=$holderClass")
            }
        }
    }
}
