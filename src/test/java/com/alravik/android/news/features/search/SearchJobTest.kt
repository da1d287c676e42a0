package com.alravik.android.news.features.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alravik.android.news.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: the sections tab's search finds the content API's matching articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchJobTest {
    @Test
    fun searchShowsTheMatchingArticles() {
        val server = StubServerProcess.start()
        try {
            var activity = AppDriver.home()
            val bar = activity.findViewById<BottomNavigationView>(R.id.navigation_bar)
            repeat(10) { if (bar.menu.findItem(R.id.sections_tab) == null) AppDriver.follow(seconds = 1) }
            assertNotNull((0 until bar.menu.size()).map { bar.menu.getItem(it).title }.toString(), bar.menu.findItem(R.id.sections_tab))
            bar.selectedItemId = R.id.sections_tab
            activity = AppDriver.follow(text = "NEWS", seconds = 10)
            shadowOf(activity).clickMenuItem(R.id.search_the_app)
            activity = AppDriver.follow(seconds = 2)
            val field = activity.findViewById<EditText>(R.id.edit_text_search)
            field.setText("riverside park")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            activity = AppDriver.follow(text = "City council approves new riverside park", seconds = 10)
            val texts = AppDriver.texts(activity)
            assertTrue(texts.toString(), "City council approves new riverside park" in texts)
            assertFalse(texts.toString(), "Library opens expanded reading room" in texts)
        } finally {
            server.destroy()
        }
    }
}
