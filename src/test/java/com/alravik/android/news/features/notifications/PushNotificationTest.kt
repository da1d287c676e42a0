package com.alravik.android.news.features.notifications

import com.alravik.android.utils.StringTags
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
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
}
