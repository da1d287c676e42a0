/*
 * Builds the intents that route notification clicks and deletions through NotificationReceiver and
 * forwards their target PendingIntents. Each wrapper intent gets a random UUID category, so
 * Intent.filterEquals treats every one as distinct. Without it, PendingIntents with different
 * extras could be merged. The intents are then read by NotificationReceiver.onReceive. That
 * receiver calls the two sendIntentAfterInitialization overloads, either to defer dispatch until
 * Airship initializes or to send the target straight away on the main thread.
 */
@file:JvmName("NotificationReceiverKt")

package com.alravik.android.news.features.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alravik.android.utils.StringTags
import com.alravik.android.utils.addMainThreadTask
import dagger.hilt.EntryPoints
import java.util.UUID

/**
 * Looks up the Hilt entry point from the application context, because a receiver cannot take
 * constructor injection.
 */
private fun getEntryPoint(context: Context) =
    EntryPoints.get(context.applicationContext, NotificationEntryPoint::class.java)

fun createNotificationCancelledIntent(context: Context,
                                      notificationId: Int) =
    Intent(context.applicationContext, NotificationReceiver::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Setting ACTION_DELETE without a target intent sends this intent to the dismissal
            // branch of onReceive.
            action = Intent.ACTION_DELETE
            putExtra(StringTags.ALERT_CANCEL, true)
            putExtra(StringTags.ALERT_NOTIFICATION_ID, notificationId)
    }

fun getPushAlertIndirectUAIntent(context: Context, targetIntent: PendingIntent,
                                 uaBundle: Bundle, isDelete: Boolean, notificationId: Int): Intent {
    // Includes both the bundle and the target, so onReceive takes its analytics-wrapping branch.
    return Intent(context, NotificationReceiver::class.java).putExtra(StringTags.ALERT_UA_BUNDLE, uaBundle).putExtra(StringTags.ALERT_TARGET_INTENT, targetIntent).putExtra(StringTags.ALERT_ACTION_IS_DELETE, isDelete).putExtra(StringTags.ALERT_NOTIFICATION_ID, notificationId).addCategory(UUID.randomUUID().toString())
}

fun getIndirectIntent(context: Context, targetIntent: PendingIntent, notificationId: Int): PendingIntent {
    val intent = Intent(context, NotificationReceiver::class.java)
            .putExtra(StringTags.ALERT_TARGET_INTENT, targetIntent)
            .putExtra(StringTags.ALERT_NOTIFICATION_ID, notificationId)
            .addCategory(UUID.randomUUID().toString())
    // Every call uses request code 0, so each PendingIntent stays separate only because of the
    // random category.
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
}

fun sendIntentAfterInitialization(
    context: Context,
    contentIntent: PendingIntent,
    isDelete: Boolean?,
    uaBundle: Bundle?,
    notificationId: Int
) {
    //wrap the PendingIntent for dispatch after Airship initializes
    getEntryPoint(context).getUrbanAirshipController().broadcastAfterAirshipInitialization(
        NotificationView.wrapIntentForUrbanAirshipAnalytics(
            context,
            contentIntent,
            isDelete ?: false,
            uaBundle,
            notificationId
        )
    )
}

/**
 * Posts the send to the main thread. A CanceledException from a cancelled target is caught and
 * ignored, so nothing is sent.
 */
fun sendIntentAfterInitialization(contentIntent: PendingIntent) {
    addMainThreadTask {
        try {
            contentIntent.send()
        } catch (e: PendingIntent.CanceledException) {
        }
    }
}
