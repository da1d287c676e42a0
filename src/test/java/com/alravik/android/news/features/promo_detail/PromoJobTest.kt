/*
 * Follows the home front until a promo headline shows, then taps it. The test checks that the next
 * activity is ActivityPromo and that its web view loaded the promo page.
 */
package com.alravik.android.news.features.promo_detail

import android.webkit.WebView
import com.alravik.android.news.AppDriver
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A promo on the home front (a gallery marked to open in a web view) opens the promo screen with its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PromoJobTest {

    @Test
    fun promoTapOpensItsPageInTheWebView() {
        val server = StubServerProcess.start()
        try {
            val headline = "Summer concerts on the riverfront: the full lineup"
            AppDriver.home()
            val front = AppDriver.follow(until = "ActivityNavigation", text = headline, seconds = 30)
            AppDriver.tap(front, headline)
            // The screen that comes after the tap must be ActivityPromo.
            val promo = AppDriver.next()
            assertEquals("ActivityPromo", promo.javaClass.simpleName)
            val page = shadowOf(promo.findViewById<WebView>(R.id.promo_webview)).lastLoadedUrl
            // Anything from # on is cut off before the comparison, so a fragment added to the page
            // URL does not matter; the full URL serves as the failure message.
            assertTrue(page, page.substringBefore('#').endsWith("/promos/summer-concerts.html"))
        } finally {
            server.destroy()
        }
    }
}
