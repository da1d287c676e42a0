/*
 * Opens the home screen, clicks the Play tab and checks the Compose screen it shows. That screen
 * must have a web view loaded with the configured games URL, a sign-in entry and no offline
 * message, and a Settings control that must open SettingsFragment. Compose controls are clicked
 * through their semantics tree rather than through view click listeners.
 */
package com.alravik.android.news.features.play

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alravik.android.news.AppDriver
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.settings.SettingsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the launcher to the Play tab: its web view on the configured URL, its sign-in and settings entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PlayTabTest {

    /** Clicks the shown Compose node that passes [test] (or its nearest clickable parent). */
    private fun click(home: ActivityNavigation, test: (SemanticsNode) -> Boolean) {
        // Lists a node and all its unmerged descendants, depth first.
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Collects every shown Compose root in the view tree; each root owns its own semantics
        // tree.
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest && v.isShown) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // first throws if no node in any shown root passes test, so a missing control fails the
        // test here.
        var n: SemanticsNode? = roots(home.window.decorView).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.first(test)
        // The matched node may be a label or an icon with no click action; climbing the parents
        // reaches the nearest node that has one.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        // n!! fails if no ancestor is clickable; the click action is invoked directly, with no
        // touch event.
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun playTabShowsTheConfiguredGamesPageWithSignInAndSettings() {
        val server = StubServerProcess.start()
        try {
            val home = AppDriver.home() as ActivityNavigation
            // Up to ten one-second waits for the tab to appear; a pass does nothing once the tab
            // exists.
            repeat(10) { if (home.findViewById<View>(R.id.play_tab) == null) AppDriver.follow(seconds = 1) }
            home.findViewById<View>(R.id.play_tab).performClick()
            // The Sign in text is the sign that the Play screen has rendered.
            AppDriver.follow(until = "ActivityNavigation", text = "Sign in")

            val web = AppDriver.find(home.window.decorView) { it is WebView } as WebView
            // The web view's last loaded URL must begin with the stub server's play path and a
            // gnt-u-pid fragment.
            assertTrue(shadowOf(web).lastLoadedUrl.startsWith("http://127.0.0.1:8089/play/#gnt-u-pid="))
            assertTrue("Sign in" in AppDriver.texts(home))
            assertFalse("You are offline." in AppDriver.texts(home))

            click(home) { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Settings") == true }
            AppDriver.follow(seconds = 2)
            // currentFragment is read from the same activity instance, so the settings click must
            // switch fragments within it.
            assertTrue(home.currentFragment is SettingsFragment)
        } finally {
            server.destroy()
        }
    }
}
