package com.alravik.android.configuration

import android.content.Context
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher

/** Bridges a parsed config to the static ApplicationConfiguration holder and its tasks. */
class ApplicationConfigurationLegacyDataSource(
    private val scope: CoroutineScope,
    private val mainDispatcher: MainCoroutineDispatcher
) {
    fun setAppConfig(context: Context, config: ApplicationConfiguration?) {
        ApplicationConfiguration.setAppConfig(context, config)
    }
}
