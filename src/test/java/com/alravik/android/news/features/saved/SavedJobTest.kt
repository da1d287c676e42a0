package com.alravik.android.news.features.saved

import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import com.alravik.android.news.features.base.view.SavedArticleIcon
import com.alravik.android.news.ui.activity.ActivityRedesignSavedArticles
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** From the start: an article saved on the home front shows under Saved and opens from there (as a saved article, on its own screen). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SavedJobTest {
    @Test
    fun savedArticleShowsUnderSavedAndOpens() {
        val server = StubServerProcess.start()
        try {
            AppDriver.home()
            var activity = AppDriver.follow(until = "ActivityNavigation", text = "City council approves new riverside park")
            AppDriver.find(activity.window.decorView) { it is SavedArticleIcon && it.isShown }!!.performClick()
            val id = SavedContent.getSavedArticles().getSavedArticlesIds().single()
            val headline = JSONObject(File("stubs/server/data/content/assets/$id.json").readText()).getString("headline")
            activity.findViewById<android.view.View>(R.id.saved_articles_tab).performClick()
            activity = AppDriver.follow(text = headline, seconds = 10)
            assertTrue(AppDriver.texts(activity).toString(), headline in AppDriver.texts(activity))
            AppDriver.tap(activity, headline)
            activity = AppDriver.follow(until = "ActivityStandaloneNews", seconds = 10)
            assertEquals("ActivityStandaloneNews", activity.javaClass.simpleName)
        } finally {
            server.destroy()
        }
    }

    /** The grid saved screen with an article saved: the article shows, and no empty-state view lies over the grid. */
    @Test
    fun gridSavedScreenShowsTheArticleWithoutTheEmptyState() {
        val server = StubServerProcess.start()
        try {
            AppDriver.home()
            SavedContent.put("100001")
            // the image queue is set up by the front's older modules, which this screen does not build
            com.alravik.android.content.ImageRetriever.init(AppDriver.app)
            val activity = AppDriver.start(android.content.Intent(AppDriver.app, ActivityRedesignSavedArticles::class.java),
                text = "City council approves new riverside park", seconds = 10)
            assertTrue(AppDriver.texts(activity).toString(), "City council approves new riverside park" in AppDriver.texts(activity))
            assertFalse(activity.findViewById<android.view.View>(R.id.failure_view).isShown)
        } finally {
            server.destroy()
        }
    }
}
