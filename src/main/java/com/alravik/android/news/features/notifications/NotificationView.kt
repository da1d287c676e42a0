/*
 * Builds the Android notifications shown for pushed content alerts, followed-topic alerts and
 * crossword reminders, and tears them down again when one is dismissed. createNotification picks a
 * builder method by DisplayOptions subtype; each fills a RemoteViews big layout, may fetch an
 * image synchronously through Glide, and attaches PendingIntents for tapping, dismissing and
 * action buttons. Below Android S, when a push bundle is present, the tap, dismiss and
 * topic-action intents are wrapped in a broadcast from getPushAlertIndirectUAIntent.
 * notificationDismissed cancels the notification and the PendingIntents whose request codes match
 * the ones issued here, and removes its id from a set shared through the companion.
 */
package com.alravik.android.news.features.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.news.R
import com.alravik.android.news.features.base.ActivityShare
import com.alravik.android.news.features.base.utils.CrashContext
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.StringTags
import com.urbanairship.push.NotificationProxyActivity
import java.util.UUID

class NotificationView {
    companion object {
        /**
         * Ids of content notifications held in the companion for the whole process;
         * notificationDismissed removes ids from it, and getActiveContentNotifications hands out
         * the set itself rather than a copy.
         */
        private val activeContentNotifications = hashSetOf<Int>()

        /**
         * The when has no else branch, so it compiles only while these three subtypes cover every
         * DisplayOptions; a new subtype needs its own branch here.
         */
        fun createNotification(context: Context, options: DisplayOptions): Notification {
            return when (options) {
                is DisplayOptions.FollowTopics -> createFollowTopics(context, options)
                is DisplayOptions.ContentDisplayOptions -> createContent(context, options)
                is DisplayOptions.CrosswordDisplayOptions -> createCrossword(context, options)
            }
        }

        /**
         * Shared defaults for content and topic notifications: the push library's default channel
         * id, the news color, auto-cancel so a tap removes the notification, and the decorated
         * style so the custom big view keeps the system header. onlyAlertOnce stops a re-post
         * under the same id from sounding again.
         */
        private fun initNotificationBuilder(
            context: Context,
            onlyAlertOnce: Boolean,
            contentTitle: String?,
            contentText: String?
        ): NotificationCompat.Builder {
            // Set notification defaults
            val builder = NotificationCompat.Builder(context, "com.urbanairship.default")
                .setColor(ContextCompat.getColor(context, R.color.navigation_news_color))
                .setAutoCancel(true)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // A small icon is required for the notification to be posted, so it is set for every
            // builder made here.
            builder.setSmallIcon(R.drawable.notification_icon)
            builder.setContentTitle(contentTitle).setContentText(contentText)
            return builder
        }

        private fun createContent(context: Context, options: DisplayOptions.ContentDisplayOptions): Notification {
            val builder = initNotificationBuilder(
                context,
                true,
                options.contentTitle(),
                options.contentText()
            )
            // Optional parts of the big layout are switched to VISIBLE only when their data
            // exists, so with null data the layout's own default visibility decides what appears.
            val views = RemoteViews(context.packageName, options.bigLayout)
            options.hat?.let {
                views.setViewVisibility(R.id.notif_hat, View.VISIBLE)
                views.setTextViewText(R.id.notif_hat, it)
            }
            views.setTextViewText(R.id.notif_headline, options.contentTitle())
            views.setTextViewText(R.id.notif_text, options.contentText())
            options.icon()?.also {
                views.setViewVisibility(R.id.gradient, View.VISIBLE)
                views.setImageViewResource(R.id.type_icon, it)
                views.setViewVisibility(R.id.type_icon, View.VISIBLE)
            }
            // fetchBitmap blocks the calling thread for up to 7 seconds and returns null on any
            // failure, in which case the image frame is left untouched.
            options.imageUrl?.also { imageUrl ->
                fetchBitmap(context, imageUrl)?.also { bitmap ->
                    views.setImageViewBitmap(R.id.notif_image, bitmap)
                    views.setViewVisibility(R.id.notif_image_frame, View.VISIBLE)
                }
            }

            builder.setCustomBigContentView(views)

            // Create main pending intent
            val pendingIntent = createContentPendingIntent(
                context,
                options.notificationId,
                options.contentId,
                options.headline,
                options.alertId,
                options.description,
                null,
                options.associatedUrl,
                options.category,
                options.uaBundle?.getString("segment"),
                options.deepLinkUrl,
                options.segment
            )
            // The same notificationId serves as the notification id and as the request code of the
            // tap and dismiss PendingIntents, which lets notificationDismissed find them again.
            val mainIntent = wrapIntentForUrbanAirship(context, pendingIntent, false, options.uaBundle, options.notificationId)
            builder.setContentIntent(mainIntent)

            // Create delete pending intent if article notification
            options.contentId?.let {
                val cancelPendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        options.notificationId,
                        createNotificationCancelledIntent(context, options.notificationId),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                val deleteIntent = wrapIntentForUrbanAirship(context, cancelPendingIntent, true, options.uaBundle, options.notificationId)
                builder.setDeleteIntent(deleteIntent)
                // Save action for logged-in users
                if (SubscriptionManager.isLoggedIn(context)) {
                    try {
                        val saveArticlePendingIntent =
                            createSaveArticlePendingIntent(
                                context,
                                it,
                                options.headline,
                                options.alertId,
                                false,
                                options.notificationId
                            )
                        val title: String? = context.getString(R.string.ua_notification_button_save)
                        builder.addAction(
                            R.drawable.ic_fave_off_white,
                            title,
                            saveArticlePendingIntent
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            return builder.build()
        }

        private fun createFollowTopics(context: Context, options: DisplayOptions.FollowTopics): Notification {
            // Only the multi-topic state alerts once; single-topic and other states may sound
            // again when re-posted under the same id.
            val builder = initNotificationBuilder(context, options.state == TopicNotificationState.MULTI_TOPIC, options.contentTitle, options.contentText)

            // Create main pending intent
            val pendingIntent = when (options.state) {
                // Multi-topic opens the topic list with request code 43, single-topic opens the
                // first matching topic. The other branches read matchingTopics[0], so they need at
                // least one match. In the fallback associatedUrl is an empty string, not null, so
                // when topicContentId is null createContentPendingIntent takes its associated-URL
                // branch.
                TopicNotificationState.MULTI_TOPIC -> createMyTopicsPendingIntent(context, options.alertId, options.contentId, options.headline, false, options.segment)
                TopicNotificationState.SINGLE_TOPIC -> createTopicPendingIntent(context, options.notificationId, options.alertId, options.headline, options.matchingTopics[0], options.segment)
                else ->
                    createContentPendingIntent(
                        context, options.notificationId,
                        options.topicContentId, options.headline, options.alertId,
                        options.description,
                        options.matchingTopics[0].id, "", "", "", null, options.segment
                    )
            }

            // Create delete pending intent
            val cancelPendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    options.notificationId,
                    createNotificationCancelledIntent(context, options.notificationId),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            val deleteIntent = wrapIntentForUrbanAirship(context, cancelPendingIntent, true, options.uaBundle, options.notificationId)

            // UX Setup
            val views = RemoteViews(context.packageName, options.bigLayout)
            // The hat is always made visible here, even when options.hat holds no text.
            views.setViewVisibility(R.id.notif_hat, View.VISIBLE)
            views.setTextViewText(R.id.notif_hat, options.hat)
            views.setTextViewText(R.id.notif_headline, options.headline)
            views.setTextViewText(R.id.notif_text, options.contentText)
            options.icon()?.also {
                views.setViewVisibility(R.id.gradient, View.VISIBLE)
                views.setImageViewResource(R.id.type_icon, it)
                views.setViewVisibility(R.id.type_icon, View.VISIBLE)
            }
            // On Android S and above the image goes into the system large icon and the type icon
            // is hidden; older versions show it inside the custom layout's image frame.
            options.imageUrl?.also { imageUrl ->
                fetchBitmap(context, imageUrl)?.also { bitmap ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        builder.setLargeIcon(bitmap)
                        views.setViewVisibility(R.id.type_icon, View.GONE)
                    } else {
                        views.setImageViewBitmap(R.id.notif_image, bitmap)
                        views.setViewVisibility(R.id.notif_image_frame, View.VISIBLE)
                    }
                }
            }

            builder.setCustomBigContentView(views)

            val newMainIntent = wrapIntentForUrbanAirship(context, pendingIntent, false, options.uaBundle, options.notificationId)
            builder.setContentIntent(newMainIntent)

            builder.setDeleteIntent(deleteIntent)

            // The save, My topics and Manage topics buttons are only added when a contentId
            // exists; the save broadcast is flagged as a topics type.
            options.contentId?.let {
                try {
                    // Save article
                    val saveArticlePendingIntent =
                        createSaveArticlePendingIntent(
                            context,
                            it,
                            options.headline,
                            options.alertId,
                            true,
                            options.notificationId
                        )
                    val title: String? = context.getString(R.string.ua_notification_button_save)
                    builder.addAction(
                        R.drawable.ic_fave_off_white,
                        title,
                        saveArticlePendingIntent
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                // My topics
                val myTopicsPendingIntent = createMyTopicsPendingIntent(context, options.alertId, it, options.headline, true, options.segment)
                val newMyTopicsPendingIntent = wrapIntentForUrbanAirship(context, myTopicsPendingIntent, false, options.uaBundle, options.notificationId)
                builder.addAction(
                    R.drawable.ic_format_list_bulleted_white_24dp,
                    context.getString(R.string.my_topics_title),
                    newMyTopicsPendingIntent
                )

                // Manage Topic
                val manageTopicsPendingIntent = createManageTopicsPendingIntent(context, options.alertId, options.contentId, options.headline, options.segment)
                val newManageTopicsPendingIntent = wrapIntentForUrbanAirship(context, manageTopicsPendingIntent, false, options.uaBundle, options.notificationId)
                builder
                    .addAction(
                        R.drawable.ic_format_list_bulleted_white_24dp,
                        context.getString(R.string.manage_topics_title),
                        newManageTopicsPendingIntent
                    )
            }
            return builder.build()
        }

        /**
         * Crosswords repeat the shared defaults inline rather than calling
         * initNotificationBuilder, and show no hat, icon or image.
         */
        private fun createCrossword(context: Context, options: DisplayOptions.CrosswordDisplayOptions): Notification {
            val builder = NotificationCompat.Builder(context, "com.urbanairship.default")
                .setColor(ContextCompat.getColor(context, R.color.navigation_news_color))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())

            val views = RemoteViews(context.packageName, options.bigLayout)
            views.setTextViewText(R.id.notif_headline, options.title)
            views.setTextViewText(R.id.notif_text, options.description)

            // Create main pending intent
            val openPendingIntentTry =
                try {
                    val openIntent =
                        Intent(context.applicationContext, ActivityNavigation::class.java).apply {
                            data = Uri.parse(options.deepLink)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    PendingIntent.getActivity(
                        context,
                        options.notificationId,
                        openIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                } catch (nfe: ClassNotFoundException) {
                    CrashContext.recordCrosswordsNonFatalErorr(nfe)
                    null
                }

            builder
                .setContentTitle(options.title)
                .setContentText(options.description)
            openPendingIntentTry?.also {
                // The bundle passed is null, so wrapIntentForUrbanAirship always returns this
                // PendingIntent unchanged.
                val newOpenPendingIntent = wrapIntentForUrbanAirship(context, it, false, null, options.notificationId)
                builder.setContentIntent(newOpenPendingIntent)
            }
            builder.setCustomBigContentView(views)
            builder.setSmallIcon(R.drawable.notification_icon)
            return builder.build()
        }

        /**
         * The fixed request code 44 means only one manage-topics PendingIntent exists at a time;
         * each new one cancels the last, and dismissing notification 42 cancels it.
         */
        private fun createManageTopicsPendingIntent(
            context: Context,
            alertId: String?,
            contentId: String?,
            pushMessageAlert: String?,
            segment: String?
        ): PendingIntent {
            val manageTopicsIntent = ActivityPushAlertReceiver.getPushAlertManageTopicsIntent(context, alertId, contentId, pushMessageAlert, segment)
            manageTopicsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return PendingIntent.getActivity(
                context,
                44,
                manageTopicsIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Request code 46 for the action button and 43 for the tap intent keep the two from
         * cancelling each other; notificationDismissed cancels both codes for notification 42.
         */
        private fun createMyTopicsPendingIntent(context: Context, alertId: String?, contentId: String?, pushMessageAlert: String?, isAction: Boolean, segment: String?): PendingIntent {
            val myTopicsIntent = ActivityPushAlertReceiver.getPushAlertMyTopicsIntent(context, alertId, contentId, pushMessageAlert, isAction, segment)
            myTopicsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return PendingIntent.getActivity(
                context,
                if (isAction) 46 else 43,
                myTopicsIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Only the topic's id and display name are passed on; the rest of FollowedTopic is not
         * read.
         */
        private fun createTopicPendingIntent(context: Context, notificationId: Int, alertId: String?, alertHeadline: String?, alertTopicTag: FollowedTopic, segment: String?): PendingIntent {
            val pushAlertTopicIntent = ActivityPushAlertReceiver.getPushAlertTopicIntent(context, alertId, alertHeadline, alertTopicTag.id, alertTopicTag.displayName, segment)

            pushAlertTopicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return PendingIntent.getActivity(
                context,
                notificationId,
                pushAlertTopicIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * submit().get() waits for the download, so callers must run off the main thread; the 7000
         * ms timeout bounds the wait, and every Throwable becomes null.
         */
        private fun fetchBitmap(context: Context, url: String): Bitmap? =
            try {
                Glide.with(context).asBitmap().load(url)
                    .timeout(7000)
                    .submit().get()
            } catch (e: Throwable) {
                null
            }

        private fun createContentPendingIntent(
            context: Context,
            requestCode: Int,
            contentId: String?,
            alertHeadline: String?,
            alertId: String?,
            alertDescription: String?,
            alertTopicTag: String?,
            associatedUrl: String?,
            category: String?,
            segment: String?,
            deepLinkUrl: String?,
            newSegmentFromParent: String?
        ): PendingIntent {
            // The content intent is chosen when a contentId exists or when both URLs are null; for
            // example contentId null, associatedUrl "x", deepLinkUrl null goes to the
            // associated-URL intent, which is given a null contentId.
            val pushAlertIntent = if (contentId != null || (associatedUrl == null && deepLinkUrl == null)) {
                ActivityPushAlertReceiver.getPushAlertContentIntent(
                    context,
                    requestCode,
                    contentId,
                    alertHeadline,
                    alertId,
                    alertDescription,
                    alertTopicTag,
                    alertTopicTag != null,
                    category,
                    newSegmentFromParent
                )
            } else {
                ActivityPushAlertReceiver.getPushAlertAssociatedUrlIntent(
                    context,
                    requestCode,
                    null,
                    alertHeadline,
                    alertId,
                    alertDescription,
                    alertTopicTag,
                    false,
                    associatedUrl,
                    category,
                    segment,
                    deepLinkUrl,
                    newSegmentFromParent
                )
            }

            // NEW_TASK is needed to start an activity from outside one, and CLEAR_TOP brings an
            // existing receiver instance to the top rather than stacking another.
            pushAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            return PendingIntent.getActivity(
                context,
                requestCode,
                pushAlertIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun createSaveArticlePendingIntent(
            context: Context,
            contentId: String,
            pushMessageAlert: String?,
            alertId: String?,
            isTopicsType: Boolean,
            requestCode: Int
        ): PendingIntent {
            // Extras do not count when PendingIntents are compared, so the random category makes
            // each Intent distinct and each notification's save button keeps its own article id
            // despite the shared request code 0.
            val saveIntent =
                Intent(context, NotificationReceiver::class.java)
                    .putExtra(StringTags.ALERT_NOTIFICATION_ID, requestCode)
                    .putExtra(StringTags.ARTICLE_ID, contentId)
                    .putExtra("com.urbanairship.push.ALERT", pushMessageAlert)
                    .putExtra(StringTags.ALERT_ID, alertId)
                    .putExtra(StringTags.ALERT_IS_TOPICS_TYPE, isTopicsType)
                    // Unique category keeps each pending intent distinct
                    .addCategory(UUID.randomUUID().toString())

            return PendingIntent.getBroadcast(context, 0, saveIntent, PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * On Android S and above, or without a push bundle, the intent is returned as is;
         * otherwise a broadcast with request code 0 carries it through
         * getPushAlertIndirectUAIntent together with the bundle, the dismiss flag and the id.
         */
        private fun wrapIntentForUrbanAirship(
            context: Context,
            contentIntent: PendingIntent,
            isDelete: Boolean,
            uaBundle: Bundle?,
            notificationId: Int
        ): PendingIntent =
            if (uaBundle == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                contentIntent
            } else {
                PendingIntent.getBroadcast(
                    context,
                    0,
                    getPushAlertIndirectUAIntent(context, contentIntent, uaBundle, isDelete, notificationId),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }

        /**
         * Builds, but does not wrap in a PendingIntent, an Intent to the push library's proxy
         * activity; the action and the extra key holding contentIntent both depend on isDelete,
         * and a random category keeps each Intent distinct.
         */
        fun wrapIntentForUrbanAirshipAnalytics(
            context: Context,
            contentIntent: PendingIntent,
            isDelete: Boolean,
            uaBundle: Bundle?,
            notificationId: Int
        ): Intent {
            val pushIntent = Intent(context, NotificationProxyActivity::class.java)
                .setAction(if (isDelete) "com.urbanairship.push.ACTION_NOTIFICATION_DISMISSED" else "com.urbanairship.push.ACTION_NOTIFICATION_RESPONSE")
                .addCategory(UUID.randomUUID().toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", uaBundle)
                .putExtra("com.urbanairship.push.NOTIFICATION_ID", notificationId)
                .putExtra(if (isDelete) "com.urbanairship.push.EXTRA_NOTIFICATION_DELETE_INTENT" else "com.urbanairship.push.EXTRA_NOTIFICATION_CONTENT_INTENT", contentIntent)
            return pushIntent
        }

        /**
         * Callers get the live set, so changes they make affect what notificationDismissed sees.
         */
        fun getActiveContentNotifications() = activeContentNotifications

        @JvmStatic
        fun notificationDismissed(context: Context, notificationId: Int) {
            // 42 is the topic notification id
            if (notificationId == 42) {
                // Dismissing the topic notification resets the stored topic state and cancels the
                // request codes 43, 46 and 44 used by the topic list and manage-topics intents.
                CurrentTopicNotification.reset(context)
                cancelPendingIntent(context, 43, Intent(context, ActivityPushAlertReceiver::class.java))
                cancelPendingIntent(context, 46, Intent(context, ActivityPushAlertReceiver::class.java))
                cancelPendingIntent(
                    context,
                    44,
                    Intent(context, ActivityPushAlertReceiver::class.java)
                )
            } else {
                // Any other id is treated as a content notification and dropped from the shared
                // set.
                getActiveContentNotifications().remove(notificationId)
            }
            val notifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notifyMgr.cancel(notificationId)

            // The notification id was also the request code of its PendingIntents, so those under
            // this id are cancelled for each of the three activity classes.
            cancelPendingIntent(context, notificationId, Intent(context, ActivityPushAlertReceiver::class.java))
            cancelPendingIntent(context, notificationId, Intent(context, ActivityShare::class.java))
            cancelPendingIntent(
                context,
                notificationId,
                Intent(context, InvisibleNotificationUtilsActivity::class.java)
            )
        }

        /**
         * FLAG_NO_CREATE returns an existing matching PendingIntent or null, so nothing is created
         * and the safe call skips cancel when no match exists.
         */
        private fun cancelPendingIntent(context: Context, requestCode: Int, cancelIntent: Intent) {
            PendingIntent.getActivity(context, requestCode, cancelIntent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)?.cancel()
        }
    }
}
