/*
 * Converts stored section selections, which are kept as display names, into parallel display-name
 * and name lists plus the current section's name. The nav modules supply the mapping from display
 * name to name. The caller builds the converter from the old data and calls invoke; an empty
 * selection returns null.
 */
package com.alravik.android.news.utils

import com.alravik.android.content.nav.entities.NavModule

class MigrateSectionDisplayNameToNameUseCase(
    private val existingSelectedSectionNames: List<String>,
    private val modules: List<NavModule>,
    private val currentSelectedSectionName: String,
) {

    fun invoke(): MigratedSections? {
        if (existingSelectedSectionNames.isEmpty()) return null

        val dataStoreSectionNames = mutableListOf<String>()
        val dataStoreSectionDisplayNames = mutableListOf<String>()

        // Each display name maps to its matching module's name; an unmatched "News" falls back to
        // the name news, and anything else becomes Unknown.
        existingSelectedSectionNames.map { sectionDisplayName ->
            modules.firstOrNull { sectionDisplayName == it.displayName }?.let {
                SectionModule.Known(
                    name = it.name,
                    displayName = it.displayName,
                )
            } ?: run {
                if (sectionDisplayName == "News") {
                    SectionModule.Known(name = "news", sectionDisplayName)
                } else SectionModule.Unknown(unknownValue = sectionDisplayName)
            }
        }.let { sectionModules ->
            sectionModules.forEach { sectionMigrationResult ->
                when (sectionMigrationResult) {
                    is SectionModule.Known -> {
                        // Unknown entries keep their display name but add no name, so the lists
                        // can differ in length; with no modules, [News, Foo] gives display names
                        // [News, Foo] and names [news].
                        dataStoreSectionDisplayNames.add(sectionMigrationResult.displayName)
                        dataStoreSectionNames.add(sectionMigrationResult.name)
                    }

                    is SectionModule.Unknown ->
                        dataStoreSectionDisplayNames.add(sectionMigrationResult.unknownValue)
                }
            }
        }

        // Both "News" and "U.S." map to news, and a display name with no matching module becomes
        // an empty string.
        val currentlySelectedSectionName =
            if (currentSelectedSectionName == "News" || currentSelectedSectionName == "U.S.") {
                "news"
            } else {
                modules.firstOrNull { it.displayName == currentSelectedSectionName }?.name
                    ?: ""
            }

        return MigratedSections(
            sectionDisplayNames = dataStoreSectionDisplayNames,
            sectionNames = dataStoreSectionNames,
            currentSectionName = currentlySelectedSectionName
        )
    }

    private sealed class SectionModule {
        data class Known(val name: String, val displayName: String) : SectionModule()
        data class Unknown(val unknownValue: String) : SectionModule()
    }
}
