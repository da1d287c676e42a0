package com.alravik.android.news.features.subscription_selection

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alravik.android.news.features.front.ActivityNavigation
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app run from its launcher as AppStart runs it: activities the app starts are launched in turn. */
object FromStart {
    val app get() = RuntimeEnvironment.getApplication()

    fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    /** Runs the main looper for [seconds], launching each activity the app starts; gives the last one. */
    fun follow(activity: Activity, seconds: Int): Activity {
        var current = activity
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) current = launch(next) else Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    /** The home front, reached from the launcher. */
    fun home(): ActivityNavigation =
        follow(launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!), 20) as ActivityNavigation

    /** Runs the looper for [seconds] and gives the next activity the app started, launched. */
    fun next(seconds: Int = 5): Activity {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return follow(launch(it), 3) }
            Thread.sleep(100)
        }
        error("no activity started")
    }

    /** Forgets the activities started so far. */
    fun drain() {
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** The shown texts of the window: views and Compose semantics. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    /** Taps the shown text [text] (its nearest clickable view). */
    fun tap(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text) ?: error("\"$text\" is not shown")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun semantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
        node.children.forEach { semantics(it, texts) }
    }
}
