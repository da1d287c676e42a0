/*
 * Starts the app's navigation activity with a crossword link through AppDriver and waits until the
 * crosswords screen is up. It then fetches the puzzle from the server StubServerProcess starts and
 * rebuilds it as a map. The map goes to the platform view factory the screen registered on its
 * Flutter engine, found by reflection, and the resulting view is attached, started and given a
 * letter.
 */
package com.alravik.android.crosswords

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords
import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.front.ActivityNavigation
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.platform.PlatformViewRegistry
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The crosswords entry (a crossword notification's link) opens the crosswords screen, and a puzzle
 * of the stand-in server, handed to the screen's "CrosswordPuzzleView" platform view as the Dart
 * side of the crosswords module does (no Dart runs on the host JVM), shows its grid and takes a letter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CrosswordsEntryTest {

    /** The view factory the screen registered on its engine under the view type the Dart side asks for. */
    @Suppress("UNCHECKED_CAST")
    private fun viewFactory(activity: ActivityCrosswords, viewType: String): PlatformViewFactory {
        // The engine is read from a non-public field of FlutterFragmentActivity, because the
        // factories were registered on that very engine.
        val engine = FlutterFragmentActivity::class.java.getDeclaredField("flutterEngine").apply { isAccessible = true }.get(activity) as FlutterEngine
        val registry = engine.platformViewsController.registry
        // The registry's factories map is also read by reflection; getValue throws if no factory
        // is registered for the view type.
        val factories = PlatformViewRegistry::class.java.getDeclaredField("factories").apply { isAccessible = true }.get(registry)
        return (factories as Map<String, PlatformViewFactory>).getValue(viewType)
    }

    @Test
    fun crosswordsEntryOpensTheScreenWhereAServedPuzzleShowsItsGridAndTakesALetter() {
        val server = StubServerProcess.start()
        try {
            val link = Intent(AppDriver.app, ActivityNavigation::class.java).setData(Uri.parse("usat-games://puzzles.newsapp.example/crossword"))
            val activity = AppDriver.start(link, until = "ActivityCrosswords") as ActivityCrosswords
            // The link must open the crosswords screen at its root route.
            assertEquals("/", activity.intent.getStringExtra("route"))

            val json = JSONObject(URL("http://127.0.0.1:${StubServerProcess.PORT}/crosswords/2025-06-02.json").readText())
            // Rows become ArrayLists of strings, matching the list values the puzzle map holds.
            fun rows(key: String) = ArrayList((0 until json.getJSONArray(key).length()).map { json.getJSONArray(key).getString(it) })
            val puzzle = hashMapOf<String, Any?>(
                "title" to json.getString("title"), "editor" to json.getString("editor"), "author" to json.getString("author"),
                "type" to json.getString("type"), "width" to json.getInt("width"), "height" to json.getInt("height"),
                "solution" to rows("solution"), "layout" to rows("layout"),
                "acrossClue" to json.getString("acrossClue"), "downClue" to json.getString("downClue"))
            val view = viewFactory(activity, "CrosswordPuzzleView").create(activity, 0, hashMapOf("puzzle" to puzzle)).view!!
            activity.findViewById<ViewGroup>(android.R.id.content).addView(view)
            // AppDriver.follow lets the UI run for a second before and after pressing start, so
            // the grid is in place.
            AppDriver.follow(seconds = 1)
            view.findViewById<View>(R.id.start).performClick()
            AppDriver.follow(seconds = 1)

            val grid = view.findViewById<RecyclerView>(R.id.cross_puzzle)
            // The served puzzle has nine cells.
            assertEquals(9, grid.adapter!!.itemCount)
            fun cell() = grid.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("1", cell().findViewById<TextView>(R.id.clue_number).text.toString())
            // Typing C into cell 0 must show in that cell's text after a further second.
            cell().findViewById<EditText>(R.id.clue_letter).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C))
            AppDriver.follow(seconds = 1)
            assertEquals("C", cell().findViewById<EditText>(R.id.clue_letter).text.toString())
        } finally {
            // The server process is stopped even when an assertion fails.
            server.destroy()
        }
    }
}
