/*
 * Builds the story highlights block: a configured title, an optional AI disclaimer header that
 * expands into a linked detail paragraph, and one bulleted row per highlight. bind sets the
 * analytic id from the disclaimer topic, fills the header, rebuilds the highlight rows, and then
 * sends an impression when that id is not blank. Tapping the AI title, the info icon or the close
 * icon flips the detail section through toggleAiDetailedView. That method animates the visibility
 * change, re-anchors the topics list in the parent ConstraintSet and reports the open or close.
 * The nested movement method reports tapped link URLs in the detail text.
 */
package com.alravik.android.news.features.article.highlights

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.alravik.android.common.ui.view.MetricsKtx
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.news.R
import com.alravik.android.news.databinding.StoryHighlightsViewBinding
import com.alravik.android.news.features.article.utils.Linkifier
import com.alravik.android.news.features.base.Themes
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.util.LinkedHashSet

@Suppress("TooManyFunctions")
class StoryHighlightsViewHolder(private val binding: StoryHighlightsViewBinding) : RecyclerView.ViewHolder(binding.root) {
    private val title: MaterialTextView = binding.textViewHighlightsTitle
    private val aiTitle: MaterialTextView = binding.textViewAiTitle
    private val aiMoreInfoIcon: ShapeableImageView = binding.imageViewAiMoreInfo
    private val aiCloseDetailedIcon: ShapeableImageView = binding.imageViewAiCloseIcon
    private val aiDetailedText: MaterialTextView = binding.textViewAiDetailed
    private val constraintDetailedLayout: ConstraintLayout = binding.constraintLayoutAiSectionDetailed
    private val linearLayoutTopics: LinearLayout = binding.linearLayoutTopics
    private val aiNarrowIndicator: ShapeableImageView = binding.imageViewDetailedNarrowIndicator

    /**
     * Both fields are replaced on every bind. The toggle and link-click callbacks read analyticId
     * when they fire, so they report the id from the latest bind.
     */
    private var analyticId: String = ""
    private var modulesTracked: Set<String> = LinkedHashSet()

    /**
     * Listeners are attached once per holder; bind clears or restores the title's. The detail
     * section starts hidden so the first toggle expands it.
     */
    init {
        aiTitle.setOnClickListener { toggleAiDetailedView() }
        aiMoreInfoIcon.setOnClickListener { toggleAiDetailedView() }
        aiCloseDetailedIcon.setOnClickListener { toggleAiDetailedView() }
        hideExpandedView()
    }

    /**
     * The impression is sent on every bind with a non-blank id. A null disclaimer leaves
     * analyticId empty, so nothing is sent.
     */
    fun bind(storyHighlights: List<String>, aiDisclaimer: Topic?, modulesTracked: Set<String>) {
        val context = binding.root.context
        this.modulesTracked = modulesTracked
        analyticId = aiDisclaimer?.analyticId ?: ""
        initHeaderWithDisclaimer(context, aiDisclaimer)
        initHighlights(context, storyHighlights)
        if (analyticId.isNotBlank()) {
            AnalyticsUtility.gaDisclaimerModuleImpression(context, analyticId, modulesTracked)
        }
    }

    private fun initHighlights(context: Context, storyHighlights: List<String>) {
        // A stored theme name is mapped back with Themes.valueOf. When none is stored, the default
        // theme supplies the article text size used by every row.
        val currentTheme = PreferencesManager.getThemeString(context)?.let { Themes.valueOf(it) }
            ?: Themes.getDefaultTheme()
        val articleTextSize = currentTheme.getArticleTextSize(context)

        // Rows from a previous bind are removed first; otherwise a recycled holder would keep its
        // old highlights ahead of the new ones.
        linearLayoutTopics.removeAllViews()
        storyHighlights.forEach { highlight ->
            val linearLayoutHighlight = createHighlightLayout(context, articleTextSize, highlight)
            linearLayoutTopics.addView(linearLayoutHighlight)
        }
    }

    private fun createHighlightLayout(context: Context, textSize: Float, highlight: String): LinearLayout {
        // Each row is a horizontal pair of bullet and text, so a wrapped highlight stays to the
        // right of its bullet. The 5dp padding goes on start, end and bottom only.
        val linearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            val margin = MetricsKtx.dpToPx(context, 5)
            setPadding(margin, 0, margin, margin)
        }

        val bulletTextView = TextView(context).apply {
            text = "• "
            this.textSize = textSize
            typeface = ResourcesCompat.getFont(context, R.font.unify_serif)
            setTextColor(ContextCompat.getColor(context, R.color.article_text_color))
        }

        val highlightTextView = TextView(context).apply {
            text = highlight
            this.textSize = textSize
            typeface = ResourcesCompat.getFont(context, R.font.unify_serif)
            setTextColor(ContextCompat.getColor(context, R.color.article_text_color))
        }

        linearLayout.addView(bulletTextView)
        linearLayout.addView(highlightTextView)

        return linearLayout
    }


    private fun initHeaderWithDisclaimer(context: Context, aiDisclaimer: Topic?) {
        // The title may be null in app config, in which case the title text is cleared.
        val appConfig = ApplicationConfiguration.getAppConfig(context).storyHighlightsConfig
        title.text = appConfig?.title
        // The AI title shows for any non-null disclaimer. It becomes tappable, with the info icon
        // shown, only when legalDisclaimer has at least one entry, and only that first entry is
        // rendered.
        aiTitle.isVisible = aiDisclaimer != null
        if (aiDisclaimer?.legalDisclaimer.isNullOrEmpty().not()) {
            val disclaimerAi = Utils.getTextFromHtml(
                aiDisclaimer?.legalDisclaimer?.first(),
                ContextCompat.getColor(binding.root.context, R.color.standard_link_color)
            )
            aiDetailedText.text = disclaimerAi
            aiDetailedText.movementMethod = CustomLinkMovementMethod(onLinkClick = {
                AnalyticsUtility.gaDisclaimerTooltipLinkClicked(context, analyticId, it)
            })
            aiTitle.setOnClickListener { toggleAiDetailedView() }
            aiMoreInfoIcon.isVisible = true
        } else {
            // Clearing the title listener undoes the one attached in init or by a previous bind,
            // because holders are reused.
            aiTitle.setOnClickListener(null)
            aiMoreInfoIcon.isVisible = false
        }
    }

    /**
     * The detail section's current visibility is the only toggle state. Any of the three tap
     * targets opens the section when it is hidden and closes it when it is shown.
     */
    private fun toggleAiDetailedView() {
        if (constraintDetailedLayout.isVisible) {
            collapseView()
        } else {
            expandView()
        }
    }

    private fun expandView() {
        val transition = AutoTransition().apply {
            duration = 150
        }
        // The transition has to start before the visibility changes so that the 150 ms animation
        // captures both states. The parent must be a ConstraintLayout, or the cast throws.
        TransitionManager.beginDelayedTransition(constraintDetailedLayout.parent as ConstraintLayout, transition)
        constraintDetailedLayout.isVisible = true
        aiNarrowIndicator.isVisible = true
        updateConstraintLayout()
        AnalyticsUtility.gaDisclaimerTooltipOpen(binding.root.context, analyticId)
    }

    private fun collapseView() {
        val transition = AutoTransition().apply {
            duration = 150
        }
        TransitionManager.beginDelayedTransition(constraintDetailedLayout.parent as ConstraintLayout, transition)
        constraintDetailedLayout.isVisible = false
        aiNarrowIndicator.isVisible = false
        updateConstraintLayout()
        AnalyticsUtility.gaDisclaimerTooltipClose(binding.root.context, analyticId)
    }

    /**
     * Reads the visibility just set by expandView or collapseView. When the section is shown, the
     * topics list's top is tied to the detail section's bottom, so the list sits below the text.
     * When it is hidden, the list's top is tied to the section's top, so the list moves up into
     * the space the section left.
     */
    private fun updateConstraintLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintDetailedLayout.parent as ConstraintLayout)
        if (constraintDetailedLayout.isVisible) {
            constraintSet.connect(
                R.id.linearLayout_topics, ConstraintSet.TOP,
                R.id.constraintLayout_ai_section_detailed, ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(
                R.id.linearLayout_topics, ConstraintSet.TOP,
                R.id.constraintLayout_ai_section_detailed, ConstraintSet.TOP
            )
        }
        constraintSet.applyTo(constraintDetailedLayout.parent as ConstraintLayout)
    }

    /**
     * Hides the section with no transition and no analytics call; it runs only at construction.
     */
    private fun hideExpandedView() {
        constraintDetailedLayout.isVisible = false
        aiNarrowIndicator.isVisible = false
    }

    // Reports the URL of a tapped Linkifier span before the default link handling runs.
    class CustomLinkMovementMethod(private val onLinkClick: (String) -> Unit) : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                // Converts view-relative touch coordinates to text layout coordinates. For
                // example, y 60 with 12px top padding and 30px scroll gives 78.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // getSpans with an empty range finds the Linkifier spans covering the touched
                // offset. Only ACTION_UP reports, so one press and release reports a URL once.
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
