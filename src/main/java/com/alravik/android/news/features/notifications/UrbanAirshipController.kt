/*
 * Declares Airship setup from a ConfigLoader, an initialized flag, held intents, and broadcasting
 * intents after initialization.
 */
package com.alravik.android.news.features.notifications

import android.content.Intent
import com.alravik.android.news.features.configuration.ConfigLoader

interface UrbanAirshipController {
	val airshipInitialized: Boolean
	val airshipIntents: List<Intent>

	fun broadcastAfterAirshipInitialization(intent: Intent)
	fun urbanAirshipInitialization(configLoader: ConfigLoader)
}
