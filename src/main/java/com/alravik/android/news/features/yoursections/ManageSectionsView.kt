/*
 * Shows a checkbox list of top-level navigation modules that have children, so the user can pick
 * up to MAXIMUM_SELECTED_SECTIONS of them as their sections. The init block loads the navigation
 * config, filters it and hands the list to an inner adapter. Each bound row reads its checked
 * state from PreferencesManager and writes back to it when toggled. A row click checks the stored
 * count first and, at the cap, shows a toast instead of toggling. Both toasts go through the
 * single toast field and are offset by distanceFromBottomOfWindow, so their bottom edge lines up
 * with this view's bottom edge.
 */
package com.alravik.android.news.features.yoursections

import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.SectionUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.local_storage.PreferencesManager
import java.util.Locale

/**
 * ManageSectionsView contains a recycler view used to manage the 'Your Sections' feature
 */
class ManageSectionsView : FrameLayout {
    private lateinit var recyclerView: RecyclerView
    /**
     * Module names that are dropped from the list even when they have children.
     */
    private val extraModuleExclusions = listOf("contactus", "foryou_folder")

    /**
     * Overwritten with a fresh Toast by each call to addedUi or maxCompacityUi.
     */
    private var toast: Toast? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, R.layout.manage_sections_view, this)
        recyclerView = findViewById(R.id.sections_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Keeps only modules whose children list is non-null and non-empty and whose name is not
        // in extraModuleExclusions; filter keeps the order returned by getAllModules.
        val topLevelSections = NewsContent.getNavigation(context, R.raw.nav_config).getAllModules()
            .filter {
                it.children != null && it.children.isNotEmpty() && !extraModuleExclusions.contains(
                    it.name
                )
            }

        recyclerView.adapter = ManageSectionsAdapter(topLevelSections)
    }

    /**
     * Inner so its callbacks can reach the outer view's context, toast field and window offset;
     * the sections list is fixed when the adapter is built.
     */
    private inner class ManageSectionsAdapter(val sections: List<NavModule>) :
        RecyclerView.Adapter<ViewHolder>() {

        override public fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.manage_sections_recycler_item, parent, false)
            )
        }

        override public fun getItemCount(): Int {
            return sections.size
        }

        override public fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val module = sections[position]
            // Detach the listener of a recycled holder so restoring the state doesn't change its old module
            holder.checkbox.setOnCheckedChangeListener(null)
            holder.checkbox.isChecked = isSelected(holder.itemView.context, module.name)
            holder.label.text = module.displayName
            holder.highlight.setBackgroundColor(
                SectionUtils.getSectionColor(
                    holder.itemView.context,
                    module
                )
            )

            // Checking stores the module name and shows the count toast; unchecking removes the
            // name and, if the current Your Section is a child of this module, resets it.
            holder.checkbox.setOnCheckedChangeListener { view, isChecked ->
                if (isChecked) {
                    AnalyticsUtility.gaModuleOptionToggle(view.context,"yourSections",analyticsAction(module.displayName,"on"))
                    PreferencesManager.setSelectedSections(view.context, module.name)
                    addedUi(module.displayName)
                } else {
                    val currentlySelectedSection = Utils.getCurrentlySelectedYourSection(this@ManageSectionsView.context)
                    AnalyticsUtility.gaModuleOptionToggle(view.context,"yourSections",analyticsAction(module.displayName,"off"))
                    PreferencesManager.removeSelectedSections(view.context, module.name)

                    // Matches children by name; a null current section gives null here, which
                    // matches no child whose name is non-null.
                    val currentlySelectedChild = module.children.find {
                        it.name == currentlySelectedSection?.name
                    }

                    if (currentlySelectedChild != null) {
                        // The stored Your Section belonged to the module just removed, so it is
                        // reset.
                        PreferencesManager.setSelectedYourSection(this@ManageSectionsView.context,"")
                    }
                }
            }

            // Clicks on the row drive the checkbox. When the selection is full, only an
            // already-checked row may toggle (to uncheck); an unchecked row shows the max-capacity
            // toast instead.
            holder.itemView.setOnClickListener { view ->
                if (isMaxCompacity(view.context) && !holder.checkbox.isChecked)
                    maxCompacityUi()

                // Same test as above, run again to stop before toggle() once the toast has been
                // shown.
                if (isMaxCompacity(view.context) && !holder.checkbox.isChecked)
                    return@setOnClickListener

                holder.checkbox.toggle()
            }
        }

        private fun addedUi(sectionName: String) {
            // Runs after the module has been stored, so adding the third section reads "has been
            // added (3/5)".
            val selectedCount = String.format(
                "has been added (%1\$d/%2\$d)",
                PreferencesManager.getSelectedSections(this@ManageSectionsView.context).size,
                MAXIMUM_SELECTED_SECTIONS
            )

            val preSpannableBuilder = sectionName + "\n" + selectedCount

            val sb = SpannableStringBuilder(preSpannableBuilder)

            // Both spans cover only the section name on the first line, enlarging it 1.3 times and
            // bolding it.
            sb.setSpan(RelativeSizeSpan(1.3f), 0, sectionName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(StyleSpan(Typeface.BOLD), 0, sectionName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            val layout = LayoutInflater.from(this@ManageSectionsView.context).inflate(R.layout.options_selection_toast, this@ManageSectionsView.findViewById(R.id.toast_layout_root))
            val text = layout.findViewById<TextView>(R.id.toast_textview)
            text.text = sb

            // Built on the application context with the custom view; no duration is set here, so
            // Toast's default short duration applies.
            this@ManageSectionsView.toast = Toast(this@ManageSectionsView.context.applicationContext)
            this@ManageSectionsView.toast?.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, this@ManageSectionsView.distanceFromBottomOfWindow)
            this@ManageSectionsView.toast?.view =  layout
            this@ManageSectionsView.toast?.show()

        }

        /**
         * Uses the same toast layout as addedUi, with the heading line bolded and a long duration.
         */
        private fun maxCompacityUi() {
            val sb = SpannableStringBuilder("Maximum Sections Selected\nRemove one or more to change your selections.")
            sb.setSpan(StyleSpan(Typeface.BOLD), 0,"Maximum Sections Selected".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            val layout = LayoutInflater.from(this@ManageSectionsView.context).inflate(R.layout.options_selection_toast, this@ManageSectionsView.findViewById(R.id.toast_layout_root))

            val text = layout.findViewById<TextView>(R.id.toast_textview)
            text.text = sb

            this@ManageSectionsView.toast = Toast(this@ManageSectionsView.context.applicationContext)
            this@ManageSectionsView.toast!!.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, this@ManageSectionsView.distanceFromBottomOfWindow)
            this@ManageSectionsView.toast!!.view = layout
            this@ManageSectionsView.toast!!.duration = Toast.LENGTH_LONG
            this@ManageSectionsView.toast!!.show()
        }

        /**
         * Lowercases with Locale.ROOT and turns spaces into underscores; for example, "Local News"
         * with "on" gives "local_news_on".
         */
        private fun analyticsAction(displayName: String, onOff : String) : String {
            var analyticsAction : String
            analyticsAction = displayName.lowercase(Locale.ROOT).replace(" ","_")
            analyticsAction = "${analyticsAction}_$onOff"

            return analyticsAction
        }

        /**
         * True only when exactly MAXIMUM_SELECTED_SECTIONS names are stored; preferences are read
         * on every call.
         */
        private fun isMaxCompacity(context: Context) : Boolean {
            return PreferencesManager.getSelectedSections(context).size == MAXIMUM_SELECTED_SECTIONS
        }

        private fun isSelected(context: Context, moduleName: String): Boolean {
            return PreferencesManager.getSelectedSections(context).contains(moduleName)
        }
    }

    /**
     * Lookups are non-null asserted, so an item layout missing any of these ids throws when the
     * holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox = view.findViewById<CheckBox>(R.id.section_checkbox)!!
        val label = view.findViewById<TextView>(R.id.section_name)!!
        val highlight = view.findViewById<View>(R.id.section_highlight)!!
    }

    /**
     * Gap between this view's bottom edge and the bottom of the display, recomputed on each read
     * and used as the toast's bottom offset.
     */
    private val distanceFromBottomOfWindow : Int
        get() {
            val windowManager = this@ManageSectionsView.context.getSystemService(Context.WINDOW_SERVICE)
            val display = (windowManager as WindowManager).defaultDisplay
            val size = Point()
            display.getSize(size)

            val location = IntArray(2)
            this@ManageSectionsView.getLocationOnScreen(location)

            // For example, a display height of 2000 with the view's top at 300 and a height of
            // 1500 gives 2000 - 1800 = 200.
            return size.y - (location[1] + this@ManageSectionsView.height)
        }

    companion object {
        /**
         * Cap shared by the count shown in the added toast and by isMaxCompacity.
         */
        const val MAXIMUM_SELECTED_SECTIONS = 5
    }
}
