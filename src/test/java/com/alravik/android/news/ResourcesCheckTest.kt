package com.alravik.android.news

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.alravik.android.news.features.front.view.ModuleCell

/**
 * Every layout of src/main/res inflates, and every binding class binds its layout, in the app's own
 * activity (its theme, its Hilt component). Views whose class is not in the build yet, and fragments that only
 * their own activity can host, are listed apart.
 */
@RunWith(RobolectricTestRunner::class)
class ResourcesCheckTest {

    private val notBuilt = File("build/not-built.txt").readLines()

    @Before
    fun server() {
        StubServerProcess.start()
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun inflater(): LayoutInflater = LayoutInflater.from(AppDriver.home())

    /** Runs [make] with a parent; a <merge> root is inflated into it. */
    private fun failure(name: String, inflater: LayoutInflater, make: (ViewGroup, Boolean) -> Any?): String? {
        val parent = FrameLayout(inflater.context)
        val e = runCatching {
            try { make(parent, false) } catch (e: Exception) {
                if (generateSequence(e as Throwable) { it.cause }.none { it.message?.contains("<merge />") == true }) throw e
                make(parent, true)
            } ?: error("no binding")
        }.exceptionOrNull() ?: return null
        var t: Throwable = e
        while (t.cause != null) t = t.cause!!
        val missing = (t as? ClassNotFoundException)?.message?.replace('.', '/')
        val kind = when {
            missing != null && notBuilt.any { it.startsWith("src/main/java/$missing.") } -> "NOT BUILT"
            t.stackTrace.any { it.className.startsWith("androidx.fragment.app.FragmentStateManager") } -> "OWN HOST ONLY"
            usedOnlyOffTheBuild(name.substringAfter('/').removeSuffix(".xml")) -> "NOT BUILT"
            else -> "FAILURE"
        }
        val at = t.stackTrace.firstOrNull { it.className.startsWith("com.alravik") && !it.className.endsWith("CheckTest") }
        return "$kind $name: ${t.javaClass.simpleName}: ${t.message?.lineSequence()?.first()} ${at ?: ""}"
    }

    /** A layout that only files still off the build use (by its id or its binding class) */
    private fun usedOnlyOffTheBuild(layout: String): Boolean {
        val binding = Regex("\\b" + layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding\\b")
        val users = File("src/main/java").walk().filter { it.isFile }
            .filter { f -> f.readText().let { "R.layout.$layout" in it || binding.containsMatchIn(it) } }.map { it.path }.toList()
        return users.isNotEmpty() && users.all { it in notBuilt }
    }

    private fun check(failures: List<String>) {
        failures.forEach { println("RESOURCES $it") }
        assertEquals(emptyList<String>(), failures.filter { it.startsWith("FAILURE") })
    }

    private fun layouts(dir: String, inflater: LayoutInflater) =
        File("src/main/res/$dir").list()!!.sorted().mapNotNull { file ->
            val id = AppDriver.app.resources.getIdentifier(file.removeSuffix(".xml"), "layout", AppDriver.app.packageName)
            failure("$dir/$file", inflater) { parent, attach -> inflater.inflate(id, parent, attach) }
        }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun layoutsInflateAndBindingsBind() {
        val inflater = inflater()
        val bindings = File("src/main/java").walk().filter { it.parentFile.name == "databinding" && it.name.endsWith("Binding.java") }
            .map { it.path.removePrefix("src/main/java/").removeSuffix(".java").replace('/', '.') }.sorted()
            .mapNotNull { runCatching { Class.forName(it) }.getOrNull() }.toList() // the rest is not in the build
        check(layouts("layout", inflater) + bindings.mapNotNull { type ->
            val args = type.methods.filter { it.name == "inflate" }.associateBy { it.parameterTypes.size }
            failure(type.name, inflater) { parent, attach ->
                try {
                    args[3]?.invoke(null, inflater, parent, attach) ?: args[2]?.takeIf { it.parameterTypes[1] == ViewGroup::class.java }
                        ?.invoke(null, inflater, parent) ?: type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                } catch (e: InvocationTargetException) { throw e.cause!! }
            }
        })
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    fun wideLayoutsInflate() = check(layouts("layout-sw600dp", inflater()))

    private fun cells(view: View): Int = when (view) {
        is ModuleCell -> 1
        is ViewGroup -> (0 until view.childCount).sumOf { cells(view.getChildAt(it)) }
        else -> 0
    }

    /** A tablet front's continuous load-more grid fills six tiles (five stories and an ad, or six stories). */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    fun loadMoreGridsHoldSixTiles() {
        val inflater = inflater()
        for (grid in listOf(R.layout.front_two_col_8, R.layout.front_three_col_8)) {
            assertEquals(6, cells(inflater.inflate(grid, FrameLayout(inflater.context), false)))
        }
    }

    /** Shown texts that a layout draws over each other on purpose, with the reason. */
    private val overlays = setOf(
        // NativeScoresAdapter.EventHolder: showOptions puts the share row in the box-score row's place (ns_box_row
        // INVISIBLE, ns_share_row VISIBLE); resetView hides the share row again.
        "nativescores_event_row: ns_boxscore / ns_share_title",
        // CrosswordPuzzleView (also inside activity_crosswords): the start overlay (ready, start) shows while the puzzle
        // frame is gone (setData hides puzzle_frame, startGame hides start_overlay); the paused overlay (paused, resume)
        // covers the started puzzle (displayPauseMessage) and never shows with the start overlay (only once puzzleStarted).
        "crossword_puzzle_view: moves / ready",
        "crossword_puzzle_view: moves / paused",
        "crossword_puzzle_view: ready / paused",
        "crossword_puzzle_view: start / resume",
        "activity_crosswords: ready / paused",
        "activity_crosswords: start / resume",
        // A <merge> that SmallDailyForecastView (a vertical LinearLayout) inflates into itself, where its views stack;
        // only this test's FrameLayout parent lays them on each other.
        "small_daily_forecast_view: small_forecast_day / small_forecast_high",
        "small_daily_forecast_view: small_forecast_day / small_forecast_low",
        "small_daily_forecast_view: small_forecast_high / small_forecast_low",
        // a playlist card shows its video's length or, on the playing video's card, "now playing" in its place (VideoPlaylistAdapter.highlightView / deselectView)
        "video_playlist_item: video_length / now_playing",
    )

    /** Layouts whose view the code gives its data before attaching it (it fails when attached without): laid out unattached. */
    private val dataFirst = setOf(
        "fragment_article", // NewsDetailsContainer reads the article that init() gives it
        "nativescores_page", // NativeScoresPage builds its adapter from the activity that setActivity() gives it
    )

    /** The parent a layout is laid out in: a <merge> names its own with tools:parentTag. */
    private fun parentOf(layout: File, context: Context): ViewGroup =
        Regex("tools:parentTag=\"([\\w.]+)\"").find(layout.readText())?.let {
            Class.forName(it.groupValues[1]).getConstructor(Context::class.java).newInstance(context) as ViewGroup
        } ?: FrameLayout(context)

    /** At phone width, with a text in each text view, no layout draws two of its texts over each other. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun layoutsArrangeTheirTexts() {
        val activity = AppDriver.home()
        val inflater = LayoutInflater.from(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val screen = activity.resources.displayMetrics
        val overlapping = File("src/main/res/layout").list()!!.sorted().flatMap { file ->
            val layout = file.removeSuffix(".xml")
            val parent = parentOf(File("src/main/res/layout", file), activity)
            val id = activity.resources.getIdentifier(layout, "layout", activity.packageName)
            if (runCatching { inflater.inflate(id, parent, true) }.isFailure) return@flatMap emptyList() // reported above
            AppDriver.find(parent) { (it as? TextView)?.setText("Sample text"); false }
            try {
                if (layout !in dataFirst) content.addView(parent) // attached, as a composed view measures only in a window
                parent.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
                parent.layout(0, 0, parent.measuredWidth, parent.measuredHeight)
                AppDriver.overlaps(parent).map { "$layout: $it" }
            } catch (e: Exception) {
                listOf("$layout: $e")
            } finally {
                runCatching { content.removeView(parent) }
            }
        }
        (overlapping - overlays).forEach { println("OVERLAP $it") }
        assertEquals(emptyList<String>(), overlapping - overlays)
    }
}
