/*
 * Shows a picker of saved targeting config URLs. When one is chosen, it stores it as the selected
 * URL and reloads the configs.
 */
package com.alravik.android.news.features.settings.test_options

import android.os.Bundle
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.features.configuration.ConfigLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Test option: picks the targeting config URL and loads the configs again. */
@AndroidEntryPoint
class ActivityTargetingQA : Hilt_ActivityTargetingQA() {
    @Inject
    lateinit var preferences: IPreferencesRepository
    @Inject
    lateinit var configLoader: ConfigLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(urlPicker(this, "Targeting config", preferences.savedTargetingURLs, preferences.selectedTargetingURL) {
            // The choice is stored first and then loadAllConfigs runs; unlike the remote config
            // picker, no analytics action is sent.
            preferences.selectedTargetingURL = it
            configLoader.loadAllConfigs()
        })
    }
}
