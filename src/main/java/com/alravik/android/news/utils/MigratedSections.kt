package com.alravik.android.news.utils

/**
 * The selected sections moved from display names to nav module names: the display-name entries
 * are dropped, the names are added, and the current section is replaced by its name.
 */
data class MigratedSections(
    val sectionDisplayNames: List<String>,
    val sectionNames: List<String>,
    val currentSectionName: String,
) {
    val selectedSectionNamesToRemove: List<String> get() = sectionDisplayNames
    val selectedSectionsNamesToAdd: List<String> get() = sectionNames
    val currentSelectedSectionToReplace: String get() = currentSectionName
}
