/*
 * Opens the MLB scores link through AppDriver against a server process and waits for
 * ActivityScores to show the team abbreviation "RVM". One test checks that all four served teams
 * are listed. The other finds the list that NativeScoresAdapter backs and checks the view type of
 * its last row. Each test destroys the server in a finally block.
 */
package com.alravik.android.news.features.sports_scores

import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A league's scores link opens ActivityScores with the served games. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ScoresJobTest {
    @Test
    fun scoresLinkShowsTheServedGames() {
        val server = StubServerProcess.start()
        try {
            // AppDriver.link builds the deep link for the path; the start waits for both the
            // activity class and a team's text.
            val activity = AppDriver.start(AppDriver.link("/sports/mlb/scores"), until = "ActivityScores", text = "RVM")
            assertEquals("ActivityScores", activity.javaClass.simpleName)
            val texts = AppDriver.texts(activity)
            // Team abbreviations from the served games; all four must be present.
            assertTrue(texts.toString(), texts.containsAll(listOf("RVM", "HCB", "LKS", "VLY")))
        } finally {
            server.destroy()
        }
    }

    /** On a phone, a reader without ad-free access gets the bottom ad slot as the schedule's last row. */
    @Test
    fun scoresListEndsWithTheBottomAd() {
        val server = StubServerProcess.start()
        try {
            val activity = AppDriver.start(AppDriver.link("/sports/mlb/scores"), until = "ActivityScores", text = "RVM")
            // Picks the RecyclerView whose adapter is a NativeScoresAdapter, and the cast fails if
            // there is none.
            val list = AppDriver.find(activity.window.decorView) { it is RecyclerView && it.adapter is NativeScoresAdapter } as RecyclerView
            val adapter = list.adapter!!
            // 5 is NativeScoresAdapter's BOTTOM_AD view type
            assertEquals(5, adapter.getItemViewType(adapter.itemCount - 1))
        } finally {
            server.destroy()
        }
    }
}
