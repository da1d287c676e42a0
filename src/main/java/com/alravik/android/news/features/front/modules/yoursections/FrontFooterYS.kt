/*
 * Shows a footer button labelled with the user's chosen section. The label uses the selected Your
 * Section, falls back to the first selected section, and then to an empty name. The display name
 * comes from the navigation config when a module with that name exists. A tap forwards the view's
 * context to the listener, which decides what to open.
 */
package com.alravik.android.news.features.front.modules.yoursections

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.features.local_storage.PreferencesManager

/**
 * Bottom Your Sections promotion footer view
 */
class FrontFooterYS @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init only after inflate, because findViewById finds nothing before the layout is
     * attached.
     */
    private val button: Button

    init {
        inflate(context, R.layout.item_front_footer, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        button = findViewById(R.id.more_from_btn)
    }

    fun bind(interactionListener: InteractionListener) {
        // The fallback order is: the stored Your Section if it is not blank, then the first of the
        // selected sections, then an empty string. With no selection at all, the label is
        // formatted with an empty name.
        var ys = PreferencesManager.getSelectedYourSection(context.applicationContext)
        if (ys.isBlank()) {
            val ysArr = PreferencesManager.getSelectedSections(context.applicationContext)
            ys = ysArr.firstOrNull() ?: ""
        }
        val ctx = context
        // try to find the display name of the section, falling back to the section name
        val navigationItem = NewsContent.getNavigation(ctx, R.raw.nav_config)
            .getAllModules().firstOrNull { it.name == ys }
        val section = navigationItem?.displayName?.uppercase() ?: ys.uppercase()
        button.text = String.format(context.getString(R.string.more_from), section)
        button.setOnClickListener {
            // ctx is the context captured when bind ran, not the clicked view's context.
            interactionListener.onMoreFromTap(ctx)
        }
    }

    interface InteractionListener {
        fun onMoreFromTap(context: Context)
    }
}
