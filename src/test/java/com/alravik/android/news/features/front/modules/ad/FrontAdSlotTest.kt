package com.alravik.android.news.features.front.modules.ad

import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.base.news.SectionNewsListAdapter
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home front has an ad module (position 2); the front asks the ad code for it, the stand-in reports
 * no fill, so the slot is taken out of the list, no ad view shows and the front's headlines go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FrontAdSlotTest {

    @Test
    fun theUnfilledAdSlotStaysEmptyAndTheFrontShows() {
        val server = StubServerProcess.start()
        try {
            AppDriver.home()
            val home = AppDriver.follow(until = "ActivityNavigation", text = "Local team wins championship in overtime", seconds = 30)
            AppDriver.follow(seconds = 2)
            val front = AppDriver.find(home.window.decorView) { (it as? RecyclerView)?.adapter is SectionNewsListAdapter } as RecyclerView

            assertTrue("the front asked for no ad", (front.adapter as SectionNewsListAdapter).frontAdModules.isNotEmpty())
            assertNull(AppDriver.find(home.window.decorView) { it is ParamountLayout && it.isShown })
            assertTrue(AppDriver.texts(home).toString(), "Local team wins championship in overtime" in AppDriver.texts(home))
        } finally {
            server.destroy()
        }
    }
}
