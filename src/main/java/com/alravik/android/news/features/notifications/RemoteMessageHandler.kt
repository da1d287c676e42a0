/*
 * Queues incoming Firebase messages and later hands them, oldest first, to Airship's synchronous
 * processing with the application context.
 */
package com.alravik.android.news.features.notifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteMessageHandler @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val messageQueue: Queue<RemoteMessage> = LinkedList()

    fun addMessage(message: RemoteMessage) {
        messageQueue.add(message)
    }

    fun processMessages() {
        // Drains the queue until it is empty, so each queued message is removed before it is
        // handed on and is processed once.
        while (messageQueue.peek() != null) {
            AirshipFirebaseIntegration.processMessageSync(
                context,
                messageQueue.remove()
            )
        }
    }
}
