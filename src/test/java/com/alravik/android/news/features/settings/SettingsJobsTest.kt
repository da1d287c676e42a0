package com.alravik.android.news.features.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.settings.ActivityContactUs
import com.alravik.android.news.settings.ActivityLawyerese
import com.alravik.android.news.settings.FaqActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings jobs of a new user, from the app's start with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private lateinit var server: Process
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun startServer() { server = StubServerProcess.start() }
    @After fun stopServer() { server.destroy() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    /** Starts the app at its launcher and follows the activities it starts until the home front. */
    private fun startApp(): Activity {
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val deadline = System.currentTimeMillis() + 20000
        while (activity !is ActivityNavigation && System.currentTimeMillis() < deadline) {
            idle()
            shadowOf(app).nextStartedActivity?.let { activity = launch(it) } ?: Thread.sleep(100)
        }
        idle()
        return activity
    }

    private fun texts(view: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view.isShown) {
            if (view is TextView) out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView).map { it.text.toString() }

    /** Taps the row that shows [text], as a user does. */
    private fun tap(activity: Activity, text: String) {
        var view: View = texts(activity.window.decorView).first { it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun openSettings(): Activity = startApp().also {
        it.findViewById<View>(R.id.settings_gear).performClick()
        idle()
    }

    private fun page(activity: Activity) = shadowOf(activity.findViewById<WebView>(R.id.webview_survey)).lastLoadedUrl

    private fun switchOf(activity: Activity, title: String): CompoundButton {
        val row = texts(activity.window.decorView).first { it.text.toString() == title }
        var parent = row.parent as ViewGroup
        while (texts(parent).none { it is CompoundButton }) parent = parent.parent as ViewGroup
        return texts(parent).first { it is CompoundButton } as CompoundButton
    }

    @Test
    fun gearOpensTheSettingsTreeAndNightModeAndAlertTagStickAcrossARestart() {
        var settings = openSettings()
        assertTrue(shown(settings).containsAll(listOf("Notifications", "General", "Help", "Legal")))

        tap(settings, "General")
        tap(settings, "Night Mode")
        assertTrue(switchOf(settings, "Night Mode").isChecked)
        settings.findViewById<View>(R.id.settings_view).dispatchKeyEventPreIme(android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK))
        tap(settings, "Notifications")
        val alert = switchOf(settings, "Breaking News")
        val before = alert.isChecked
        tap(settings, "Breaking News")

        settings.finish()
        settings = openSettings()
        tap(settings, "General")
        assertTrue(switchOf(settings, "Night Mode").isChecked)
        settings.findViewById<View>(R.id.settings_view).dispatchKeyEventPreIme(android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK))
        tap(settings, "Notifications")
        assertEquals(!before, switchOf(settings, "Breaking News").isChecked)
    }

    @Test
    fun legalFaqAndContactScreensOpenFromTheSettings() {
        val settings = openSettings()
        tap(settings, "Legal")
        tap(settings, "Terms of Service")
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(ActivityLawyerese::class.java.name, terms.component!!.className)
        val lawyerese = launch(terms)
        assertTrue(shown(lawyerese).contains("Terms of Service"))
        assertEquals("http://127.0.0.1:8089/legal/terms", page(lawyerese))

        settings.findViewById<View>(R.id.settings_view).dispatchKeyEventPreIme(android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK))
        tap(settings, "Help")
        tap(settings, "FAQ")
        val faq = shadowOf(app).nextStartedActivity
        assertEquals(FaqActivity::class.java.name, faq.component!!.className)
        assertTrue(page(launch(faq))!!.startsWith("http"))
        tap(settings, "Contact Us")
        val contact = shadowOf(app).nextStartedActivity
        assertEquals(ActivityContactUs::class.java.name, contact.component!!.className)
        assertTrue(page(launch(contact))!!.endsWith("/contact-us/"))
    }
}
