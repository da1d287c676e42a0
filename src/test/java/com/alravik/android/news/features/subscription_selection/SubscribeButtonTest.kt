package com.alravik.android.news.features.subscription_selection

import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A new user taps the toolbar's subscribe link on the home front and gets the atoms config's offers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SubscribeButtonTest {

    @Test
    fun subscribeOpensTheOffersOfTheAtomsConfig() {
        val server = StubServerProcess.start()
        try {
            val home = FromStart.home()
            FromStart.drain()
            home.findViewById<android.view.View>(R.id.subscribe_button).performClick()
            val selection = FromStart.next()

            assertEquals(ActivitySubscriptionSelection::class.java, selection.javaClass)
            val texts = FromStart.texts(selection)
            assertTrue(texts.toString(), "Get unlimited access" in texts)
            assertTrue(texts.toString(), "Subscribe monthly" in texts)
            assertTrue(texts.toString(), "$4.99 per month" in texts)
            assertTrue(texts.toString(), "Subscribe yearly" in texts)
        } finally {
            server.destroy()
        }
    }
}
