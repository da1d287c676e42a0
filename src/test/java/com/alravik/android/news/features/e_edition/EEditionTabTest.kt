package com.alravik.android.news.features.e_edition

import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.subscription_selection.FromStart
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
            val home = FromStart.home()
            home.findViewById<android.view.View>(R.id.e_edition_tab).performClick()
            val texts = FromStart.texts(FromStart.follow(home, 5))

            assertTrue(texts.toString(), "Read today's eNewspaper" in texts)
            assertTrue(texts.toString(), "Subscribe" in texts)
        } finally {
            server.destroy()
        }
    }
}
