package com.alravik.android.news.features.play

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.settings.SettingsFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the launcher to the Play tab: its web view on the configured URL, its sign-in and settings entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PlayTabTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 2000) {
        val end = System.currentTimeMillis() + ms
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } while (System.currentTimeMillis() < end)
    }

    /** The launcher and the activities it starts, until the home front's activity is up. */
    private fun startApp(): ActivityNavigation {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            intent?.let {
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
                if (activity is ActivityNavigation) return activity
            }
            idle(100)
            intent = shadowOf(app).nextStartedActivity
        }
        throw AssertionError("the home front was not reached")
    }

    private fun nodes(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is RootForTest) {
            fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) nodes(view.getChildAt(i), out)
        return out
    }

    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun playTabShowsTheConfiguredGamesPageWithSignInAndSettings() {
        val server = StubServerProcess.start()
        try {
            val home = startApp()
            home.findViewById<View>(R.id.play_tab).performClick()
            idle()

            val web = find(home.window.decorView, WebView::class.java)
            assertNotNull(web)
            assertTrue(shadowOf(web).lastLoadedUrl.startsWith("http://127.0.0.1:8089/play/#gnt-u-pid="))
            val nodes = nodes(home.window.decorView)
            val signIn = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Sign in" } == true }
            val settings = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true }

            click(signIn)
            idle(500)
            assertNotNull(shadowOf(app).nextStartedActivity)

            click(settings)
            idle()
            assertTrue(home.currentFragment is SettingsFragment)
        } finally {
            server.destroy()
        }
    }
}
