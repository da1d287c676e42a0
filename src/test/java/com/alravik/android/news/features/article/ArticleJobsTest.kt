package com.alravik.android.news.features.article

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.comments.CommentActivity
import com.alravik.android.news.features.base.ActivityShare
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.gallery_vertical.ActivityVerticalGallery
import com.alravik.android.news.features.standalone.ActivityStandaloneNews
import com.alravik.android.news.features.video.ActivityVideo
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

/** The reading jobs, each from the app's launcher or the link it begins with, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var server: Process? = null
    private val base = "http://127.0.0.1:${StubServerProcess.PORT}"
    private val headline = "City council approves new riverside park"

    @Before fun startServer() {
        // A stand-in server already answering on the fixed port (another test JVM's) is used as it is.
        server = try { StubServerProcess.start() } catch (e: IllegalStateException) {
            java.net.URL("$base/config/dynamic_config").readText(); null
        }
    }

    @After fun stopServer() { server?.destroy() }

    /** Launches [intent], then follows the activities the app starts until one of class [target] runs. */
    private fun <T : Activity> follow(intent: Intent, target: Class<T>, seconds: Int = 15): T {
        var next: Intent? = intent
        var current: Activity? = null
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            if (next != null) {
                val name = next.component?.className ?: app.packageManager.resolveActivity(next, 0)!!.activityInfo.name
                @Suppress("UNCHECKED_CAST")
                current = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
            }
            shadowOf(Looper.getMainLooper()).idle()
            if (target.isInstance(current) && next == null && texts(current!!).isNotEmpty()) break
            next = shadowOf(app).nextStartedActivity
            if (next == null) Thread.sleep(100)
        }
        waitIdle(2)
        assertTrue("reached ${target.simpleName}, not ${current?.javaClass?.simpleName}", target.isInstance(current))
        return target.cast(current)!!
    }

    private fun waitIdle(seconds: Int) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    private fun texts(activity: Activity) = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun find(view: View, text: String): View? {
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the shown view with [text], or its nearest clickable parent, as a tap does. */
    private fun tap(activity: Activity, text: String) {
        var view: View? = find(activity.window.decorView, text)
        assertTrue("no \"$text\" on ${activity.javaClass.simpleName}: ${texts(activity)}", view != null)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openArticle(): ActivityArticle {
        val front = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, ActivityNavigation::class.java, 25)
        tap(front, headline)
        return follow(shadowOf(app).nextStartedActivity, ActivityArticle::class.java)
    }

    private fun deepLink(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse(base + path)).setPackage(app.packageName)

    @Test fun headlineTapOpensArticle() {
        val shown = texts(openArticle()).joinToString("\n")
        assertTrue(shown, headline in shown)
        assertTrue(shown, "Jane Rivers" in shown)
        assertTrue(shown, "voted 7-2 on Monday to turn the old freight yard" in shown)
    }

    @Test fun articleDeepLinkOpensStandaloneNews() {
        val shown = texts(follow(deepLink("/story/news/local/2025/06/02/riverside-park/100001/"), ActivityStandaloneNews::class.java)).joinToString("\n")
        assertTrue(shown, headline in shown)
        assertTrue(shown, "voted 7-2 on Monday to turn the old freight yard" in shown)
    }

    @Test fun galleryOpensWithCaptions() {
        val gallery = follow(deepLink("/picture-gallery/news/2025/06/02/river-valley-week/100005/"), ActivityVerticalGallery::class.java)
        val shown = texts(gallery).joinToString("\n")
        assertTrue(shown, "The new riverside park seen from the footbridge." in shown)
    }

    @Test fun videoOpensActivityVideo() {
        val video = follow(deepLink("/videos/sports/2025/06/02/championship-highlights/100006/"), ActivityVideo::class.java)
        assertTrue(texts(video).joinToString("\n"), "Watch: Highlights from the championship game" in texts(video))
    }

    @Test fun commentsEntryOpensCommentsForTheArticle() {
        tap(openArticle(), app.getString(R.string.comment_button_text_signed_in))
        val comments = shadowOf(app).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component?.className)
        assertEquals("$base/story/news/local/2025/06/02/riverside-park/100001/", comments.getStringExtra(CommentActivity.STORY_URL))
    }

    @Test fun shareHandsOnTheArticleUrl() {
        val article = openArticle()
        shadowOf(article).clickMenuItem(R.id.button_articleShare)
        val share = shadowOf(app).nextStartedActivity
        assertEquals(ActivityShare::class.java.name, share.component?.className)
        Robolectric.buildActivity(ActivityShare::class.java, share).setup()
        val chooser = shadowOf(app).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!, "/story/news/local/2025/06/02/riverside-park/100001/" in send.getStringExtra(Intent.EXTRA_TEXT)!!)
    }
}
