package com.alravik.android.news.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alravik.android.news.features.notifications.AlravikNewsUAAutoPilot
import com.urbanairship.push.PushMessage

/**
 * The application's push receiver: a broadcast whose string extras are a push payload is shown
 * as a notification, as a push from Airship is.
 */
open class PushIntentReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        val data = extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()
        AlravikNewsUAAutoPilot.postNotification(context, PushMessage(data))
    }
}
