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

/** From the start: following a topic on its front shows it in My Topics; unfollowing removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyTopicsJobTest {
    @Test
    fun followedTopicShowsInMyTopicsUntilUnfollowed() {
        val server = StubServerProcess.start()
        try {
            val topic = AppDriver.start(AppDriver.link("/topic/local?guid=topic-local"), until = "ActivityTopic", text = "Local")
            topic.findViewById<android.view.View>(R.id.follow_topic_button).performClick()
            var myTopics = AppDriver.start(AppDriver.link("/mytopics"), until = "ActivityNavigation", text = "Local", seconds = 10)
            assertTrue(AppDriver.texts(myTopics).toString(), "Local" in AppDriver.texts(myTopics))
            topic.findViewById<android.view.View>(R.id.follow_topic_button).performClick()
            myTopics = AppDriver.start(AppDriver.link("/mytopics"), until = "ActivityNavigation", seconds = 5)
            assertFalse(AppDriver.texts(myTopics).toString(), "Local" in AppDriver.texts(myTopics))
        } finally {
            server.destroy()
        }
    }
}
