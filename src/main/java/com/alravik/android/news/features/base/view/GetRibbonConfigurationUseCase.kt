/*
 * Derives the ribbon configuration from the current app config: publications count as included
 * only when a navigation ribbon exists, is enabled and lists "module:publications" among its
 * items.
 */
package com.alravik.android.news.features.base.view

import com.alravik.android.news.features.configuration.AppConfigRepository

import javax.inject.Inject

class GetRibbonConfigurationUseCase @Inject constructor(
        private val appConfigRepository: AppConfigRepository
) {

    operator fun invoke(): RibbonConfiguration {
        val ribbon = appConfigRepository.current.navigationRibbon

        val isPublicationsVisible = ribbon != null &&
                ribbon.enabled &&
                ribbon.items.contains("module:publications")

        return RibbonConfiguration(publicationsIncluded = isPublicationsVisible)
    }
}
