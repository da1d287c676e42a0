package com.alravik.android.news.features.front.modules.yoursections

import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.google.android.material.tabs.TabLayout

/**
 * A tab picked by the reader becomes the saved "your section": the tab is highlighted and the
 * listener is told; the tab left loses its highlight.
 */
class BindTabListener(
    private val sectionsModules: List<NavModule>,
    private val header: FrontHeaderYS,
    private val interactionListener: FrontHeaderYS.InteractionListener
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val module = sectionsModules.getOrNull(tab.position) ?: return
        PreferencesManager.setSelectedYourSection(header.context, module.displayName)
        header.highlightTabAtPosition(tab.position)
        interactionListener.onSectionSelected()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.position >= 0) header.removeHighlightFromTabAtPosition(tab.position)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
