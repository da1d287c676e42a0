/*
 * Shows a picker of saved remote config URLs for the current site. When one is chosen, it stores
 * it as the selected URL, records an analytics action and reloads the configs through
 * loadAllConfigs.
 */
package com.alravik.android.news.features.settings.test_options

import android.os.Bundle
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.features.configuration.ConfigLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Test option: picks the remote (dynamic) config URL and loads the configs again. */
@AndroidEntryPoint
class ActivityRemoteConfigQA : Hilt_ActivityRemoteConfigQA() {
    /**
     * These fields are set by injection before onCreate, through the Hilt base class.
     */
    @Inject
    lateinit var analytics: IAnalyticsService
    @Inject
    lateinit var preferences: IPreferencesRepository
    @Inject
    lateinit var appConfig: IApplicationConfiguration
    @Inject
    lateinit var configLoader: ConfigLoader
    @Inject
    lateinit var applicationConfigurationLegacyDataSource: ApplicationConfigurationLegacyDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The site code goes into the header; for example, a site code of "uk" shows "Remote
        // config (site uk)".
        val header = "Remote config (site ${appConfig.siteCode})"
        setContentView(urlPicker(this, header, preferences.savedRemoteConfigURLs, preferences.selectedRemoteConfigURL) {
            // The choice is stored first, the analytics call comes next, and the reload runs last.
            preferences.selectedRemoteConfigURL = it
            analytics.trackAction("test options|remote config", applicationContext)
            configLoader.loadAllConfigs()
        })
    }
}
