package com.alravik.android.news.features.front

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alravik.android.news.StubServerProcess
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchTest {

    private fun follow(first: Intent, seconds: Long): Activity? {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = first
        var activity: Activity? = null
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            if (intent != null) {
                val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
                println("front: start $name ${intent.data ?: ""}")
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(app).nextStartedActivity
            if (intent == null) Thread.sleep(100)
        }
        return activity
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.isShown) {
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }

    @Test
    fun firstLaunch() {
        org.robolectric.shadows.ShadowLog.stream = java.io.PrintStream(java.io.File("/tmp/front-logcat.txt"))
        val server = StubServerProcess.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val activity = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 15)
            println("front: SCREEN ${activity?.javaClass?.name}: " + activity?.let { texts(it.window.decorView) })
        } finally {
            server.destroy()
        }
    }
}
