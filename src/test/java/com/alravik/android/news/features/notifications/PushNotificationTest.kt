package com.alravik.android.news.features.notifications

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.alravik.android.utils.StringTags
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private fun options(data: Map<String, String>) =
        OptionsBuilder(PushMessage(data), UAPayload.Configs(), 7).build({}) { emptyList() }

    @Test
    fun contentPushOpensItsArticleThroughThePushReceiver() {
        val push = mapOf(PushMessage.EXTRA_ALERT to "Headline", PushMessageKeys.CONTENT_ID to "a1")
        val notification = NotificationView.createNotification(RuntimeEnvironment.getApplication(), options(push)!!)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ActivityPushAlertReceiver::class.java.name, tap.component!!.className)
        assertEquals("a1", tap.getStringExtra(StringTags.ARTICLE_ID))
    }

    @Test
    fun pushWithoutAlertTextIsNotShown() {
        assertNull(options(mapOf(PushMessageKeys.CONTENT_ID to "a1")))
    }

    @Test
    fun fcmPushPostsANotificationWhoseTapOpensItsArticleAndWhoseSaveActionSavesIt() {
        val server = StubServerProcess.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // a signed-in reader (what sign-in stores): the save action is offered to them
            app.getSharedPreferences("gup", Context.MODE_PRIVATE).edit()
                .putString("userData", """{"guid":"u1","isAuthenticated":true}""").commit()
            val headline = "City council approves new riverside park"
            Robolectric.setupService(AlravikNewsFirebaseMessagingService::class.java).onMessageReceived(
                RemoteMessage.Builder("app@fcm.googleapis.com")
                    .setData(mapOf(PushMessage.EXTRA_ALERT to headline, PushMessageKeys.CONTENT_ID to "100001")).build())

            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            val deadline = System.currentTimeMillis() + 20000
            while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
            val notification = notifications.allNotifications.single()
            assertEquals(headline, notification.extras.getCharSequence("android.title").toString())

            val tap = shadowOf(notification.contentIntent).savedIntent
            Robolectric.buildActivity(ActivityPushAlertReceiver::class.java, tap).setup()
            var opened = shadowOf(app).nextStartedActivity
            while (opened == null && System.currentTimeMillis() < deadline + 10000) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
                opened = shadowOf(app).nextStartedActivity
            }
            assertEquals(ActivityStandaloneNews::class.java.name, opened!!.component!!.className)
            val article = Robolectric.buildActivity(ActivityStandaloneNews::class.java, opened).setup().get() as Activity
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(article.window.decorView.let { texts(it) }.contains(headline))

            val save = notification.actions.single { it.title == app.getString(com.alravik.android.news.R.string.ua_notification_button_save) }
            save.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(SavedContent.containsKey("100001"))
        } finally {
            server.destroy()
        }
    }

    private fun texts(view: android.view.View): List<String> = when {
        !view.isShown -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
