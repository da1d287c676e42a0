/*
 * Builds the ordered ribbon entries from the current app config's navigation ribbon. Plain item
 * names resolve through the nav config into NavModuleRibbonModel entries in order. A "module:"
 * item that passes moduleEnabled is keyed by the list size at the point it appears. It is later
 * expanded into zero or more entries spliced in at that position. A missing or disabled ribbon
 * gives an empty list.
 */
package com.alravik.android.news.features.base.view

import com.alravik.android.configuration.ILocalPropertiesConfiguration
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.features.base.GetSectionEnumUseCase
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.news.features.configuration.NavConfigRepository
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase
import com.alravik.android.subscriptions.SubscriptionRepository

import javax.inject.Inject

import kotlin.comparisons.reverseOrder

class GetRibbonDataUseCase @Inject constructor(
        private val appConfigRepository: AppConfigRepository,
        private val navConfigRepository: NavConfigRepository,
        private val getSectionEnumUseCase: GetSectionEnumUseCase,
        private val localPropertiesConfiguration: ILocalPropertiesConfiguration,
        private val getLocalPublicationsUseCase: GetLocalPublicationsUseCase,
        private val subscriptionRepository: SubscriptionRepository
) {

    operator fun invoke(): List<RibbonModel> {
        val ribbon = appConfigRepository.current.navigationRibbon ?: return emptyList()
        if (!ribbon.enabled) return emptyList()

        // Highlight colour for the empty section name, used as the default for every inserted
        // entry.
        val navHighlightColor = getSectionEnumUseCase("").getNavHighlightColor()
        val ribbonModels = mutableListOf<RibbonModel>()
        // Descending by position so earlier inserts don't shift later indices
        val insertItems = sortedMapOf<Int, String>(reverseOrder())

        ribbon.items.forEach { moduleName ->
            if (moduleName.startsWith("module:")) {
                val item = moduleEnabled(moduleName)
                if (item) {
                    // The key counts the nav entries resolved before this item; items [a,
                    // module:publications, b] give key 1 and the result a, publications…, b. Two
                    // module items at the same position share a key, so the later one replaces the
                    // earlier.
                    insertItems[ribbonModels.size] = moduleName
                }
            } else {
                // Names the nav config does not know are dropped without an entry.
                navConfigRepository.current.getModuleByName(moduleName)?.let {
                    val sectionEnum = getSectionEnumUseCase(it.name)
                    ribbonModels.add(NavModuleRibbonModel(it, sectionEnum.getNavHighlightColor()))
                }
            }
        }

        // Keys 3 and 1 insert at 3 first, then at 1, so each insert lands at the index that was
        // recorded for it.
        insertItems.keys.forEach { index ->
            ribbonModels.addAll(index, createInsertItems(insertItems[index]!!, navHighlightColor))
        }

        return ribbonModels
    }

    private fun createInsertItems(name: String, defaultHighlight: Int): MutableList<RibbonModel> {
        val insertItems = mutableListOf<RibbonModel>()
        // Any other module name yields an empty list, adding nothing.
        when (name) {
            "module:publications" -> {
                // This module must exist whenever a publication resolves to a local property,
                // because the !! below is evaluated once per such publication.
                val localFullFrontMod = navConfigRepository.current.getModuleByName("local-full-front")
                getLocalPublicationsUseCase().forEach { appId ->
                    localPropertiesConfiguration.getLocalPropertyByAppId(appId)?.let {
                        insertItems.add(PublicationRibbonModel(localFullFrontMod!!, it, defaultHighlight))
                    }
                }
            }
        }

        return insertItems
    }

    private fun moduleEnabled(item: String): Boolean {
        // Publications depend on network access; every other "module:" name counts as enabled.
        if (item == "module:publications") {
            return subscriptionRepository.hasFeatureAccess(SubscriptionFeature.NetworkAccess.id)
        } else {
            return true
        }

    }
}
