package com.alravik.android.news.settings.home_selection

import com.alravik.android.configuration.impl.DefaultHomeOption
import com.alravik.android.configuration.impl.DefaultHomeOptionRecommend

/**
 * This is a process-wide singleton. Before initialize runs, both lists are empty: every selection
 * resolves to "home", options are unavailable and cadence is 0.
 */
object DefaultHomeServiceImpl : DefaultHomeService {

    private var optionDefaults: List<DefaultHomeOption> = emptyList()
    private var navModuleNames: List<String> = emptyList()

    fun initialize(
        optionDefaults: List<DefaultHomeOption>,
        navModuleNames: List<String>
    ) {
        // Each call replaces the earlier lists; nothing is merged.
        this.optionDefaults = optionDefaults
        this.navModuleNames = navModuleNames
    }

    override fun getCurrentDefaultHome(selected: String): String {
        // Is the selected option in our available home block defaults
        val domFromBlock = optionDefaults.firstOrNull { it.name == selected }
        // The selection must be a configured option before the nav checks run. For example,
        // "saved" with no option entry still gives "home".
        if (domFromBlock == null) return "home"
        // if the selected option is a tab in bottom bar select it
        if (selected in navModuleNames) {
            return selected
        }
        // if the selected option is from unattached modules (i.e. saved or topics)
        // then simply return it because bottom nav-bar doesn't know about these modules
        if (selected in DefaultHomeService.NonNavModuleOptions) {
            return selected
        }
        // The selected option has a default entry but is neither a bottom bar module
        // nor one of the non-nav module options, so fall back to the default home.
        return "home"
    }

    override fun isDefaultHomeOptionsAvailable(): Boolean {
        return optionDefaults.isNotEmpty()
    }

    override fun getCurrentDefaultHomeDisplayName(selected: String): String {
        val currentOption = getCurrentDefaultHome(selected)
        // If no option is named after the resolved value, including "home" itself, the literal
        // "home" is returned as the display name.
        return optionDefaults.firstOrNull { it.name == currentOption }?.displayName
            ?: "home"
    }

    override fun getRecommendOption(): DefaultHomeOptionRecommend? {
        return getForYouHomeSelectionOption()?.recommend
    }

    override fun forYouPromptCadence(): Int {
        // This is 0 when there is no "foryou" option or it has no recommend block.
        return getForYouHomeSelectionOption()?.recommend?.cadence ?: 0
    }

    override fun getForYouHomeSelectionOption(): DefaultHomeOption? {
        return optionDefaults.firstOrNull { it.name == "foryou" }
    }

    override fun getHomeOption(optionName: String): DefaultHomeOption? {
        return optionDefaults.firstOrNull { it.name == optionName }
    }
}
