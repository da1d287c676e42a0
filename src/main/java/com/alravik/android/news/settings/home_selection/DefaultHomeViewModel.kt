/*
 * Builds the rows for a screen where the user picks a default home tab, and keeps the stored
 * choice in the preferences repository in step with those rows. The list is assembled once during
 * construction from configuration, the given nav module names and the stored selection. If the
 * stored value isn't offered, "home" is written back. toggle updates the stored choice and the
 * isDefault flags in place. adjustSelectionList may swap in a new list, so callers must read
 * selectionItems again after calling it.
 */
package com.alravik.android.news.settings.home_selection

import androidx.lifecycle.ViewModel
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.configuration.entities.DynamicTabId
import com.alravik.android.configuration.entities.isTabEnabled
import com.alravik.android.configuration.impl.DefaultHomeOption
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.euclid_repository.IPreferencesRepository

class DefaultHomeViewModel(
    val analytics: IAnalyticsService,
    private val configs: IApplicationConfiguration,
    private val repo: IPreferencesRepository,
    private val navModuleNames: List<String>
) : ViewModel() {

    var selectionItems: List<SelectionItem> = assembleSelectionItems()
        private set

    /**
     * The result always starts with InfoItem. A HeadingItem is added whenever an option's category
     * label differs from the previous option's, so a category split across non-adjacent options
     * gets its heading twice.
     */
    fun assembleSelectionItems(): List<SelectionItem> {
        val newList: MutableList<SelectionItem> = mutableListOf()

        var currentHome = repo.defaultHomeSelection
        val navPatternMatch = configs.homeScreenOptions.any { it.name == currentHome }
        // Falls back in four cases: the stored value is null or empty, it names no configured
        // option, it is "foryou" while that tab is disabled, or it is neither a nav module nor a
        // non-nav option. For example, a stored "foryou" with the tab disabled becomes "home" and
        // is persisted.
        if (
            currentHome.isNullOrEmpty() ||
            !navPatternMatch ||
            (currentHome == "foryou" && !configs.dynamicTabsConfig.isTabEnabled(DynamicTabId.FOR_YOU)) ||
            (
                !navModuleNames.any { it == currentHome } &&
                    !DefaultHomeService.NonNavModuleOptions.any { it == currentHome }
                )
        ) {
            currentHome = "home"
            repo.defaultHomeSelection = currentHome
        }

        newList.add(SelectionItem.InfoItem)

        var currentCategory: String? = null
        // An option gets a row only if it is "foryou" with the tab enabled, a non-nav option, or a
        // known nav module. The heading is added before this check, so it can appear with no rows
        // under it.
        configs.homeScreenOptions.forEach { option ->
            if (currentCategory != option.category.label) {
                currentCategory = option.category.label
                newList.add(SelectionItem.HeadingItem(option.category.label))
            }
            when {
                // Special case for the FOR_YOU option
                option.name == "foryou" -> {
                    // Only add FOR_YOU support if it's enabled
                    if (configs.dynamicTabsConfig.isTabEnabled(DynamicTabId.FOR_YOU)) {
                        newList.add(SelectionItem.OptionItem(option, currentHome == option.name))
                    }
                }
                // case for non-nav modules
                DefaultHomeService.NonNavModuleOptions.any { it == option.name } -> {
                    newList.add(SelectionItem.OptionItem(option, currentHome == option.name))
                }
                // Check for a matching normal nav module
                navModuleNames.any { it == option.name } -> {
                    newList.add(SelectionItem.OptionItem(option, currentHome == option.name))
                }
            }
        }

        return newList
    }

    /**
     * Returns false and changes nothing when the tapped row is already the default. Otherwise it
     * stores the row's name and resets isDefault on every OptionItem in place, so only rows with
     * that name stay set. True tells the caller to redraw.
     */
    fun toggle(optionItem: SelectionItem.OptionItem): Boolean {
        if (!optionItem.isDefault) {
            repo.defaultHomeSelection = optionItem.optionDefault.name
            selectionItems
                .filterIsInstance<SelectionItem.OptionItem>()
                .forEach { it.isDefault = it.optionDefault.name == optionItem.optionDefault.name }
            return true
        }
        return false
    }

    /**
     * Builds and assigns a new list instead of mutating the old one. On non-tablets, or when no
     * "foryou" row exists, selectionItems is left untouched.
     */
    fun adjustSelectionList(isTablet: Boolean) {
        val forYouOption = selectionItems
            .filterIsInstance<SelectionItem.OptionItem>()
            .find { it.optionDefault.name == "foryou" }
        // Remove "For You" option on tablets.
        if (forYouOption != null && isTablet) {
            val forYouModifiable = selectionItems.toMutableList()
            forYouModifiable.remove(forYouOption)
            selectionItems = forYouModifiable
        }
    }

    /**
     * Each subclass passes a fixed type code to the base class: 1 for an option, 2 for a heading,
     * 3 for the info row.
     */
    sealed class SelectionItem(val type: Int) {
        data class OptionItem(val optionDefault: DefaultHomeOption, var isDefault: Boolean) :
            SelectionItem(OptionItemType)

        object InfoItem : SelectionItem(InfoItemType)
        data class HeadingItem(val label: String) : SelectionItem(HeadingItemType)

        companion object {
            const val InfoItemType = 3
            const val HeadingItemType = 2
            const val OptionItemType = 1
        }
    }
}
