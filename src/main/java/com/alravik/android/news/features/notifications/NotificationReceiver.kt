/*
 * Handles broadcasts from push-alert notifications and chooses one path from the extras each
 * intent carries. If an analytics bundle and a target PendingIntent are both present, they are
 * wrapped and passed on for Airship analytics. If an article id is present, the article is saved,
 * the save action is tracked and the notification is dismissed. Otherwise a lone target intent is
 * sent, or a delete action dismisses the notification. The intents arriving here are built by the
 * helper functions in NotificationReceiverKt.
 */
package com.alravik.android.news.features.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.news.utils.GupBucketSyncApiService
import com.alravik.android.utils.StringTags
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NotificationReceiver : Hilt_NotificationReceiver() {

    @Inject
    lateinit var gupBucketSyncApiService: GupBucketSyncApiService

    private val TAG: String = NotificationReceiver::class.java.canonicalName


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Log.d(TAG, "NotificationReceiver.onReceive()")
        // The extra is read as a Parcelable and then safe-cast, so targetIntent is null both when
        // the extra is absent and when it holds something other than a PendingIntent.
        val targetIntent = intent.getParcelableExtra<Parcelable>(StringTags.ALERT_TARGET_INTENT) as? PendingIntent
        // Only whether a target exists is logged, not its contents.
        Log.d(TAG, (targetIntent != null).toString())
        val uaBundle = intent.getBundleExtra(StringTags.ALERT_UA_BUNDLE)
        val articleGuid = intent.getStringExtra(StringTags.ARTICLE_ID)

        /* Case to handle clicking on the PushAlert back into UA so that the correct analytics are
         * sent. The Extras are kept and the PendingIntent is wrapped with a new intent that
         * NotificationView knows how to work through. */

        if (uaBundle != null && targetIntent != null) {
            // This branch is checked first, so an intent that also carries an article id still
            // takes this path. A missing delete flag becomes false and a missing notification id
            // becomes 0.
            sendIntentAfterInitialization(
                context,
                targetIntent,
                intent.getBooleanExtra(StringTags.ALERT_ACTION_IS_DELETE, false),
                uaBundle,
                intent.getIntExtra(StringTags.ALERT_NOTIFICATION_ID, 0)
            )
        } else if (articleGuid != null) {
            // Runs before the tracking and save calls below in this branch.
            SavedContent.onAppStartUp(context, gupBucketSyncApiService)
            // Missing alert text or alert id become empty strings, so analytics still receives
            // non-null values.
            val alert = intent.getStringExtra("com.urbanairship.push.ALERT") ?: ""
            val topics = intent.getBooleanExtra(StringTags.ALERT_IS_TOPICS_TYPE, false)
            val articleId = intent.getStringExtra(StringTags.ALERT_ID) ?: ""
            //Track action saved triggered by push alert
            AnalyticsUtility.trackPushAlertAction(
                articleId,
                articleGuid,
                alert,
                topics,
                "save",
                context.applicationContext,
                ""
            )
            // When no space is available the article is not saved, but the action has already been
            // tracked and the notification is still dismissed.
            if (SavedContent.isSavedArticlesSpaceAvailable(context.applicationContext)) {
                SavedContent.put(articleGuid)
            }
            val notificationId = intent.getIntExtra(StringTags.ALERT_NOTIFICATION_ID, 0)
            // Dismissal happens whether or not the save took place.
            NotificationView.notificationDismissed(context, notificationId)
        } else if (targetIntent != null) {
            /* Click simple push alerts through to their target intent. */
            sendIntentAfterInitialization(targetIntent)
        } else if (intent.action == "android.intent.action.DELETE") {
            // Intents from createNotificationCancelledIntent carry this action and no target, so
            // they end up here.
            val notificationId = intent.getIntExtra(StringTags.ALERT_NOTIFICATION_ID, 0)
            NotificationView.notificationDismissed(context, notificationId)
        }
    }
}
