package com.alravik.android.news.features.front.modules.ad

import android.view.View
import android.view.ViewGroup
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.subscription_selection.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home front has an ad module; the ad stand-in reports no fill, so its slot stays empty and the front goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FrontAdSlotTest {

    @Test
    fun theUnfilledAdSlotStaysEmptyAndTheFrontShows() {
        val server = StubServerProcess.start()
        try {
            val home = FromStart.home()
            val slot = home.findViewById<ViewGroup>(R.id.ad_view_parent)

            assertNotNull("no ad module on the home front", slot)
            assertEquals(View.GONE, slot.visibility)
            assertTrue((0 until slot.childCount).none { slot.getChildAt(it).isShown })
            val texts = FromStart.texts(home)
            assertTrue(texts.toString(), "Local team wins championship in overtime" in texts)
        } finally {
            server.destroy()
        }
    }
}
