/*
 * Caches personalize module configs per front name for the app's lifetime and builds one the first
 * time a front module asks for it. The front-module getConfig maps the element type to a
 * PersonalizeModuleType and returns the first stored config of that type. If there is none,
 * createConfig builds a type-specific config and stores it through saveConfig. The other getConfig
 * only reads, matching type and analytics tag, so it finds only configs that were already saved.
 */
package com.alravik.android.news.features.base.news.modules.data

import android.content.Context

import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.impl.FrontElementType
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.news.R
import com.alravik.android.news.features.base.news.modules.model.TrendingTopicsData
import com.alravik.android.news.features.base.utils.getFeaturedTopicConfig
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PersonalizeModuleConfigRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Keyed by front name. Each list keeps insertion order, and lookups take the first match, so
     * an earlier config of a type shadows any later one.
     */
    private val moduleConfigs = mutableMapOf<String, MutableList<PersonalizeModuleConfig>>()

    /**
     * Appends without checking for duplicates. For example, saving a then b under "home" gives [a,
     * b], and lookups still return a.
     */
    fun saveConfig(frontName: String, config: PersonalizeModuleConfig) {
        val modules = moduleConfigs[frontName] ?: mutableListOf()
        modules.add(config)
        moduleConfigs[frontName] = modules
    }

    /**
     * Both type and analytics tag must match. It returns null when the front has no list or
     * nothing matches, and it never creates a config.
     */
    fun getConfig(
        frontName: String,
        personalizeModuleType: PersonalizeModuleType,
        analyticsTag: String
    ): PersonalizeModuleConfig? {
        return moduleConfigs[frontName]
            ?.firstOrNull { it.type == personalizeModuleType && it.analyticsTag == analyticsTag }
    }

    fun getConfig(
        frontName: String,
        frontModuleConfig: FrontModuleConfig,
        contentFeed: ContentFeed
    ): PersonalizeModuleConfig {
        // Matches on type alone and ignores the analytics tag, so two modules of the same type on
        // one front share the stored config.
        return moduleConfigs[frontName]
            ?.firstOrNull {
                it.type == frontElementTypeToConfigType(frontModuleConfig.type)
            }
            ?: createConfig(frontName, frontModuleConfig, contentFeed)
    }

    /**
     * Builds the config for the mapped type and records it, so the next type lookup for this front
     * returns it without rebuilding.
     */
    private fun createConfig(
        frontName: String,
        frontModuleConfig: FrontModuleConfig,
        contentFeed: ContentFeed
    ): PersonalizeModuleConfig {
        val config = when (frontElementTypeToConfigType(frontModuleConfig.type)) {
            // Only this case takes its title from a string resource. Topics and editor's picks use
            // the display name, and the rest set no title.
            PersonalizeModuleType.LOCAL_CONTENT -> PersonalizeModuleConfig(
                type = PersonalizeModuleType.LOCAL_CONTENT,
                analyticsTag = "localnews",
                title = context.getString(R.string.local_news_title),
                count = frontModuleConfig.itemCount
            )

            PersonalizeModuleType.TOPICS -> {
                // Keeps the front's own topics unless a featured topics list is both requested and
                // found.
                var trendingTopics = frontModuleConfig.topics

                if (frontModuleConfig.useFeaturedTopicsList()) {
                    val featuredTopicConfig = getFeaturedTopicConfig(
                        context,
                        frontModuleConfig.featuredTopicsTag
                    )
                    if (featuredTopicConfig != null) {
                        trendingTopics = featuredTopicConfig.featuredTopics.toMutableList()
                    }
                }

                val data = TrendingTopicsData(
                    displayName = frontModuleConfig.displayName,
                    topics = trendingTopics,
                    tag = frontModuleConfig.featuredTopicsTag
                )

                PersonalizeModuleConfig(
                    type = PersonalizeModuleType.TOPICS,
                    analyticsTag = "trending_topics",
                    title = frontModuleConfig.displayName,
                    trendingTopicsData = data,
                    count = frontModuleConfig.itemCount
                )
            }

            PersonalizeModuleType.EDITORS_PICKS -> PersonalizeModuleConfig(
                type = PersonalizeModuleType.EDITORS_PICKS,
                analyticsTag = "editors_picks",
                title = frontModuleConfig.displayName,
                count = frontModuleConfig.itemCount
            )

            // Excludes the ids of every item already in the feed. Because the result is stored,
            // later calls reuse the ids taken from this first feed.
            PersonalizeModuleType.PREMIUM_CONTENT -> PersonalizeModuleConfig(
                type = PersonalizeModuleType.PREMIUM_CONTENT,
                analyticsTag = "Subscriber Exclusives",
                count = frontModuleConfig.itemCount,
                excludeIds = contentFeed.contents.map { it.id }.toSet()
            )

            PersonalizeModuleType.SUGGESTED_TOPICS -> PersonalizeModuleConfig(
                type = PersonalizeModuleType.SUGGESTED_TOPICS,
                analyticsTag = "suggestedTopicsModule",
                count = frontModuleConfig.itemCount
            )

            PersonalizeModuleType.HOROSCOPES -> PersonalizeModuleConfig(
                type = PersonalizeModuleType.HOROSCOPES,
                analyticsTag = "Horoscopes",
                count = frontModuleConfig.itemCount
            )

            PersonalizeModuleType.WEATHER -> PersonalizeModuleConfig(
                type = PersonalizeModuleType.WEATHER,
                analyticsTag = "weatherModule",
                count = frontModuleConfig.itemCount
            )

            PersonalizeModuleType.SAVED_ARTICLES -> PersonalizeModuleConfig(
                type = PersonalizeModuleType.SAVED_ARTICLES,
                analyticsTag = "saved articles",
                count = frontModuleConfig.itemCount
            )

            else -> PersonalizeModuleConfig()
        }
        // Runs for every branch, including the default, so even an unmapped element type leaves a
        // stored entry for this front.
        saveConfig(frontName, config)
        return config
    }

    /**
     * Maps eight front element types one-to-one. Any other type becomes UNKNOWN, which
     * createConfig turns into a default-constructed config.
     */
    private fun frontElementTypeToConfigType(frontElementType: FrontElementType) =
        when (frontElementType) {
            FrontElementType.SECTION_LOCAL -> PersonalizeModuleType.LOCAL_CONTENT
            FrontElementType.TOPICS -> PersonalizeModuleType.TOPICS
            FrontElementType.SECTION_EDITORS_PICKS -> PersonalizeModuleType.EDITORS_PICKS
            FrontElementType.PREMIUMCONTENT -> PersonalizeModuleType.PREMIUM_CONTENT
            FrontElementType.SUGGESTED_TOPICS -> PersonalizeModuleType.SUGGESTED_TOPICS
            FrontElementType.HOROSCOPES -> PersonalizeModuleType.HOROSCOPES
            FrontElementType.WEATHER -> PersonalizeModuleType.WEATHER
            FrontElementType.SAVED_ARTICLES -> PersonalizeModuleType.SAVED_ARTICLES
            else -> PersonalizeModuleType.UNKNOWN
        }
}
