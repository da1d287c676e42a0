package com.alravik.android.news.features.subscriptions

import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The meter allows one metered article (registrationMeteredContentViewCount 1); the next one is paywalled.
 * A new user opens the metered articles from links, as another app hands them on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MeteredPaywallTest {

    private val free = "/story/news/local/2025/06/02/water-rates/100007/"
    private val freeBody = "The utility board voted on Tuesday to raise water rates by eight percent."
    private val paywall = "Subscribe to keep reading"

    @Test
    fun theMeteredArticlePastTheMeterShowsThePaywall() {
        val server = StubServerProcess.start()
        try {
            read(free)
            val second = AppDriver.start(AppDriver.link("/story/news/local/2025/06/02/airport-bus/100008/"),
                until = "ActivityStandaloneNews", text = paywall, seconds = 30)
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
    private fun read(link: String) {
        val article = AppDriver.start(AppDriver.link(link), until = "ActivityStandaloneNews", text = freeBody, seconds = 30)
        AppDriver.follow(seconds = 2)
        assertTrue(AppDriver.texts(article).toString(), freeBody in AppDriver.texts(article))
        assertFalse(AppDriver.texts(article).toString(), paywall in AppDriver.texts(article))
        article.finish()
        AppDriver.follow(seconds = 1)
    }
}
