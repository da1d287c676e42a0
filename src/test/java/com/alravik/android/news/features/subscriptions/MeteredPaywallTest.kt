package com.alravik.android.news.features.subscriptions

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.notifications.AlravikNewsFirebaseMessagingService
import com.alravik.android.news.features.notifications.PushMessageKeys
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The meter allows one metered article (registrationMeteredContentViewCount 1); the next one is paywalled.
 * A new user opens the metered articles from their push alerts: the app meters the articles it opens from
 * an alert, search, topics or saved articles (a link or a front tap opens with the paywall off).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MeteredPaywallTest {

    private val free = "100007" to "Water rates to rise for the first time in a decade"
    private val freeBody = "The utility board voted on Tuesday to raise water rates by eight percent."
    // The blocker's own text: the free read also shows the appended offer card, whose header is the same.
    private val paywall = "You have read your free article. Subscribe for unlimited access."

    @Test
    fun theMeteredArticlePastTheMeterShowsThePaywall() {
        val server = StubServerProcess.start()
        try {
            read(free)
            val second = open("100008" to "New bus line links the airport and downtown", paywall)
            assertTrue(AppDriver.texts(second).toString(), paywall in AppDriver.texts(second))
        } finally {
            server.destroy()
        }
    }

    /** Reading the free article again does not count a second time: it shows again without the paywall. */
    @Test
    fun rereadingTheFreeArticleDoesNotUseUpTheMeter() {
        val server = StubServerProcess.start()
        try {
            repeat(2) { read(free) }
        } finally {
            server.destroy()
        }
    }

    /** Opens the free metered article and sees it without the paywall. */
    private fun read(alert: Pair<String, String>) {
        val article = open(alert, freeBody)
        AppDriver.follow(seconds = 2)
        assertTrue(AppDriver.texts(article).toString(), freeBody in AppDriver.texts(article))
        assertFalse(AppDriver.texts(article).toString(), paywall in AppDriver.texts(article))
        article.finish()
        AppDriver.follow(seconds = 1)
    }

    /** A push alert for the article (id to headline) comes in and is tapped; runs until the article shows [text]. */
    private fun open(alert: Pair<String, String>, text: String): android.app.Activity {
        val app = AppDriver.app
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupService(AlravikNewsFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(mapOf(PushMessage.EXTRA_ALERT to alert.second, PushMessageKeys.CONTENT_ID to alert.first)).build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        runUntil { notifications.allNotifications.any { it.extras.getCharSequence("android.title").toString() == alert.second } }
        notifications.allNotifications.last { it.extras.getCharSequence("android.title").toString() == alert.second }.contentIntent.send()
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        AppDriver.launch(shadowOf(app).nextStartedActivity)
        return AppDriver.follow(until = "ActivityStandaloneNews", text = text, seconds = 30)
    }

    /** Runs the app's main looper clock and its threads until [done]. */
    private fun runUntil(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
