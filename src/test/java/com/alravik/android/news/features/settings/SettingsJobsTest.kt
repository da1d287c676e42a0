/*
 * Walks a new user's settings screens against a server process that @Before starts and @After
 * destroys for every test. Each test begins at openSettings, which reaches the home screen and
 * taps the gear. It then moves with small helpers: tap and back stay on the same activity and let
 * the app run a second, open returns the screen a row starts, switchOf finds the toggle on a row,
 * and page reads a WebView's last URL. The restart test finishes the settings screen and reopens
 * it from the launcher to check that both toggles kept their state.
 */
package com.alravik.android.news.features.settings

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.activity.ComponentActivity
import com.alravik.android.news.AppDriver
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings jobs of a new user, from the app's start with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * One server process per test, set in startServer and destroyed in stopServer.
     */
    private lateinit var server: Process

    @Before fun startServer() {
        server = StubServerProcess.start()
        // Notification permission is granted before the app starts, so every test runs with it
        // already in place.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }
    @After fun stopServer() { server.destroy() }

    /** The home front (a new user's first launch through the onboarding, else the launcher), then its gear. */
    private fun openSettings(firstLaunch: Boolean = true): Activity {
        // Only the first launch goes through AppDriver.home; a later launch starts from the
        // launcher and waits up to 30 seconds for ActivityNavigation.
        val home = if (firstLaunch) AppDriver.home() else AppDriver.start(until = "ActivityNavigation", seconds = 30)
        // The !! fails at once if the home screen has no gear view.
        home.findViewById<View>(R.id.settings_gear)!!.performClick()
        return AppDriver.follow(text = "General", seconds = 10)
    }

    private fun tap(activity: Activity, text: String) {
        AppDriver.tap(activity, text)
        AppDriver.follow(seconds = 1)
    }

    /** Taps the row that opens another screen and gives that screen. */
    private fun open(activity: Activity, text: String): Activity {
        AppDriver.tap(activity, text)
        // Returns the activity the tap started, not the settings screen it was tapped on.
        return AppDriver.next()
    }

    private fun back(activity: Activity) {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        AppDriver.follow(seconds = 1)
    }

    /** The switch on the row titled [title]. */
    private fun switchOf(activity: Activity, title: String): CompoundButton {
        // Finds a visible TextView whose whole text equals the title, so a title that only
        // contains the text does not count.
        var row = AppDriver.find(activity.window.decorView) { it is android.widget.TextView && it.isShown && it.text.toString() == title }!!
        // Climbs parent by parent until the subtree holds a CompoundButton; if no ancestor holds
        // one, a parent that is not a ViewGroup makes the cast throw.
        while (AppDriver.find(row) { it is CompoundButton } == null) row = row.parent as ViewGroup
        return AppDriver.find(row) { it is CompoundButton } as CompoundButton
    }

    /**
     * The URL last loaded into the screen's webview_survey WebView, or null if nothing was loaded.
     */
    private fun page(activity: Activity) = shadowOf(activity.findViewById<WebView>(R.id.webview_survey)).lastLoadedUrl

    @Test
    fun gearOpensTheSettingsTreeFromSettingsConfig() {
        val settings = openSettings()
        assertTrue(AppDriver.texts(settings).containsAll(listOf("Notifications", "General", "Help", "Legal")))
    }

    @Test
    fun nightModeAndAnAlertTagStickAcrossARestart() {
        var settings = openSettings()
        tap(settings, "General")
        tap(settings, "Night Mode")
        assertTrue(switchOf(settings, "Night Mode").isChecked)
        back(settings)
        tap(settings, "Notifications")
        tap(settings, "From the Editor")
        // The current state is recorded first, so the check after the restart holds whatever this
        // switch's default is.
        val before = switchOf(settings, "Breaking News").isChecked
        tap(settings, "Breaking News")

        // Finishing the settings screen and reopening it from the launcher means the later checks
        // read stored state rather than state held by the same view.
        settings.finish()
        AppDriver.follow(seconds = 1)
        settings = openSettings(firstLaunch = false)
        tap(settings, "General")
        assertTrue(switchOf(settings, "Night Mode").isChecked)
        back(settings)
        tap(settings, "Notifications")
        tap(settings, "From the Editor")
        assertEquals(!before, switchOf(settings, "Breaking News").isChecked)
    }

    @Test
    fun legalFaqAndContactScreensOpenFromTheSettings() {
        val settings = openSettings()
        tap(settings, "Legal")
        val terms = open(settings, "Terms of Service")
        assertEquals("ActivityLawyerese", terms.javaClass.simpleName)
        assertTrue("Terms of Service" in AppDriver.texts(terms))
        // The terms page URL is built from the local server address and the legal/terms path.
        assertEquals("http://127.0.0.1:8089/legal/terms", page(terms))
        terms.finish()
        AppDriver.follow(seconds = 1)

        back(settings)
        tap(settings, "Help")
        val faq = open(settings, "FAQ")
        assertEquals("FaqActivity", faq.javaClass.simpleName)
        // The !! fails if the FAQ screen loaded no page.
        assertTrue(page(faq)!!.startsWith("http"))
        faq.finish()
        AppDriver.follow(seconds = 1)

        // Contact Us is opened from the same Help list without going back, because the FAQ screen
        // was finished.
        val contact = open(settings, "Contact Us")
        assertEquals("ActivityContactUs", contact.javaClass.simpleName)
        assertTrue(page(contact)!!.endsWith("/contact-us/"))
    }
}
