package com.alravik.android.news.features.sections

import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.ListsJobs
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
            var activity = ListsJobs.start(ListsJobs.launcher(), until = "ActivityNavigation")
            activity.findViewById<android.view.View>(R.id.sections_tab).performClick()
            activity = ListsJobs.follow(activity, text = "NEWS", seconds = 10)
            val texts = ListsJobs.texts(activity)
            assertTrue(texts.toString(), texts.containsAll(listOf("NEWS", "LOCAL", "POPULAR", "WEATHER")))
            ListsJobs.viewWithText(activity, "NEWS")!!.performClick()
            activity = ListsJobs.follow(activity, text = "Storm expected to bring heavy rain this weekend", seconds = 10)
            assertTrue(ListsJobs.texts(activity).toString(), "Storm expected to bring heavy rain this weekend" in ListsJobs.texts(activity))
        } finally {
            server.destroy()
        }
    }
}
