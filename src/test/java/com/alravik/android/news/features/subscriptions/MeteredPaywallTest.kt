package com.alravik.android.news.features.subscriptions

import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.subscription_selection.FromStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The meter allows one metered article (registrationMeteredContentViewCount 1); the next one is paywalled. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MeteredPaywallTest {

    @Test
    fun theMeteredArticlePastTheMeterShowsThePaywall() {
        val server = StubServerProcess.start()
        try {
            val home = FromStart.home()
            FromStart.drain()

            FromStart.tap(home, "Water rates to rise for the first time in a decade")
            val first = FromStart.next()
            val firstTexts = FromStart.texts(first)
            assertTrue(firstTexts.toString(), "The utility board voted on Tuesday to raise water rates by eight percent." in firstTexts)
            assertFalse(firstTexts.toString(), "Subscribe to keep reading" in firstTexts)
            first.finish()

            FromStart.tap(home, "New bus line links the airport and downtown")
            val second = FromStart.next()
            val secondTexts = FromStart.texts(second)
            assertTrue(secondTexts.toString(), "Subscribe to keep reading" in secondTexts)
        } finally {
            server.destroy()
        }
    }
}
