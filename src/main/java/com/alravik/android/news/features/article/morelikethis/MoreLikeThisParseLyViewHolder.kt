/*
 * Binds one recommendation entry of a RecyclerView list to its card views. The holder looks up its
 * child views once, at construction. bind decides from the item whether the card shows at all.
 * draw then fills the views, records a module impression, styles the header by subscription access
 * and wires a card tap to the caller's callback with the content id.
 */
package com.alravik.android.news.features.article.morelikethis

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.view.FlexGlideImageView
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.subscriptions.SubscriptionManager

class MoreLikeThisParseLyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val layout: FrameLayout = itemView.findViewById(R.id.layout)
    val gradient: View = itemView.findViewById(R.id.gradient)
    val header: TextView = itemView.findViewById(R.id.header)
    val card: CardView = itemView.findViewById(R.id.card)
    val image: FlexGlideImageView = itemView.findViewById(R.id.image)
    val headline: TextView = itemView.findViewById(R.id.headline)
    val timestamp: TextView = itemView.findViewById(R.id.timestamp)


    /**
     * The callback and the tracking set come from the adapter and are passed through to draw
     * unchanged.
     */
    fun bind(
        content: MoreLikeThisItemParseLyItem,
        onClick: (String) -> Unit,
        modulesTracked: MutableSet<String>
    ) {
        // An item with no recommended content collapses the whole card. An item with content
        // makes the layout visible again.
        val recommendedContent = content.recommendedContent
        if (recommendedContent != null) {
            layout.visibility = View.VISIBLE
            draw(recommendedContent, onClick, modulesTracked)
        } else {
            layout.visibility = View.GONE
        }
    }

    private fun draw(
        moreLikeThis: Content,
        onClick: (String) -> Unit,
        modulesTracked: MutableSet<String>
    ) {
        val context: Context = itemView.context
        // This runs on every draw, not once per holder; the shared modulesTracked set and the
        // fixed module key are handed to AnalyticsUtility, which decides what the set records.
        AnalyticsUtility.trackModuleImpression(
            context,
            modulesTracked,
            "morelikethis-parsely",
            null
        )
        // Both branches set the gradient visibility and the header color, so a recycled holder
        // never keeps the look from the previous item's access check.
        if (SubscriptionManager.hasSubscriptionAccess(context)) {
            gradient.visibility = View.GONE
            header.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.more_like_this_headline_text
                )
            )
        } else {
            gradient.visibility = View.VISIBLE
            header.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
        image.setImage(moreLikeThis.promoImage)
        image.visibility = View.VISIBLE
        headline.text = moreLikeThis.headline
        val formattedTime = Utils.getFrontTimeStamp(moreLikeThis.dateModified)
        // A null formatted time clears the timestamp text.
        timestamp.text = formattedTime ?: ""
        // A new listener replaces the old one on each draw, so a tap always reports the id of the
        // item bound last.
        card.setOnClickListener { onClick.invoke(moreLikeThis.id) }

    }
}
