/*
 * Turns an HTML snippet into a styled button whose target is the first link in that HTML, logging
 * an analytics event and opening the link when tapped.
 */
package com.alravik.android.news.features.article.viewholder

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.news.R
import com.alravik.android.news.features.article.ArticleTagHandler
import com.alravik.android.news.features.article.PhoneArticleViewModel
import com.alravik.android.news.features.article.utils.Linkifier
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Html
import com.alravik.android.news.features.base.utils.Utils

class ReviewedButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val button: TextView = itemView.findViewById(R.id.reviewed_button)

    fun bind(reviewedButtonItem: PhoneArticleViewModel.ReviewedButtonItem, article: Article) {
        val htmlString = reviewedButtonItem.text

        val tagHandler: Html.TagHandler = ArticleTagHandler(itemView.context)
        val styledText: Spannable = Utils.getTextFromHtml(htmlString,
                tagHandler, ContextCompat.getColor(itemView.context, R.color.white), null)

        // Only Linkifier.LinkifierURLSpan spans count; with none, getOrNull yields null and the
        // URL falls back to an empty string.
        val spans = styledText.getSpans(0, styledText.length, Linkifier.LinkifierURLSpan::class.java)
        val buttonUrl = spans?.getOrNull(0)?.let {
            it.url
        } ?: ""

        val buttonClickListener = View.OnClickListener {
            // The label joins the shown text and the item's button count, so a button reading
            // "Read review" with count 2 logs "Read review|2".
            val eventLabel = "${button.text}|${reviewedButtonItem.buttonCount}"
            AnalyticsUtility.gaReviewedButtonClick(itemView.context, eventLabel, buttonUrl, article)
            // ACTION_VIEW opens whichever app handles the URL; when no app does, Android throws
            // ActivityNotFoundException.
            itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(buttonUrl)))
        }

        button.setOnClickListener(buttonClickListener)
        button.text = styledText

        // Both branches are needed since a recycled holder may carry an earlier row's visibility;
        // hiding rows without a link means an empty URL is never opened.
        if (buttonUrl.isEmpty()) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
        }
    }
}
