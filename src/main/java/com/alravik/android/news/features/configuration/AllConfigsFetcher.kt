package com.alravik.android.news.features.configuration

import android.content.Context
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource

/** Hands a freshly parsed dynamic config to the app (holder, repository and config tasks). */
class AllConfigsFetcher(private val legacyDataSource: ApplicationConfigurationLegacyDataSource) {
    operator fun invoke(context: Context, config: ApplicationConfiguration) {
        legacyDataSource.setAppConfig(context, config)
    }
}
