package com.alravik.android.news.features

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The lists jobs' start: launch an intent as the system would, follow the activities the app starts, read the texts shown. */
object ListsJobs {
    val app get() = RuntimeEnvironment.getApplication()

    fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.example$path")).setPackage(app.packageName)

    fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Launches [intent], then follows started activities until one of class [until] shows [text] (or [seconds] pass). */
    fun start(intent: Intent, until: String? = null, text: String? = null, seconds: Int = 20): Activity =
        follow(launch(intent), until, text, seconds)

    fun follow(from: Activity, until: String? = null, text: String? = null, seconds: Int = 20): Activity {
        var activity = from
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) { activity = launch(next); continue }
            if ((until == null || activity.javaClass.simpleName == until) && (text == null || text in texts(activity))) break
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    fun launch(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)
        val name = intent.component?.className ?: info!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    fun viewWithText(activity: Activity, text: String): View? = find(activity.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
