/*
 * Drives the app under Robolectric through AppDriver against a server process started at the top
 * of each test and destroyed in a finally block, so a failed assertion still stops it. The first
 * test goes from the home screen to the sections tab, opens search, submits a query and checks
 * which headlines come back. The second opens an article by link, fetches that article's content
 * directly, and builds its news-near-you item to inspect the stories it gathers. After each
 * action, AppDriver.follow lets the app run for a number of seconds, sometimes with a text the
 * next step needs, and the test continues with the activity it returns.
 */
package com.alravik.android.news.features.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alravik.android.news.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.AppDriver
import com.alravik.android.content.news.articles.entities.Article
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.loadContent
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.article.ArticleViewModel
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: the sections tab's search finds the content API's matching articles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchJobTest {
    @Test
    fun searchShowsTheMatchingArticles() {
        val server = StubServerProcess.start()
        try {
            var activity = AppDriver.home()
            val bar = activity.findViewById<BottomNavigationView>(R.id.navigation_bar)
            // The sections tab can be missing from the menu at first, so this polls up to ten
            // times and lets the app run a second whenever the item is still absent; once it
            // appears, the remaining passes do nothing.
            repeat(10) { if (bar.menu.findItem(R.id.sections_tab) == null) AppDriver.follow(seconds = 1) }
            // The failure message is the list of menu titles present at that moment, so a failure
            // shows which tabs appeared instead.
            assertNotNull((0 until bar.menu.size()).map { bar.menu.getItem(it).title }.toString(), bar.menu.findItem(R.id.sections_tab))
            // Setting the selected item id selects the tab the same way a tap would.
            bar.selectedItemId = R.id.sections_tab
            // "NEWS" is one of the section names the sections screen lists, so waiting for it
            // means that screen is up.
            activity = AppDriver.follow(text = "NEWS", seconds = 10)
            shadowOf(activity).clickMenuItem(R.id.search_the_app)
            activity = AppDriver.follow(seconds = 2)
            val field = activity.findViewById<EditText>(R.id.edit_text_search)
            field.setText("riverside park")
            // Sends the keyboard's search action, which is what submits the query; setText alone
            // only fills the field.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            activity = AppDriver.follow(text = "City council approves new riverside park", seconds = 10)
            val texts = AppDriver.texts(activity)
            assertTrue(texts.toString(), "City council approves new riverside park" in texts)
            // A headline that does not match the query must be absent, which shows the results are
            // filtered rather than a general feed.
            assertFalse(texts.toString(), "Library opens expanded reading room" in texts)
        } finally {
            server.destroy()
        }
    }

    /** An article's news-near-you list asks the content API for five stories of its topic without the article itself. */
    @Test
    fun articleNearbyListHoldsFiveOtherStories() {
        val server = StubServerProcess.start()
        try {
            val app = AppDriver.app
            AppDriver.start(AppDriver.link("/story/news/local/community-garden/300002/"), until = "ActivityStandaloneNews", text = "Neighbors turn an empty lot into a community garden")
            var article: Article? = null
            // UNCACHED makes this a fresh fetch from the server; onError rethrows, so a failed
            // load fails the test instead of leaving article null without explanation.
            loadContent(ApiEnvironmentManager.isProduction(app), "300002", caching = ContentRetriever.CachePolicy.UNCACHED,
                listener = object : ContentRetrievalListener<Content> {
                    // The cast throws if the content for this id is not an Article.
                    override fun onResponse(result: Content) { article = result as Article }
                    override fun onError(e: Exception) = throw e
                })
            // The listener is called asynchronously, so the app has to run before article!! on the
            // next line can be non-null.
            AppDriver.follow(seconds = 3)
            val item = ArticleViewModel.NewsNearYouItem(26, app, article!!,
                LocalPropertiesConfiguration.getLocalPropsConfig(app).getAllLocalProperties(app), null)
            // The item's nearby list is filled only after the app runs again.
            AppDriver.follow(seconds = 3)
            val ids = item.newsNearYouContents.map { it.id }
            assertEquals(ids.toString(), 5, ids.size)
            // Exactly five ids, and none of them is the opened article's own id "300002".
            assertFalse(ids.toString(), "300002" in ids)
        } finally {
            server.destroy()
        }
    }
}
