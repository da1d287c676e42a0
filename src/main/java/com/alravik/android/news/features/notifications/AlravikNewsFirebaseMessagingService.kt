/*
 * Receives Firebase Cloud Messaging callbacks and passes them on: each message goes to the
 * injected RemoteMessageHandler, and each new token goes to Airship.
 */
package com.alravik.android.news.features.notifications

import com.alravik.android.news.features.configuration.ConfigLoaderWorker
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlravikNewsFirebaseMessagingService : Hilt_AlravikNewsFirebaseMessagingService() {
    @Inject lateinit var remoteMessageHandler: RemoteMessageHandler

    override fun onMessageReceived(message: RemoteMessage) {
        remoteMessageHandler.addMessage(message)
        // A configuration reload is started for every incoming message, after the message has been
        // handed to the handler.
        ConfigLoaderWorker.runWorker(applicationContext)
    }

    override fun onNewToken(token: String) {
        AirshipFirebaseIntegration.processNewToken(applicationContext, token)
    }
}
