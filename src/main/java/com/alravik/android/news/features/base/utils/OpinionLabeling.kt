/*
 * Decides whether and how opinion labeling appears for news content, from a front "top info" label
 * and from a Content's classification fields and related-topic ids. The show overloads gate a
 * label by context, a feature flag and a fixed list of hat names. getFrontLabel and isFrontOpinion
 * derive an uppercase front label. createDisplay picks a labeling case through the private
 * predicates and returns a styled, clickable hat with its description text. The hat is built by
 * buildHat from createHatText, and its highlighted prefix opens the navigation screen on the
 * opinion section.
 */
package com.alravik.android.news.features.base.utils

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alravik.android.common.ui.TypefaceSpan
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.R
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.utils.StringTags
import java.util.Locale
import kotlin.jvm.JvmStatic

object OpinionLabeling {
    private const val opinion = "opinion"
    const val bestOfLateNightSection = "best-of-late-night"
    const val bestOfLateNightHat = "Best of Late Night"
    const val cartoonsSection = "cartoons"
    const val cartoonsHat = "Political Cartoons"
    const val policingSection = "policing"
    const val policingHat = "Policing the USA"
    const val todaysDebateSection = "todaysdebate"
    const val todaysDebateHat = "Today's Debate"
    const val voices = "Voices"
    const val columnistlabel = "COLUMNIST"
    const val opinion_labeling = "This piece expresses the views of its author(s), separate from those of this publication."
    private const val opinion_collection_labeling = "This piece represents a collection of opinions from various sources, separate from those of this publication."
    private const val opinion_content = "This piece expresses the views of its author(s), separate from those of this publication."
    private const val policing_the_usa = "Policing the USA includes a mix of opinion pieces, news reporting and data related to police and community issues."
    private const val editorial_opinion = "This editorial reflects the opinion of this publication\u2019s editorial board."
    /**
     * These ids are matched exactly against content.relatedTopics ids by hasOpinionTag,
     * isEditorial, isOpinion and isOpinionCollection; the staging id counts only when isStaging is
     * true.
     */
    const val editorial_system_tag = "93ff038a-fd04-477b-9f8e-28b654b0d8a0"
    const val opinion_collection_system_tag = "1d6d74e9-bec3-4c25-95e2-9625b3f6ec38"
    const val opinion_system_tag = "198ac15e-c735-49d0-93ec-509b8b4778a0"
    const val staging_opinion_system_tag = "90cf23c9-f032-4526-a3b0-bea4bd707707"
    // non-opinion-opinion string and system_tag are created from R.string.. and R.bool.. resources

    private val frontHats = listOf(
        policingHat.lowercase(Locale.ROOT),
        todaysDebateHat.lowercase(Locale.ROOT),
        bestOfLateNightHat.lowercase(Locale.ROOT),
        opinion.lowercase(Locale.ROOT),
        cartoonsHat.lowercase(Locale.ROOT),
        voices.lowercase(Locale.ROOT)
    )

    /**
     * True only with a non-null context, the flag enabled and topInfo matching a frontHats entry
     * ignoring case; for example "VOICES" matches, but the section code "best-of-late-night" does
     * not, because only hat names are listed.
     */
    @JvmStatic
    fun show(context: Context?, topInfo: String, enabled: Boolean): Boolean {
        return context != null && enabled && frontHats.contains(topInfo.lowercase(Locale.ROOT))
    }

    /**
     * Same gate, but opinion-tagged content outside the opinion section also passes when topInfo
     * matches no hat.
     */
    @JvmStatic
    fun show(context: Context?, content: Content, topInfo: String, enabled: Boolean, isStaging: Boolean): Boolean {
        return context != null && enabled && (frontHats.contains(topInfo.lowercase(Locale.ROOT)) || isSystemTaggedOpinion(content, isStaging))
    }

    @JvmStatic
    fun isOpinionFrontLabel(
        label: String?
    ): Boolean {
        return label.equals(opinion, ignoreCase = true)
    }

    /**
     * Returns an uppercase author or columnist label, an opinion label, or null for non-opinion
     * content without a columnist mention.
     */
    @JvmStatic
    fun getFrontLabel(content: Content): String? {
        // A columnist mention in any classification field labels the content with its author.
        val stringsToSearch = listOf(
            content.classification.displayName.lowercase(Locale.ROOT),
            content.classification.section.lowercase(Locale.ROOT),
            content.classification.subsection.lowercase(Locale.ROOT),
            content.classification.topic.lowercase(Locale.ROOT),
            content.classification.subtopic.lowercase(Locale.ROOT)
        )
        // The first field containing "columnist" ends the search, so a displayName of "Columnists"
        // wins before section is checked.
        for (s in stringsToSearch) {
            if (s.contains(columnistlabel.lowercase(Locale.ROOT))) {
                val author = content.author
                // The author has a fixed publication suffix stripped and is uppercased, so "Jane
                // Roe, <suffix>" becomes "JANE ROE".
                return if (!author.isNullOrEmpty()) {
                    // Remove the ", USA TODAY" suffix from the author
                    author.replace(", USA TODAY", "").uppercase(Locale.ROOT)
                } else {
                    // Fallback to just "Columnist" if content contains column info but no author.
                    columnistlabel
                }
            }
        }
        return if (content.classification.section.equals(opinion, ignoreCase = true)) {
            if (content.classification.subsection.isEmpty()) {
                opinion.uppercase(Locale.ROOT)
            } else {
                // A known section code maps to its hat name first, so subsection "cartoons" gives
                // "POLITICAL CARTOONS".
                content.classification.subsection.formatPrefix().uppercase(Locale.ROOT)
            }
        } else {
            null
        }
    }

    /**
     * True only when getFrontLabel yields "OPINION" in any case: section "opinion" with an empty
     * subsection and no columnist mention.
     */
    @JvmStatic
    fun isFrontOpinion(content: Content): Boolean {
        if (content.classification == null) {
            return false
        }
        val frontLabel = getFrontLabel(content)

        return (isOpinionFrontLabel(frontLabel))
    }

    /**
     * The first matching case wins, so order matters. For example, section "opinion", subsection
     * "policing" and the opinion tag skip the system-tagged case, then give the Editorial hat if
     * the editorial tag is present, else "POLICING THE USA | Opinion". Any opinion-tagged content
     * outside the opinion section always takes the first branch.
     */
    @JvmStatic
    fun createDisplay(content: Content, context: Context, isStaging: Boolean): Display {
        return when {
            isSystemTaggedOpinion(content, isStaging) -> {
                // The publication name comes from a boolean resource: a fixed name or the
                // localized string, inserted into the formatted description.
                val publicationString = if (context.resources.getBoolean(R.bool.isUsat)) {
                    "USA TODAY" // do not translate this
                } else {
                    context.getString(R.string.this_publication)
                }
                val string = context.getString(R.string.non_opinion_opinion_system_tag, publicationString)
                val spannable = buildHat(null, "Opinion", context)
                Display(spannable, string)
            }
            isEditorial(content) -> Display(buildHat(content.classification.subsection, "Editorial", context), editorial_opinion)
            isPolicingTheUSAOpinionContent(content, isStaging) -> Display(buildHat("Policing the USA", "Opinion", context), policing_the_usa)
            isPolicingTheUSA(content, isStaging) -> Display(buildHat(null, "Policing the USA", context), policing_the_usa)
            isOpinion(content) -> Display(buildHat(content.classification.subsection, "Opinion", context), opinion_labeling)
            isOpinionCollection(content) -> Display(buildHat(content.classification.subsection, "Opinion", context), opinion_collection_labeling)
            isOpinionContent(content, isStaging) -> Display(buildHat(content.classification.subsection, "Opinion", context), opinion_content)
            else -> Display(buildHat(content.classification.subsection, "Opinion", context), opinion_labeling)
        }
    }

    /**
     * Returns a single bold span run. The highlighted prefix gets a flavor-dependent color and the
     * click target, and the rest gets the suffix color.
     */
    private fun buildHat(prefix: String?, suffix: String, context: Context): Spannable {
        val spannable = SpannableStringBuilder()
        val colorId = if (context.resources.getBoolean(R.bool.isUsat)) {
            R.color.navigation_opinion_color
        } else {
            R.color.navigation_news_color
        }

        // highlightLength marks where the prefix color and click range end and where the suffix
        // color begins.
        val (text, highlightLength) = createHatText(prefix, suffix)

        val newText = SpannableString(text)
        // Set font
        newText.setSpan(TypefaceSpan(context, R.font.unify_sans_bold), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set prefix color
        newText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorId)), 0, highlightLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Set suffix color
        newText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.opinion_lable_suffix)), highlightLength, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Only the highlighted part is clickable; when there is no prefix it covers the whole hat.
        newText.setSpan(OpinionClickableSpan(), 0, highlightLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.append(newText)
        return spannable
    }

    /**
     * With prefix "cartoons" and suffix "Opinion", text is "POLITICAL CARTOONS | Opinion" with
     * highlightLength 18, the formatted prefix only. With a null or empty prefix, text is
     * "OPINION" and highlightLength 7, so the suffix-color span is empty.
     */
    internal fun createHatText(prefix: String?, suffix: String): HatResult {
        return if (!prefix.isNullOrEmpty()) {
            val formattedPrefix = prefix.formatPrefix()
            val text = formattedPrefix.uppercase(Locale.ROOT) + " | " + suffix.capitalize()
            HatResult(text, formattedPrefix.length)
        } else {
            val text = suffix.uppercase(Locale.ROOT)
            HatResult(text, suffix.length)
        }
    }

    /**
     * Matching is case-sensitive on the lowercase section codes; any other value is returned
     * unchanged.
     */
    private fun String.formatPrefix(): String {
        return when (this) {
            bestOfLateNightSection -> bestOfLateNightHat
            cartoonsSection -> cartoonsHat
            policingSection -> policingHat
            todaysDebateSection -> todaysDebateHat
            else -> this
        }
    }

    @JvmStatic
    fun isSystemTaggedOpinion(content: Content, isStaging: Boolean): Boolean {
        val contentOpinionSection = content.classification.section.equals(opinion, true)

        // Only opinion-tagged content outside the "opinion" section counts as system tagged.
        return (hasOpinionTag(content, isStaging) && !contentOpinionSection)
    }

    /**
     * A null relatedTopics list counts as no collection tag, so this returns true unless the
     * subsection is "policing" or the collection tag is present.
     */
    private fun isOpinion(content: Content): Boolean {
        return !content.classification.subsection.equals(policingSection, ignoreCase = true) &&
            (content.relatedTopics == null || content.relatedTopics?.none { topic -> topic.id == opinion_collection_system_tag } ?: true)
    }

    private fun isOpinionCollection(content: Content): Boolean {
        // A null relatedTopics list gives false through the elvis fallback.
        return content.classification.section.equals(opinion, true) && content.relatedTopics?.any { topic -> topic.id == opinion_collection_system_tag } ?: false
    }

    private fun isPolicingTheUSA(content: Content, isStaging: Boolean): Boolean {
        return content.classification.subsection.equals(policingSection, ignoreCase = true) && !hasOpinionTag(content, isStaging)
    }

    private fun isPolicingTheUSAOpinionContent(content: Content, isStaging: Boolean): Boolean {
        return content.classification.subsection.equals(policingSection, ignoreCase = true) && hasOpinionTag(content, isStaging)
    }

    private fun isEditorial(content: Content): Boolean {
        return content.classification.section.equals(opinion, true) && content.relatedTopics?.any { topic -> topic.id == editorial_system_tag } ?: false
    }

    private fun isOpinionContent(content: Content, isStaging: Boolean): Boolean = hasOpinionTag(content, isStaging)

    /**
     * A null relatedTopics list yields false.
     */
    private fun hasOpinionTag(content: Content, isStaging: Boolean): Boolean {
        return content.relatedTopics?.any {
            if (isStaging)
                (it.id == opinion_system_tag || it.id == staging_opinion_system_tag)
            else
                (it.id == opinion_system_tag)
        } ?: false
    }

    /**
     * hat is the styled label shown to the reader, and description is the explanatory sentence
     * shown with it.
     */
    data class Display(val hat: Spannable, val description: String)

    /**
     * text is the full hat text and highlightLength is the length of its leading highlighted part.
     */
    internal data class HatResult(
        val text: String,
        val highlightLength: Int
    )

    /**
     * Makes the hat prefix open the opinion section.
     */
    private class OpinionClickableSpan : ClickableSpan() {
        /**
         * Leaving this empty keeps the default link color and underline from being applied, so the
         * color spans set in buildHat stay visible.
         */
        override fun updateDrawState(ds: TextPaint) {
            // intentionally blank
        }

        /**
         * Uses the clicked view's context to start ActivityNavigation with the section extra set
         * to "opinion".
         */
        override fun onClick(widget: View) {
            val intent = Intent(widget.context, ActivityNavigation::class.java)
            intent.putExtra(StringTags.SECTION, opinion)
            widget.context.startActivity(intent)
        }
    }
}
