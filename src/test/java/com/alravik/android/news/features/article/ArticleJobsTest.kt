/*
 * Drives the whole app under Robolectric through AppDriver, against the local server that
 * StubServerProcess starts before each test. It follows a reader's paths: tapping a front headline
 * into an article, opening story and gallery links, a gallery module, the comments entry and
 * sharing. Each test waits with AppDriver.follow for a named activity showing a given text. It
 * then checks the visible texts, or the intents the app started as recorded by Robolectric's
 * shadow of the application. The headline and story path name one article in the server's data,
 * and tests find it by them on the front and in links.
 */
package com.alravik.android.news.features.article

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.content.nav.impl.Attributes
import com.alravik.android.content.nav.impl.NavModuleImpl
import com.alravik.android.news.AppDriver
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.comments.CommentActivity
import com.alravik.android.news.features.base.ActivityShare
import com.alravik.android.news.features.gallery_pager.ActivityGallery
import com.alravik.android.utils.ErrorDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The reading jobs, each from the intent or the link it begins with, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    private val app get() = AppDriver.app
    private val headline = "City council approves new riverside park"
    private val story = "/story/news/local/2025/06/02/riverside-park/100001/"
    private lateinit var server: Process

    /**
     * StubServerProcess.start returns at once when its server is still alive on the same data, so
     * only the first test pays for the start-up.
     */
    @Before fun startServer() { server = StubServerProcess.start() }

    /**
     * The handle start returns has an empty destroy, so the server keeps running for the next
     * test; a shutdown hook ends it with the JVM.
     */
    @After fun stopServer() = server.destroy()

    /**
     * Joins the visible texts one per line; it is used as the assertion message, so a failure
     * prints the whole screen.
     */
    private fun shown(activity: Activity) = AppDriver.texts(activity).joinToString("\n")

    /** A new user taps the article's headline on the home front. */
    private fun openArticle(): Activity {
        // follow returns the activity that matched, which the later lookups and the tap need.
        AppDriver.home(seconds = 30)
        val front = AppDriver.follow(until = "ActivityNavigation", text = headline, seconds = 20)
        assertTrue(shown(front), headline in AppDriver.texts(front))
        AppDriver.tap(front, headline)
        val article = AppDriver.follow(until = "ActivityArticle", text = headline, seconds = 40)
        assertTrue(shown(article), headline in AppDriver.texts(article))
        return article
    }

    @Test fun headlineTapOpensArticle() {
        val article = openArticle()
        val shown = shown(article)
        // A byline and a sentence of the body show that the article's content, not only its
        // headline, was loaded.
        assertTrue(shown, "Jane Rivers" in shown)
        assertTrue(shown, "voted 7-2 on Monday to turn the old freight yard" in shown)
        // A wait with no activity or text to match gives the lead photo time to load before its
        // view is inspected.
        AppDriver.follow(seconds = 3)
        // Either the landscape or the portrait lead image may be in use, so only the one that is
        // shown is checked.
        val photo = AppDriver.find(article.window.decorView) {
            it.isShown && it.id in listOf(R.id.img_nativearticle_landscape_image, R.id.img_nativearticle_portrait_image)
        } as ImageView
        // A zero height or no drawable means the photo was laid out empty or never loaded.
        assertTrue("lead photo ${photo.width}x${photo.height}", photo.height > 0 && photo.drawable != null)
    }

    @Test fun articleDeepLinkOpensStandaloneNews() {
        // A story link goes through the deep-link path to ActivityStandaloneNews rather than
        // ActivityArticle, and shows the same body text.
        val standalone = AppDriver.start(AppDriver.link(story), until = "ActivityStandaloneNews", text = headline)
        val shown = shown(standalone)
        assertTrue(shown, headline in shown)
        assertTrue(shown, "voted 7-2 on Monday to turn the old freight yard" in shown)
    }

    @Test fun unknownAssetLinkShowsTheErrorDialog() {
        // No activity is awaited here: after ten seconds the app must still be on
        // ActivityDeepLink, with exactly one ErrorDialogFragment, since single fails on none or
        // several.
        val link = AppDriver.start(AppDriver.link("/story/news/local/2025/06/02/no-such-story/999999/"), seconds = 10)
        assertEquals("ActivityDeepLink", link.javaClass.simpleName)
        val error = (link as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single()
        assertEquals(app.getString(R.string.error_message_unknown_error),
            error.dialog!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test fun galleryOpensWithCaptions() {
        val caption = "The new riverside park seen from the footbridge."
        // The gallery's title row shows the photo count, so a text of 3 photos marks that the
        // gallery has loaded.
        val gallery = AppDriver.start(AppDriver.link("/picture-gallery/news/2025/06/02/river-valley-week/100005/"),
            until = "ActivityVerticalGallery", text = "3 photos")
        // the slides follow the title: scroll to the first, as a reader does
        val slides = AppDriver.find(gallery.window.decorView) { it is RecyclerView } as RecyclerView
        // Position 1 is the first slide, because position 0 holds the title.
        slides.scrollToPosition(1)
        AppDriver.follow(text = caption, seconds = 5)
        // The item count goes into the message, to tell an empty adapter apart from a caption that
        // never showed.
        assertTrue(shown(gallery) + "\nitems: " + slides.adapter?.itemCount, caption in AppDriver.texts(gallery))
    }

    /** A tablet opens a front's gallery full screen. */
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    @Test fun frontGalleryOpensFullscreenWithCaptionAndCounter() {
        val title = "Photos: A week in the river valley"
        AppDriver.home(seconds = 30)
        val front = AppDriver.follow(until = "ActivityNavigation", text = headline, seconds = 20)
        // the gallery follows the lead stories: scroll down to it, as a reader does
        val list = AppDriver.find(front.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(4, 0)
        // The scroll to position 4 brings the gallery row into view, and follow waits for its
        // title to be laid out before it is tapped.
        AppDriver.follow(text = title, seconds = 5)
        AppDriver.tap(front, title)
        // The full-screen gallery shows a counter, 1 of 3, for the first of its three photos.
        val gallery = AppDriver.follow(until = "ActivityGallery", text = "1 of 3", seconds = 20)
        val shown = shown(gallery)
        assertTrue(shown, "The new riverside park seen from the footbridge." in shown && "1 of 3" in shown)
    }

    /** A tablet opens a photo gallery module: the newest gallery with the module's tag. */
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    @Test fun galleryModuleOpensTheNewestGalleryOfItsTag() {
        // A NavModuleImpl carrying only a gallery tag is enough to build ActivityGallery's launch
        // intent; the gallery shown must be the one the server gives for that tag.
        val module = NavModuleImpl().apply { setAttributes(Attributes().apply { galleryTag = "topic-local" }) }
        val gallery = AppDriver.start(ActivityGallery.getLaunchIntentForNavModuleGallery(app, module),
            until = "ActivityGallery", text = "1 of 3", seconds = 20)
        assertTrue(shown(gallery), "1 of 3" in AppDriver.texts(gallery))
    }

    @Test fun commentsEntryOpensCommentsForTheArticle() {
        val article = openArticle()
        // the entry closes the article: scroll down to it, as a reader does
        val body = AppDriver.find(article.window.decorView) { it is RecyclerView && it.adapter is PhoneArticleAdapter } as RecyclerView
        // The last adapter item holds the comments entry; scrolling to it gets the entry bound and
        // laid out before its text is looked for.
        body.scrollToPosition(body.adapter!!.itemCount - 1)
        AppDriver.follow(text = app.getString(R.string.comment_button_text_signed_in), seconds = 5)
        // The two views' visible screen rectangles: the title must be on screen and must not
        // overlap the button.
        val (title, button) = listOf(R.id.title_comments, R.id.btn_comments).map { Rect().apply { article.findViewById<View>(it).getGlobalVisibleRect(this) } }
        assertTrue("title $title, button $button", !title.isEmpty && !Rect.intersects(title, button))
        AppDriver.tap(article, app.getString(R.string.comment_button_text_signed_in))
        // Under Robolectric the tap only records the started intent, so the CommentActivity intent
        // is read from the application's shadow.
        val comments = shadowOf(app).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component?.className)
        // The story URL must end with this article's path, tying the comments to it.
        assertTrue(comments.getStringExtra(CommentActivity.STORY_URL)!!, comments.getStringExtra(CommentActivity.STORY_URL)!!.endsWith(story))
    }

    @Test fun shareHandsOnTheArticleUrl() {
        shadowOf(openArticle()).clickMenuItem(R.id.button_articleShare)
        val share = shadowOf(app).nextStartedActivity
        assertEquals(ActivityShare::class.java.name, share.component?.className)
        // Started intents are not run by themselves, so AppDriver.launch runs ActivityShare; it
        // then starts another activity whose EXTRA_INTENT is the send intent.
        AppDriver.launch(share)
        @Suppress("DEPRECATION")
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must carry the story path, so the recipient gets this article's link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!, story in send.getStringExtra(Intent.EXTRA_TEXT)!!)
    }
}
