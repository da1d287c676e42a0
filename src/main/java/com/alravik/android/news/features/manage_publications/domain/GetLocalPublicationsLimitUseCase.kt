/*
 * Picks how many publications the user may follow, based on legacy subscription feature access and
 * the app configuration. It returns UNLIMITED_PUBLICATIONS, a configured limit, or DEFAULT_LIMIT.
 */
package com.alravik.android.news.features.manage_publications.domain

import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.subscriptions.di.SubscriptionModule
import javax.inject.Inject

private const val DEFAULT_LIMIT = 5

const val UNLIMITED_PUBLICATIONS = 0

class GetLocalPublicationsLimitUseCase @Inject constructor(
    private val appConfigRepository: IConfigurationRepository,
) {
    operator fun invoke(): Int {
        val flavorConfig = appConfigRepository.applicationConfiguration.value
        val legacySubscriptionDataSource = SubscriptionModule.getLegacySubscriptionDataSource()

        // Checked in order, so NetworkAccess wins over ExpandedAccess. A null configuration or
        // null configured limit falls back to DEFAULT_LIMIT; for example, no access and a null
        // config gives 5.
        return when {
            legacySubscriptionDataSource.hasFeatureAccess(SubscriptionFeature.NetworkAccess.id) -> UNLIMITED_PUBLICATIONS
            legacySubscriptionDataSource.hasFeatureAccess(SubscriptionFeature.ExpandedAccess.id) -> flavorConfig?.expandedPublicationsLimit
            else -> flavorConfig?.defaultPublicationsLimit
        } ?: DEFAULT_LIMIT
    }
}
