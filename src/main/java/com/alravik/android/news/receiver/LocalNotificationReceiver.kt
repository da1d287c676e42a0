/*
 * Runs when the alarm set for one alert fires. It looks the alert up by the pref key in the intent
 * and stops unless that alert is still switched on. It then books the next run, and only after
 * that checks the day, the subscription and the permission before posting. The notification reuses
 * the push-alert launch intent, so tapping it opens the alert's associated URL the same way a
 * tapped push would.
 */
package com.alravik.android.news.receiver

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.AlertTagsManager
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.notifications.ActivityPushAlertReceiver
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.PermissionsUtility
import com.alravik.android.utils.StringTags
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fires the daily local notification of an alert tag's local behaviour (scheduled by
 * AlertsHelper.scheduleLocalBehavior): shown on the listed weekdays while the alert is on, then
 * scheduled again for the next day.
 */
class LocalNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val prefKey = intent.getStringExtra(StringTags.ALERT_ID) ?: return
        val tag = AlertTagsManager.getAlertTagByPrefKey(prefKey, context) ?: return
        if (!PreferencesManager.getAlertPref(context, prefKey)) return
        // Rescheduling comes before the day and access checks, so a day that shows nothing still
        // books the next run. An unknown tag or a switched-off alert returns earlier and books
        // nothing here.
        AlertsHelper.scheduleLocalBehavior(context, tag, true)

        // Today's English day name in lower case, e.g. "friday". With weekdays "Monday,Friday" the
        // lowered list contains it and the alert shows. A missing list becomes an empty string,
        // which contains no day.
        val today = SimpleDateFormat("EEEE", Locale.US).format(Date()).lowercase(Locale.US)
        val weekdays = intent.getStringExtra(StringTags.ALERT_WEEKDAYS).orEmpty().lowercase(Locale.US)
        // With no extra the alert counts as open to everyone, so only an explicit true adds the
        // access check.
        val subscriberOnly = intent.getBooleanExtra(StringTags.ALERT_SUBSCRIBER_ONLY, false)
        if (!weekdays.contains(today) || (subscriberOnly && !SubscriptionManager.hasAccess(context)) ||
            !PermissionsUtility.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU)) return

        val title = intent.getStringExtra(StringTags.ALERT_TITLE)
        // The same number serves as notification id and pending-intent request code. Each firing
        // of one alert therefore replaces its previous notification, and FLAG_UPDATE_CURRENT
        // replaces its tap extras.
        val id = prefKey.hashCode()
        // NEW_TASK is needed because the activity is started from outside any activity task.
        val open = ActivityPushAlertReceiver.getPushAlertAssociatedUrlIntent(
            context, id, null, title, prefKey, intent.getStringExtra(StringTags.ALERT_BODY), null, false,
            intent.getStringExtra(StringTags.ASSOCIATED_URL), "", "", null, title
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, "com.urbanairship.default")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(intent.getStringExtra(StringTags.ALERT_BODY))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
