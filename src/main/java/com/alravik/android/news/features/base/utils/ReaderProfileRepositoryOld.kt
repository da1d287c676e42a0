package com.alravik.android.news.features.base.utils

import android.content.Context
import com.alravik.android.content.Parser
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.euclid_repository.ReaderProfile
import com.alravik.android.news.R
import com.fasterxml.jackson.core.type.TypeReference
import java.util.Locale

/**
 * Static access to the reader's section profile (reads per section, sections already suggested),
 * for callers without injection. Same stored preferences as the injected ReaderProfileRepository.
 */
object ReaderProfileRepositoryOld {

    private var lastSectionRead: String = ""

    /** The section of the last story counted, lowercased; "" before any. */
    @JvmStatic
    fun getLastSectionRead(): String = lastSectionRead

    /** Counts one read of the content's section. */
    @JvmStatic
    fun updateSectionsProfile(content: Content?, context: Context) {
        val section = content?.classification?.section?.lowercase(Locale.US)
        if (section.isNullOrEmpty()) return
        lastSectionRead = section
        val profile = getSectionsProfile(context).toMutableMap()
        profile[section] = (profile[section] ?: 0) + 1
        PreferencesManager.setSectionEngagementProfile(context, Parser.untypedObjectMapper.writeValueAsString(profile))
    }

    /** Records that the channel of [section] has been suggested, so it is not suggested again. */
    @JvmStatic
    fun updateSuggestedSections(context: Context, section: String) {
        val sections = getSuggestedSections(context).toMutableSet()
        if (sections.add(section)) {
            PreferencesManager.setSuggestedSectionChannels(context, Parser.untypedObjectMapper.writeValueAsString(sections))
        }
    }

    @JvmStatic
    fun getReaderProfile(context: Context): ReaderProfile =
        ReaderProfile(getSectionsProfile(context), getSuggestedSections(context))

    /**
     * The most read section, once more stories were read than the navigation has sections with
     * subsections; null before that.
     */
    @JvmStatic
    fun getRecommendedYourSectionsModuleSection(context: Context): String? {
        val counts = getSectionsProfile(context)
        val parents = NewsContent.getNavigation(context, R.raw.nav_config).allModules
            .count { !it.children.isNullOrEmpty() }
        return if (counts.values.sum() > parents) counts.maxByOrNull { it.value }?.key else null
    }

    private fun getSectionsProfile(context: Context): Map<String, Int> {
        val json = PreferencesManager.getSectionEngagementProfile(context)
        return if (json.isNullOrEmpty()) emptyMap()
        else Parser.untypedObjectMapper.readValue(json, object : TypeReference<Map<String, Int>>() {})
    }

    private fun getSuggestedSections(context: Context): Set<String> {
        val json = PreferencesManager.getSuggestedSectionChannels(context)
        return if (json.isNullOrEmpty()) emptySet()
        else Parser.untypedObjectMapper.readValue(json, object : TypeReference<List<String>>() {}).toSet()
    }
}
