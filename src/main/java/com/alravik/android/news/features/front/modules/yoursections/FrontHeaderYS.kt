/*
 * Shows the user's chosen sections as a row of tabs under a header title, with a manage button
 * beside them. bind rebuilds one custom TextView tab per NavModule and selects the tab whose name
 * matches the stored your-section choice. It also attaches a BindTabListener built from the
 * modules, this view and the caller's listener. A tab is highlighted by wrapping its text in a
 * bold TypefaceSpan and recolouring the indicator by section name;
 * removeHighlightFromTabAtPosition puts the regular typeface back. The selection listener is
 * detached whenever a tab is selected in code, so only user taps reach it.
 */
package com.alravik.android.news.features.front.modules.yoursections

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alravik.android.common.ui.TypefaceSpan
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.SectionUtils
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.google.android.material.tabs.TabLayout

class FrontHeaderYS : FrameLayout {

    /**
     * Callbacks supplied to bind; onManageTap receives the context of the clicked manage view.
     */
    interface InteractionListener {
        fun onManageTap(context: Context)
        fun onSectionSelected()
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var manage: TextView
    private lateinit var title: TextView
    private var currentTabSet = false

    /**
     * All three constructors inflate the same layout into this frame and look up the three
     * lateinit child views, so every constructor must repeat these steps before any other method
     * runs; width is forced to match the parent and height to wrap content.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.item_front_header_ys, this)
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tabLayout = findViewById(R.id.sticky_header_tab_layout)
        manage = findViewById(R.id.manage_btn)
        title = findViewById(R.id.header_title)
        tabLayout.isSmoothScrollingEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.item_front_header_ys, this)
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tabLayout = findViewById(R.id.sticky_header_tab_layout)
        manage = findViewById(R.id.manage_btn)
        title = findViewById(R.id.header_title)
        tabLayout.isSmoothScrollingEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(getContext(), R.layout.item_front_header_ys, this)
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tabLayout = findViewById(R.id.sticky_header_tab_layout)
        manage = findViewById(R.id.manage_btn)
        title = findViewById(R.id.header_title)
        tabLayout.isSmoothScrollingEnabled = true
    }

    /**
     * Holds the listener attached by the last bind, so a later bind can detach it before adding a
     * new one instead of stacking listeners.
     */
    protected var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    fun bind(sectionsModules: List<NavModule>, interactionListener: InteractionListener) {
        title.text = context.getString(R.string.your_sections)
        // Clearing first means repeated bind calls rebuild the row rather than append duplicate
        // tabs.
        tabLayout.removeAllTabs()
        if (null != tabSelectedListener) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener!!)
        }
        // Stays 0 when nothing matches, so the first tab is chosen; if several modules match, the
        // last one wins. Example: stored "sports" with modules News and Sports gives 1, since the
        // comparison ignores case.
        var currentTabIdx = 0
        val selectedYourSection = PreferencesManager.getSelectedYourSection(context)
        sectionsModules.forEachIndexed { index, module ->
            val tab = tabLayout.newTab()
            val tabTextView = TextView(tabLayout.context)
            tabTextView.setSingleLine()
            tabTextView.setTextColor(ContextCompat.getColor(context, R.color.subsection_ribbon_text_color))
            tabTextView.text = module.getDisplayName().uppercase()
            tab.customView = tabTextView

            if (selectedYourSection.equals(module.displayName, true)) {
                currentTabIdx = index
            }

            tabLayout.addTab(tab)
        }
        manage.setOnClickListener {
            interactionListener.onManageTap(it.context)
        }
        // A fresh listener is built on every bind so it always sees the current module list.
        tabSelectedListener = BindTabListener(sectionsModules, this, interactionListener)
        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        updateSelectedTab(currentTabIdx)
    }

    /**
     * With no selected sections stored, the saved your-section is reset to the empty string and no
     * tab is selected. Otherwise the listener is detached while the tab is selected and
     * highlighted, then reattached, so this selection made in code is not reported as a user
     * choice.
     */
    private fun updateSelectedTab(currentTabIdx: Int) {
        if (PreferencesManager.getSelectedSections(context).isEmpty()) {
            PreferencesManager.setSelectedYourSection(context, "")
        } else if (null != tabSelectedListener) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener!!)
            // getTabAt returns null for an index outside the tab range, in which case select is
            // skipped.
            val tab = tabLayout.getTabAt(currentTabIdx)
            tab?.select()
            highlightTabAtPosition(currentTabIdx)
            tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
        }
    }

    /**
     * The position must name an existing tab because of the non-null assertion. A regular typeface
     * span is laid over the whole current text, which keeps any spans already on it.
     */
    fun removeHighlightFromTabAtPosition(position: Int) {
        val tab = tabLayout.getTabAt(position)!!
        (tab.customView as TextView?)?.apply {
            val spannable = SpannableStringBuilder(this.text)
            spannable.setSpan(
                TypefaceSpan(
                    tabLayout.context,
                    R.font.unify_sans,
                ),
                0, spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.text = spannable
            // Regular and bold text differ in width, so the tab is measured again.
            requestLayout()
        }
    }

    /**
     * Applies a bold span over the tab's whole text, then colours the indicator for that section.
     */
    fun highlightTabAtPosition(position: Int) {
        val tab = tabLayout.getTabAt(position)!!
        var textView = tab.customView as TextView?
        textView?.apply {
            val spannable = SpannableStringBuilder(this.text)
            spannable.setSpan(
                TypefaceSpan(
                    tabLayout.context,
                    R.font.unify_sans_bold,
                ),
                0, spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            this.text = spannable
            requestLayout()
        }

        // The colour is looked up by the tab's uppercased label; when the custom view is not a
        // TextView, the lookup receives the string "null".
        tabLayout.setSelectedTabIndicatorColor(SectionUtils.getSectionColorByName(context, textView?.text.toString()))
    }
}
