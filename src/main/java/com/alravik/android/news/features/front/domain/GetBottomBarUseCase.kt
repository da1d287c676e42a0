/*
 * Builds the bottom bar from the app configuration's dynamic tab list, filtered by screen width
 * and e-newspaper availability. When no configuration is present, invoke returns an empty bar and
 * starts a config refresh in the given scope. Otherwise map requires a non-empty tab list, and
 * mapFromDynamicTabs filters each tab and converts it through tabIdToBottomBarItem.
 */
package com.alravik.android.news.features.front.domain

import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.configuration.entities.DynamicTab
import com.alravik.android.configuration.entities.DynamicTabId
import com.alravik.android.configuration.entities.DynamicTabsConfig
import com.alravik.android.configuration.entities.DynamicWebTab

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetBottomBarUseCase @Inject constructor(
    private val configurationRepository: IConfigurationRepository
) {

    operator fun invoke(
        appConfig: IApplicationConfiguration?,
        enewspaperActive: Boolean,
        scope: CoroutineScope
    ): BottomBar =
        appConfig?.let { map(it, enewspaperActive) } ?: run {
            // The refresh is launched, not awaited, so this call still returns an empty bar and
            // only a later call can use the refreshed config.
            scope.launch { configurationRepository.refreshConfig() }
            BottomBar(emptyList())
        }

    private fun map(appConfig: IApplicationConfiguration, enewspaperActive: Boolean): BottomBar {
        val dynamicTabsConfig = appConfig.dynamicTabsConfig

        return if (dynamicTabsConfig != null && dynamicTabsConfig.tabs.isNotEmpty()) {
            mapFromDynamicTabs(dynamicTabsConfig, enewspaperActive)
        } else {
            BottomBar(emptyList())
        }
    }

    private fun mapFromDynamicTabs(
        dynamicTabsConfig: DynamicTabsConfig,
        enewspaperActive: Boolean
    ): BottomBar {
        val isWideScreen = configurationRepository.isTablet()
        // The configured order is kept. For example, an e-newspaper tab enabled for both widths is
        // still dropped when enewspaperActive is false, and a tab with an unmatched id is dropped
        // by mapNotNull.
        val items = dynamicTabsConfig.tabs
            .filter { tab -> if (isWideScreen) tab.enabled.wide else tab.enabled.narrow }
            .filterNot { tab -> tab.id == DynamicTabId.ENEWSPAPER.value && !enewspaperActive }
            .mapNotNull { it.resolveBottomBarItem() }

        return BottomBar(items)
    }

    private fun DynamicTab.resolveBottomBarItem(): BottomBarItem? =
        tabIdToBottomBarItem()?.apply {
            // An empty configured title leaves titleString unchanged, so the resource title or an
            // earlier override on the shared object applies.
            if (title.isNotEmpty()) titleString = title
        }


    private fun DynamicTab.tabIdToBottomBarItem(): BottomBarItem? =
        when (id) {
            DynamicTabId.TOP_STORIES.value -> BottomBarItem.TopStories
            DynamicTabId.MOST_POPULAR.value -> BottomBarItem.Popular
            DynamicTabId.SECTIONS.value -> BottomBarItem.Sections
            DynamicTabId.YOUR_TOPICS.value -> BottomBarItem.Topics
            DynamicTabId.SAVED_ARTICLES.value -> BottomBarItem.Saved
            DynamicTabId.FOR_YOU.value -> BottomBarItem.ForYou
            DynamicTabId.ENEWSPAPER.value -> BottomBarItem.ENewspaper
            // Puzzles gets the play id only when the configured tab is a DynamicWebTab.
            DynamicTabId.PUZZLES.value -> BottomBarItem.Puzzles(this is DynamicWebTab)
            DynamicTabId.OBITS.value -> BottomBarItem.Obits
            else -> null
        }
}
