package com.alravik.android.news

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Runs the app as Android would for the start command and the job tests: launches an intent, then
 * lets the main looper's clock run in steps while the app's threads work, starting each activity the
 * app starts (the one below is paused and stopped) and destroying the ones that finish (the one
 * below comes back); the system's permission dialog is answered "allow". Frames are drawn only when the clock moves, so a window that holds its first
 * frame back (the splash screen) does not keep the looper busy forever.
 */
object AppDriver {
    val app get() = RuntimeEnvironment.getApplication()

    private val stack = ArrayDeque<ActivityController<out Activity>>()

    /** The intents the app handed on to other apps (share, browser, ...), oldest first. */
    val handedOn = mutableListOf<Intent>()

    fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** A link into the app, as another app hands it on. */
    fun link(path: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example$path")).setPackage(app.packageName)

    /** Starts [intent] over the current activity. */
    fun launch(intent: Intent): Activity {
        ShadowChoreographer.setPaused(true)
        if (stack.isNotEmpty() && stack.first().get().application !== app) {
            // An earlier test's activities: closed, so that their views let go of what they observe
            stack.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
            // Their windows die on the next idle, with traversals whose barriers Robolectric's reset of the looper
            // has removed: such a death throws, and is let go.
            while (runCatching { shadowOf(Looper.getMainLooper()).idle() }.isFailure) Unit
            stack.clear()
            handedOn.clear()
        }
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        println("start: $name ${intent.data ?: ""}")
        val below = stack.lastOrNull()?.takeUnless { it.get().isFinishing }
        below?.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
        stack.addLast(controller)
        controller.setup()
        below?.stop()
        return controller.get()
    }

    /** Runs the app for up to [seconds], until an activity of class [until] shows [text] if given; gives the top activity. */
    fun follow(until: String? = null, text: String? = null, seconds: Int = 20): Activity {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            step()
            val top = stack.last().get()
            if ((until != null || text != null) && (until == null || top.javaClass.simpleName == until) &&
                (text == null || text in shown(top))) break
        }
        return stack.last().get()
    }

    /** Launches [intent] and follows the app from there. */
    fun start(intent: Intent = launcher(), until: String? = null, text: String? = null, seconds: Int = 20): Activity {
        launch(intent)
        return follow(until, text, seconds)
    }

    /** A new user's way in: the launcher, the onboarding pages tapped through, the front shown. */
    fun home(seconds: Int = 20): Activity {
        var top = start(until = "ActivityOnBoard", text = "Next", seconds = seconds)
        repeat(8) {
            if (top.javaClass.simpleName != "ActivityOnBoard") return@repeat
            tap(top, listOf("Next", "Skip", "Get started").first { it in texts(top) })
            top = follow(seconds = 2)
        }
        follow(until = "ActivityNavigation", seconds = seconds)
        return follow(seconds = 3)
    }

    /** Runs the app until it starts another activity (within [seconds]) and gives that one, settled. */
    fun next(seconds: Int = 5): Activity {
        val first = stack.last()
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end && stack.last() === first) step()
        check(stack.last() !== first) { "no activity started" }
        return follow(seconds = 2)
    }

    /** Forgets the activities started so far and not yet launched. */
    fun drain() {
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** A tenth of a second of the app's time, and a moment of real time for its threads. */
    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        RobolectricEuclidApp.crash?.let { throw AssertionError("the app crashed", it) }
        val next = shadowOf(app).nextStartedActivity
        when {
            next == null -> Thread.sleep(20)
            next.action == "android.content.pm.action.REQUEST_PERMISSIONS" -> allow(next)
            next.component == null && app.packageManager.resolveActivity(next, 0) == null -> handedOn += next
            else -> launch(next)
        }
        while (stack.size > 1 && stack.last().get().isFinishing) {
            stack.removeLast().pause().stop().destroy()
            stack.last().restart().start().resume()
        }
    }

    /** The system's permission dialog, answered as a user who allows. */
    private fun allow(request: Intent) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*names)
        val top = stack.last().get()
        val code = shadowOf(top).nextStartedActivityForResult?.requestCode ?: 0
        top.onRequestPermissionsResult(code, names, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** The shown texts of the window (views and Compose semantics), read as a user reads them: fails when two of them overlap. */
    fun texts(activity: Activity): List<String> {
        // texts that cross-fade (a bottom tab's two labels) overlap only until the animation ends
        var overlapping = overlaps(activity.window.decorView)
        if (overlapping.isNotEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            overlapping = overlaps(activity.window.decorView)
        }
        check(overlapping.isEmpty()) { "${activity.javaClass.simpleName} draws texts over each other: $overlapping" }
        return shown(activity)
    }

    private fun shown(activity: Activity) = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    /** The pairs of shown text views under [root] whose texts overlap where they are drawn. */
    fun overlaps(root: View): List<String> {
        val drawn = mutableListOf<Pair<TextView, Rect>>()
        place(root, drawn)
        return drawn.indices.flatMap { i ->
            (0 until i).filter { Rect.intersects(drawn[i].second, drawn[it].second) }.map { "${name(drawn[it].first)} / ${name(drawn[i].first)}" }
        }
    }

    fun name(view: View): String =
        (if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?: "${view.javaClass.simpleName} \"${(view as? TextView)?.text}\""

    private fun place(view: View, drawn: MutableList<Pair<TextView, Rect>>) {
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return
        if (view is TextView) textBounds(view)?.let { drawn += view to it }
        if (view is ViewGroup) for (i in 0 until view.childCount) place(view.getChildAt(i), drawn)
    }

    /** Where [view] draws its text, in its root's coordinates and cut to what its parents show; null where it shows none. */
    private fun textBounds(view: TextView): Rect? {
        val layout = view.layout ?: return null
        val visible = Rect()
        val origin = Point()
        if (view.text.isBlank() || !view.getGlobalVisibleRect(visible, origin)) return null
        val lines = 0 until layout.lineCount
        val x = origin.x + view.totalPaddingLeft
        val y = origin.y + view.totalPaddingTop
        val bounds = Rect(x + lines.minOf { layout.getLineLeft(it) }.toInt(), y + layout.getLineTop(0),
            x + kotlin.math.ceil(lines.maxOf { layout.getLineRight(it) }).toInt(), y + layout.getLineBottom(layout.lineCount - 1))
        return bounds.takeIf { it.intersect(visible) }
    }

    /** Taps the shown text [text] (its nearest clickable view). */
    fun tap(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }
            ?: error("\"$text\" is not shown")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        // drawn first, as Android's frame draws it: a view may set its text while drawing (a caption cut to its width)
        if (view is TextView) view.draw(Canvas())
        // a text laid out with no room (no width or no height) is not read: a user cannot see it
        if (view is TextView && view.text.isNotBlank() && view.width > 0 && view.height > 0) texts += view.text.toString()
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun semantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
        node.children.forEach { semantics(it, texts) }
    }
}
