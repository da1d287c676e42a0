/*
 * Keeps a reader's profile in preferences as JSON: a read count per section and a set of suggested
 * sections. Both update methods read the stored JSON, change it in memory and write the whole
 * value back, with no locking between those steps. getReaderProfile combines both stored values.
 * getRecommendedYourSectionsModuleSection checks that profile against the navigation config before
 * it picks the most-read section.
 */
package com.alravik.android.euclid_repository

import android.content.Context

import com.fasterxml.jackson.core.type.TypeReference
import com.alravik.android.content.Parser
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.utils.prefs.PreferencesManager

import java.util.Locale

class ReaderProfileRepository(val preferences: IPreferencesRepository) :
    IReaderProfileRepository {

    /**
     * Kept in memory only and never persisted; it stays empty until a Content with a non-empty
     * section is counted.
     */
    override var lastSectionRead: String = ""

    override fun updateSectionsProfile(content: Content, context: Context) {
        // Lower-casing with Locale.US makes "World" and "world" share one counter on any device
        // locale; a null or empty section skips all the steps below.
        val section = content.classification?.section?.lowercase(Locale.US)
        if (!section.isNullOrEmpty()) {
            lastSectionRead = section
            val sectionsProfile = getSectionsProfile(context).toMutableMap()
            if (sectionsProfile.isEmpty()) {
                sectionsProfile[section] = 1
            } else {
                // Example: stored {"world":2} plus a new "World" article gives {"world":3}; a
                // section not yet stored starts at 1.
                sectionsProfile[section] = (sectionsProfile[section] ?: 0) + 1
            }

            preferences.sectionEngagementProfile =
                Parser.untypedObjectMapper.writeValueAsString(sectionsProfile)
        }
    }

    override fun updateSuggestedSections(section: String) {
        val sectionSet = getSuggestedSections().toMutableSet()
        // add returns false for a section already in the set, so a duplicate causes no write.
        if (sectionSet.add(section)) {
            val setJson = Parser.untypedObjectMapper.writeValueAsString(sectionSet)
            preferences.suggestedSectionChannels = setJson
        }
    }

    override fun getReaderProfile(context: Context): ReaderProfile {
        val sortedSectionProfile = getSectionsProfile(context)
        val sectionSet = getSuggestedSections()
        return ReaderProfile(sortedSectionProfile, sectionSet)
    }

    override fun getRecommendedYourSectionsModuleSection(
        context: Context,
        navConfig: Navigation
    ): String? {
        val profile = getReaderProfile(context)
        // Example: counts {world:3, sport:2} sum to 5; with 4 modules that have children, 5 > 4,
        // so "world" is returned. On a tie, maxByOrNull keeps the first entry in iteration order.
        val sectionCountSum = profile.sectionConsumeCount.values.sum()
        val sectionsWithChildren = navConfig.allModules.filter {
            it.children != null && it.children.isNotEmpty()
        }

        // Only recommend once more sections were read than there are modules with children
        if (sectionCountSum > sectionsWithChildren.size) {
            return profile.sectionConsumeCount.maxByOrNull { it.value }?.key
        }

        return null
    }

    private fun getSectionsProfile(context: Context): Map<String, Int> {
        // A null stored value throws at !!, and an empty string gives an empty map.
        val sectionsProfile = PreferencesManager.getSectionEngagementProfile(context)!!
        return if (sectionsProfile.isNotEmpty()) {
            Parser.untypedObjectMapper.readValue(
                sectionsProfile,
                object : TypeReference<Map<String, Int>>() {}
            )
        } else {
            mapOf()
        }
    }

    private fun getSuggestedSections(): Set<String> {
        val suggestedChannels = preferences.suggestedSectionChannels
        return if (!suggestedChannels.isNullOrEmpty()) {
            Parser.untypedObjectMapper.readValue(
                suggestedChannels,
                object : TypeReference<List<String>>() {}
            ).toSet()
        } else {
            setOf()
        }
    }
}
