/*
 * Checks how push payloads become notifications: OptionsBuilder turns a PushMessage into display
 * options, NotificationIdBuilder picks an id, and the Firebase messaging service posts a real
 * notification. The end-to-end test grants notification permission, stores a signed-in user and
 * delivers a message to the service. It then fires the posted notification's tap and save intents
 * and follows the app to the article screen and to the saved store. runUntil advances the main
 * looper in small steps, because posting happens asynchronously.
 */
package com.alravik.android.news.features.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.saved.SavedContent
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    /**
     * Builds options with fixed configs and 7, a callback that does nothing and a supplier of no
     * items; a null result is what the first test takes to mean that nothing is shown.
     */
    private fun options(data: Map<String, String>) =
        OptionsBuilder(PushMessage(data), UAPayload.Configs(), 7).build({}) { emptyList() }

    @Test
    fun pushWithoutAlertTextIsNotShown() {
        // A content id alone, with no alert text, must give null options.
        assertNull(options(mapOf(PushMessageKeys.CONTENT_ID to "a1")))
    }

    @Test
    fun crosswordPushWithAnotherActionGetsTheIdOfItsPuzzleLink() {
        val link = "usat-games://puzzles.news.example/crossword/2024-05-01"
        // The ids of two payloads are compared with each other, so the test does not depend on how
        // an id is computed.
        fun id(actions: String) = NotificationIdBuilder(PushMessage(mapOf(PushMessage.EXTRA_ACTIONS to actions))).getNotificationId()
        // add_tags_action comes first in the actions map, before the puzzle link
        assertEquals(id("""{"open_external_url_action":"$link"}"""),
            id("""{"add_tags_action":"crossword-fans","open_external_url_action":"$link"}"""))
    }

    @Test
    fun crosswordPushWithAnotherActionOpensItsPuzzleLink() {
        val link = "usat-games://puzzles.newsapp.example/crossword/2024-05-01"
        // add_tags_action comes first in the actions map, before the puzzle link
        val crossword = options(mapOf(PushMessage.EXTRA_ALERT to "Today's crossword is ready",
            PushMessage.EXTRA_ACTIONS to """{"add_tags_action":"crossword-fans","open_external_url_action":"$link"}"""))
        // The cast fails the test unless the options are of the crossword kind; their deep link
        // must be the puzzle link, even though another action comes before it.
        assertEquals(link, (crossword as DisplayOptions.CrosswordDisplayOptions).deepLink)
    }

    @Test
    fun fcmPushPostsANotificationWhoseTapOpensItsArticleAndWhoseSaveActionSavesIt() {
        val server = StubServerProcess.start()
        try {
            val app = AppDriver.app
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // a signed-in reader (what sign-in stores): the save action is offered to them
            app.getSharedPreferences("gup", Context.MODE_PRIVATE).edit()
                .putString("userData", """{"guid":"u1","isAuthenticated":true}""").commit()
            val headline = "City council approves new riverside park"
            // setupService creates the service, so onMessageReceived runs with a data-only
            // RemoteMessage that carries the alert text and the content id.
            Robolectric.setupService(AlravikNewsFirebaseMessagingService::class.java).onMessageReceived(
                RemoteMessage.Builder("app@fcm.googleapis.com")
                    .setData(mapOf(PushMessage.EXTRA_ALERT to headline, PushMessageKeys.CONTENT_ID to "100001")).build())

            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            // Polls until a notification exists, then single requires exactly one.
            runUntil { notifications.allNotifications.isNotEmpty() }
            val notification = notifications.allNotifications.single()
            // android.title is the notification's title extra, which must equal the alert text.
            assertEquals(headline, notification.extras.getCharSequence("android.title").toString())

            // Under Robolectric, sending the content intent records the activity start on the
            // shadow app; the test waits for that record and passes it to AppDriver.launch.
            notification.contentIntent.send()
            runUntil { shadowOf(app).peekNextStartedActivity() != null }
            AppDriver.launch(shadowOf(app).nextStartedActivity)
            val article = AppDriver.next(seconds = 20)
            // The launched screen must be the standalone article screen; follow then waits until
            // it shows the headline.
            assertEquals(ActivityStandaloneNews::class.java, article.javaClass)
            assertTrue(headline in AppDriver.follow(text = headline, seconds = 10).let { AppDriver.texts(it) })

            // single fails unless exactly one action carries the save button's title.
            val save = notification.actions.single { it.title == app.getString(com.alravik.android.news.R.string.ua_notification_button_save) }
            save.actionIntent.send()
            // One second lets the save be handled before the saved store is checked.
            AppDriver.follow(seconds = 1)
            assertTrue(SavedContent.containsKey("100001"))
        } finally {
            server.destroy()
        }
    }

    /** Runs the app's main looper clock and its threads until [done] (the app has no window yet). */
    private fun runUntil(seconds: Int = 20, done: () -> Boolean) {
        // Polls done against a wall-clock deadline: each pass advances the looper's clock by 100
        // ms and sleeps 20 ms so other threads can progress. On timeout it returns silently,
        // leaving the caller's next assertion to fail.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
