/*
 * A single test takes a new user from AppDriver.home to ActivityNavigation and waits up to 30
 * seconds for the Subscribe text. It taps the toolbar's subscribe button and takes the activity
 * that tap started. It checks that the activity is exactly ActivitySubscriptionSelection and that
 * the headline, both plans and both prices are shown.
 */
package com.alravik.android.news.features.subscription_selection

import android.view.View
import com.alravik.android.news.AppDriver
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
            AppDriver.home()
            // Waits for the Subscribe text as well as the activity, since the button is looked up
            // and clicked right after this.
            val home = AppDriver.follow(until = "ActivityNavigation", text = "Subscribe", seconds = 30)
            home.findViewById<View>(R.id.subscribe_button).performClick()
            // The activity the click started, not the home screen.
            val selection = AppDriver.next()

            assertEquals(ActivitySubscriptionSelection::class.java, selection.javaClass)
            val texts = AppDriver.texts(selection)
            // Every offer text is checked on its own, and each failure message lists all the texts
            // on screen.
            for (shown in listOf("Get unlimited access", "Subscribe monthly", "$4.99 per month", "Subscribe yearly", "$49.99 per year"))
                assertTrue(texts.toString(), shown in texts)
        } finally {
            server.destroy()
        }
    }
}
