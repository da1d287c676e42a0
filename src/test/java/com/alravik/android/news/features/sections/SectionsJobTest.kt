/*
 * Starts a server process, opens the home screen through AppDriver, waits for the sections tab to
 * appear, and switches to it. It checks that four section names are listed, taps NEWS, and waits
 * for a headline from that section's front. The server is destroyed in a finally block whatever
 * the outcome.
 */
package com.alravik.android.news.features.sections

import com.alravik.android.news.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: the sections tab lists the nav config's sections, and a section opens its front. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SectionsJobTest {
    @Test
    fun sectionsTabListsTheSectionsAndOpensOne() {
        val server = StubServerProcess.start()
        try {
            var activity = AppDriver.home()
            // checkNotNull reports which activity was found, whether it was destroyed, and its
            // texts, so a missing bar fails with context instead of a bare null.
            val bar = checkNotNull(activity.findViewById<BottomNavigationView?>(R.id.navigation_bar)) { "${activity.javaClass.simpleName} destroyed=${activity.isDestroyed} ${AppDriver.texts(activity)}" }
            // Polls up to ten times, a second each time, until the sections tab is added to the
            // menu.
            repeat(10) { if (bar.menu.findItem(R.id.sections_tab) == null) AppDriver.follow(seconds = 1) }
            assertNotNull((0 until bar.menu.size()).map { bar.menu.getItem(it).title }.toString(), bar.menu.findItem(R.id.sections_tab))
            bar.selectedItemId = R.id.sections_tab
            activity = AppDriver.follow(text = "NEWS", seconds = 10)
            val texts = AppDriver.texts(activity)
            assertTrue(texts.toString(), texts.containsAll(listOf("NEWS", "LOCAL", "POPULAR", "WEATHER")))
            // Taps the NEWS section row by its text, and then waits for one of that front's
            // headlines.
            AppDriver.tap(activity, "NEWS")
            activity = AppDriver.follow(text = "Storm expected to bring heavy rain this weekend", seconds = 10)
            assertTrue(AppDriver.texts(activity).toString(), "Storm expected to bring heavy rain this weekend" in AppDriver.texts(activity))
        } finally {
            server.destroy()
        }
    }
}
