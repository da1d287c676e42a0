/*
 * Checks the smaller rules behind the reading paths, with no server involved. DeepLinkUtilities
 * reads an article id from a link's path, and determineIntent turns a bare settings link into an
 * intent. ActivityShare builds a message from its extras. The shared helper launches ActivityShare
 * with the given extras and returns the text of the ACTION_SEND intent it passes on.
 */
package com.alravik.android.news.features.article

import android.content.Intent
import com.alravik.android.news.AppDriver
import com.alravik.android.news.features.base.ActivityShare
import com.alravik.android.news.features.deeplinks.DeepLinkUtilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the reading jobs rest on: which id a story link names, and what a share sends. */
@RunWith(RobolectricTestRunner::class)
class ArticleRulesTest {

    @Test fun articleIdIsTheLastLongNumberOfThePath() {
        // The shorter numbers earlier in the path are passed over: only the last long number is
        // taken.
        assertEquals("100001", DeepLinkUtilities.parseArticleId("https://www.news.example/story/news/local/2025/06/02/riverside-park/100001/"))
        // a full URL's query is not read: only the path names the id
        assertNull(DeepLinkUtilities.parseArticleId("https://www.news.example/news/local/?asset=123456"))
        // A relative path without a trailing slash gives its id as well.
        assertEquals("654321", DeepLinkUtilities.parseArticleId("/story/news/2018/11/14/title/654321"))
    }

    @Test fun settingsLinkWithOnlyATrailingSlashOpensTheGenericSettingsEntry() {
        var intent: Intent? = null
        // onError rethrows, so any error fails the test instead of leaving intent null. The
        // assertions below expect the listener to have run before determineIntent returns.
        DeepLinkUtilities.determineIntent(RuntimeEnvironment.getApplication(), "https://www.news.example/settings/",
            object : DeepLinkUtilities.ResponseListener {
                override fun onIntentDetermined(determined: Intent?) { intent = determined }
                override fun onError(e: Exception) { throw e }
            })
        // With nothing after the slash, the intent targets the settings front and names no
        // SETTINGS_TARGET, which makes it the generic entry.
        assertEquals("settings", intent!!.getStringExtra("FRONT_TARGET"))
        assertNull(intent!!.getStringExtra("SETTINGS_TARGET"))
    }

    private fun shared(extras: Map<String, String>): String {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ActivityShare::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // ActivityShare starts a further activity whose EXTRA_INTENT carries the send intent; that
        // intent's text is what a recipient gets.
        AppDriver.launch(intent)
        @Suppress("DEPRECATION")
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test fun shareMessageDropsAnEmptyDescriptionAndNamesTheType() {
        val base = mapOf("SHARE_PUBLICATION_NAME" to "Daily", "SHARE_SHORT_HEADLINE" to "Storm", "SHARE_SHORT_URL" to "https://u")
        // The message parts are separated by blank lines built from the platform line separator,
        // so the expected strings use it too.
        val nl = System.lineSeparator()
        assertEquals("Check out this story from Daily: Storm$nl${nl}Rain$nl${nl}https://u", shared(base + ("SHARE_DESCRIPTION" to "Rain")))
        // An empty description drops its part and the blank line that goes with it.
        assertEquals("Check out this story from Daily: Storm$nl${nl}https://u", shared(base + ("SHARE_DESCRIPTION" to "")))
        // The photos category in the text-type extra changes "story" to "gallery".
        assertEquals("Check out this gallery from Daily: Storm$nl${nl}https://u",
            shared(base + ("android.intent.extra.TEXT_TYPE" to com.alravik.android.news.features.base.OmnitureCategory.PHOTOS.canonicalName)))
    }
}
