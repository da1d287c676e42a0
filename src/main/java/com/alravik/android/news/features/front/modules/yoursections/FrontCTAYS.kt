/*
 * Shows a Your Sections call-to-action card for one section. Its title names the section in upper
 * case, and that name is coloured with the section's colour. The close button records in
 * preferences that the promo was closed and then notifies the listener. The other button opens the
 * manage-sections screen. Text and click handlers are set only in bind, so the card needs a bind
 * call before it is useful.
 */
package com.alravik.android.news.features.front.modules.yoursections

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.databinding.YourSectionsCtaBinding
import com.alravik.android.news.features.base.utils.SectionUtils
import com.alravik.android.news.features.base.view.setWideScreenHorizontalMargins
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.yoursections.ActivityManageSections

class FrontCTAYS @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        YourSectionsCtaBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Setting the parameters here means a parent that adds this view without explicit
        // parameters stretches it to full width.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.cardView.setWideScreenHorizontalMargins()
    }

    fun bind(section: String, listener: InteractionListener) {
        val ctx = context
        // try to find the display name of the section, falling back to the section name
        val navigationItem = NewsContent.getNavigation(ctx, R.raw.nav_config)
            .getAllModules().firstOrNull { it.name == section }
        // The name must match exactly. A section with no navigation entry shows its own name in
        // upper case.
        val displayName = navigationItem?.displayName?.uppercase() ?: section.uppercase()
        binding.yourSectionsTitle.text = highlightTitle(displayName)
        binding.yourSectionsCloseBtn.setOnClickListener {
            // The flag is saved before onClose runs, so the listener already sees the promo as
            // closed.
            PreferencesManager.setYourSectionPromoClosed(ctx.applicationContext, true)
            listener.onClose()
        }
        binding.moreFromBtn.setOnClickListener { v ->
            v.context.startActivity(ActivityManageSections.getIntent(v.context))
        }
    }

    /**
     * The title resource is formatted with the section, and the section's first occurrence in the
     * result is coloured. For example, with a template "More from %s" and section "SPORTS", start
     * is 10 and end is 16. The colour is looked up by the upper-cased name the caller passes.
     */
    private fun highlightTitle(section: String): CharSequence {
        return SpannableStringBuilder().apply {
            val titleStr = String.format(
                context.getString(R.string.your_sections_cta_title),
                section
            )
            val spannable = SpannableString(titleStr)
            val start = titleStr.indexOf(section)
            val end = start + section.length
            val hexColor = SectionUtils.getSectionColorByName(context, section)
            spannable.setSpan(ForegroundColorSpan(hexColor), start, end, 0)
            append(spannable)
        }
    }

    interface InteractionListener {
        fun onClose()
    }
}
