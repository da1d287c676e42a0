/*
 * Starts the stub server, opens the home screen and polls once a second until the bottom bar holds
 * the eNewspaper tab. It then clicks the tab and follows the app for up to ten seconds until
 * ActivityNavigation shows the locked screen's heading. The server is destroyed in finally, so a
 * failed assertion still stops it.
 */
package com.alravik.android.news.features.e_edition

import android.view.View
import com.alravik.android.news.AppDriver
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user without a subscription opens the eNewspaper tab and sees its locked screen with the offer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EEditionTabTest {

    @Test
    fun theTabOpensTheLockedEEdition() {
        val server = StubServerProcess.start()
        try {
            var home = AppDriver.home()
            // The bottom bar is filled once the app config is in.
            var tab: View? = home.findViewById(R.id.e_edition_tab)
            var waited = 0
            // waited++ is checked only while the tab is still null, so at most 20 follow calls
            // run; home is taken again from each call, so the lookup uses the screen that follow
            // returns.
            while (tab == null && waited++ < 20) {
                home = AppDriver.follow(seconds = 1)
                tab = home.findViewById(R.id.e_edition_tab)
            }
            // The failure message lists the screen's texts, which shows what was visible instead
            // of the tab.
            assertNotNull("no eNewspaper tab: " + AppDriver.texts(home), tab)
            tab!!.performClick()
            val texts = AppDriver.texts(AppDriver.follow(until = "ActivityNavigation", text = "Read today's eNewspaper", seconds = 10))

            assertTrue(texts.toString(), "Read today's eNewspaper" in texts)
            assertTrue(texts.toString(), "Subscribe" in texts)
        } finally {
            server.destroy()
        }
    }
}
