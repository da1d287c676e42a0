/*
 * Opens a topic through a deep link, checks which stories its front lists, then clicks the follow
 * button. My Topics is reopened after each click, first to see the topic's story appear and then,
 * after a second click, to see it disappear. Both clicks go to the same follow button on the topic
 * screen opened at the start.
 */
package com.alravik.android.news.features.my_topics

import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: a topic's front shows its stories of the last 30 days; following it shows them in My Topics, unfollowing removes them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyTopicsJobTest {
    /**
     * This story is expected inside the 30-day window; its presence is the sign of the topic's
     * stories on both screens.
     */
    private val recent = "Farmers market returns to the waterfront"

    @Test
    fun followedTopicShowsInMyTopicsUntilUnfollowed() {
        val server = StubServerProcess.start()
        try {
            val topic = AppDriver.start(AppDriver.link("/topic/local?guid=topic-local"), until = "ActivityTopic", text = recent)
            assertTrue(AppDriver.texts(topic).toString(), recent in AppDriver.texts(topic))
            // This story is expected to fall outside the window, so the topic front must not list
            // it.
            assertFalse(AppDriver.texts(topic).toString(), "Library opens expanded reading room" in AppDriver.texts(topic))
            topic.findViewById<android.view.View>(R.id.follow_topic_button).performClick()
            // Waits up to ten seconds for My Topics to show the followed topic's story.
            var myTopics = AppDriver.start(AppDriver.link("/mytopics"), until = "ActivityNavigation", text = recent, seconds = 10)
            assertTrue(AppDriver.texts(myTopics).toString(), recent in AppDriver.texts(myTopics))
            topic.findViewById<android.view.View>(R.id.follow_topic_button).performClick()
            // There is no text to wait for, since the story should be gone; start waits only for
            // ActivityNavigation, for up to five seconds.
            myTopics = AppDriver.start(AppDriver.link("/mytopics"), until = "ActivityNavigation", seconds = 5)
            assertFalse(AppDriver.texts(myTopics).toString(), recent in AppDriver.texts(myTopics))
        } finally {
            server.destroy()
        }
    }
}
