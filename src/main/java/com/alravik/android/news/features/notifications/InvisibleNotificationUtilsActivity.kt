/*
 * Backs a UI-less activity launched by a notification's save action. It reads the article and
 * alert extras from the launching intent, dismisses the notification through NotificationView and
 * reports a "save" action to analytics. It stores the article only when SavedContent reports free
 * space. onCreate always ends by finishing the activity.
 */
package com.alravik.android.news.features.notifications

import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.utils.StringTags

/**
 * Handles the "save" action of an alert notification without showing any UI:
 * dismisses the notification, tracks the action and puts the article in the Saved section
 * if there is space left.
 */
class InvisibleNotificationUtilsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            // Without an article id, nothing is dismissed, tracked or saved, and the activity just
            // finishes.
            getStringExtra(StringTags.ARTICLE_ID)?.let { articleId ->
                val alertType = getStringExtra("com.urbanairship.push.ALERT") ?: ""
                val alertId = getStringExtra(StringTags.ALERT_ID) ?: ""
                val isTopicsAlert = getBooleanExtra(StringTags.ALERT_IS_TOPICS_TYPE, false)
                // When the extra is absent this defaults to 0, and notification id 0 is what gets
                // dismissed.
                val notificationId = getIntExtra(StringTags.ALERT_NOTIFICATION_ID, 0)

                NotificationView.notificationDismissed(this@InvisibleNotificationUtilsActivity, notificationId)

                AnalyticsUtility.trackPushAlertAction(alertId, articleId, alertType, isTopicsAlert, "save", applicationContext, "")

                // With no space left, the article is not saved and no toast appears, although the
                // action was already tracked.
                if (SavedContent.isSavedArticlesSpaceAvailable(this@InvisibleNotificationUtilsActivity)) {
                    SavedContent.put(articleId)
                    Toast.makeText(
                        this@InvisibleNotificationUtilsActivity,
                        R.string.saved_message, Toast.LENGTH_LONG
                    ).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
                }
            }
        }
        // finish() runs on every path, so the activity never stays on screen.
        finish()
    }
}
