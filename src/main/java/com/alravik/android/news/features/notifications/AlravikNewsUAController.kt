/*
 * Defers Airship setup until the app configuration is available. urbanAirshipInitialization loads
 * all configs and registers a task with AppConfigTasks. When the task runs, it enables every
 * privacy feature, initializes notification preferences for the configured alert tags and sets
 * system tags. It then marks Airship ready and starts the intents that were queued by
 * broadcastAfterAirshipInitialization before that point.
 */
package com.alravik.android.news.features.notifications

import android.content.Context
import android.content.Intent
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.news.features.base.utils.AlertTagsManager
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.configuration.AppConfigTasks
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.ConfigLoader
import com.urbanairship.Airship
import com.urbanairship.PrivacyManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AlravikNewsUAController @Inject constructor(
    @ApplicationContext private val context: Context
) : UrbanAirshipController {

    override var airshipInitialized = false
    /**
     * This is the backing list for airshipIntents, which is a read-only view of the same list, so
     * clearing it also empties airshipIntents.
     */
    private val mutableIntents = mutableListOf<Intent>()
    override val airshipIntents: List<Intent> = mutableIntents

    override fun urbanAirshipInitialization(configLoader: ConfigLoader) {
        configLoader.loadAllConfigs()
        AppConfigTasks.addTask(context) { appContext, appConfig ->
            airshipConfigTask(appContext, appConfig)
        }
    }

    /**
     * Called from [AppConfigTasks] once the configuration is available.
     */
    private fun airshipConfigTask(context: Context, appConfig: ApplicationConfiguration) {
        urbanAirshipInitializationInternal(context, AlertTagsManager.getAllAlertTags(appConfig).values)
    }

    override fun broadcastAfterAirshipInitialization(intent: Intent) {
        // Until setup finishes, intents are queued rather than started, and they are later started
        // in the order they were requested.
        if (airshipInitialized) context.startActivity(intent)
        else mutableIntents.add(intent)
    }

    private fun urbanAirshipInitializationInternal(context: Context, allAlertTags: Collection<AlertTag>) {
        // All privacy features are enabled before any push, channel or tag call below.
        Airship.privacyManager.enable(PrivacyManager.Feature.ALL)
        val appContext = context.applicationContext
        initNotificationPreferences(
            appContext,
            allAlertTags,
            Airship.privacyManager,
            Airship.push,
            Airship.channel
        )
        AlertsHelper.setSystemTags()
        // The flag is set before the queue is drained, so an intent broadcast during the drain is
        // started directly instead of being added to the list being iterated.
        airshipInitialized = true
        airshipIntents.forEach { intent -> context.startActivity(intent) }
        mutableIntents.clear()
    }

    companion object {
        private const val LOG_TAG = "Airship"
    }
}
