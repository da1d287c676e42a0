package com.alravik.android.news.features.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.ListsJobs
import org.junit.Assert.assertFalse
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
            var activity = ListsJobs.start(ListsJobs.launcher(), until = "ActivityNavigation")
            activity.findViewById<android.view.View>(R.id.sections_tab).performClick()
            activity = ListsJobs.follow(activity, text = "NEWS", seconds = 10)
            shadowOf(activity).clickMenuItem(R.id.search_the_app)
            activity = ListsJobs.follow(activity, seconds = 2)
            val field = activity.findViewById<EditText>(R.id.edit_text_search)
            field.setText("riverside park")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            activity = ListsJobs.follow(activity, text = "City council approves new riverside park", seconds = 10)
            val texts = ListsJobs.texts(activity)
            assertTrue(texts.toString(), "City council approves new riverside park" in texts)
            assertFalse(texts.toString(), "Library opens expanded reading room" in texts)
        } finally {
            server.destroy()
        }
    }
}
