/*
 * Renders a list of legal disclaimer HTML fragments as one linked paragraph in a recycler row and
 * reports analytics for it. bind stores the analytic id and tracked modules before init runs,
 * because the link-click callback and the impression call both read those fields. init joins the
 * fragments, styles the layout, installs a movement method that reports tapped link URLs, and
 * sends the impression at most once per holder instance.
 */
package com.alravik.android.news.features.article.disclaimer

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.news.R
import com.alravik.android.news.databinding.DisclaimerParagraphBinding
import com.alravik.android.news.features.article.utils.Linkifier
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.UtilAsset
import com.alravik.android.news.features.base.utils.Utils
import java.util.LinkedHashSet

class StoryDisclaimerViewHolder(private val binding: DisclaimerParagraphBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both fields are overwritten on every bind. The click lambda reads analyticId when a link is
     * tapped, so it reports the id from the latest bind.
     */
    private var analyticId: String = ""
    private var modulesTracked: Set<String> = LinkedHashSet()
    /**
     * Set after the first impression is sent, so later binds of this holder send no further
     * impression.
     */
    private var dataViewed = false

    fun bind(analyticId: String, legalDisclaimer: List<String>, modulesTracked: Set<String>) {
        this.analyticId = analyticId
        this.modulesTracked = modulesTracked
        val context = binding.root.context
        init(context, legalDisclaimer)
    }

    fun clear() {
        binding.disclaimerTextView.text = null
    }

    private fun init(context: Context, legalDisclaimer: List<String>) {
        // Fragments are joined with newlines before HTML parsing, so ["A", "B"] is parsed as the
        // single string "A\nB".
        val text = legalDisclaimer.joinToString("\n")
        val spanned = Utils.getTextFromHtml(text, ContextCompat.getColor(context, R.color.standard_link_color))
        val disclaimerLayout = binding.disclaimerLayout
        disclaimerLayout.orientation = LinearLayout.HORIZONTAL
        // Start and end both use the tablet article margin, top is 0, and bottom is 5dp converted
        // to pixels.
        disclaimerLayout.setPadding(
            UtilAsset.getMarginForTabletArticle(context), 0,
            UtilAsset.getMarginForTabletArticle(context), MetricsKtx.dpToPx(context, 5)
        )
        binding.disclaimerTextView.text = spanned
        binding.disclaimerTextView.movementMethod =
            CustomLinkMovementMethod(onLinkClick = {
                AnalyticsUtility.gaDisclaimerModuleClick(context, analyticId, it)
            })
        if (!dataViewed) {
            AnalyticsUtility.gaDisclaimerModuleImpression(context, analyticId, modulesTracked)
            dataViewed = true
        }
    }

    // Reports the URL of a tapped Linkifier span before the default link handling runs.
    private class CustomLinkMovementMethod(private val onLinkClick: (String) -> Unit) :
        LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                // Touch coordinates are relative to the view, so padding is subtracted and scroll
                // is added to get text layout coordinates. For example, x 120 with 20px left
                // padding and no scroll gives 100.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // A zero-length range returns the Linkifier spans that cover the touched
                // character. Only the first span is reported, and only on ACTION_UP, so each tap
                // reports once.
                val link = buffer.getSpans(off, off, Linkifier.LinkifierURLSpan::class.java)
                if (link.isNullOrEmpty().not() && link[0] != null) {
                    onLinkClick.invoke(link[0].url)
                    return super.onTouchEvent(widget, buffer, event)
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }

}
