/*
 * Seeds saved ids through NewsContent.saveAssetIds, then calls SavedContent.onAppStartUp to load
 * them as a restart would. The tests check the kept order, the cap and the free space.
 */
package com.alravik.android.news.features.saved

import com.alravik.android.content.news.articles.NewsContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The saved-articles store: what a restart keeps, and its limit of 100 (R.integer.maxSavedArticles). */
@RunWith(RobolectricTestRunner::class)
class SavedContentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reloads the store from what NewsContent saved, with null as the second argument.
     */
    private fun restart() = SavedContent.onAppStartUp(app, null)

    @Test
    fun aRestartKeepsTheNewestHundredInSaveOrder() {
        // Saves 105 ids; after the restart the oldest five, a1 to a5, are dropped and a6 to a105
        // remain in save order.
        NewsContent.saveAssetIds(app, (1..105).map { "a$it" })
        restart()
        assertEquals((6..105).map { "a$it" }, SavedContent.getSavedArticles().savedArticlesIds)
    }

    @Test
    fun savingStopsAtTheLimitAndRemovingFreesAPlace() {
        NewsContent.saveAssetIds(app, listOf("b1"))
        restart()
        // Adding b1 to b120 on top of the saved b1 stops at 100 entries, b1 to b100.
        SavedContent.putAll((1..120).map { "b$it" })
        assertEquals(100, SavedContent.size())
        assertFalse(SavedContent.isSavedArticlesSpaceAvailable(app))
        SavedContent.remove("b1")
        assertTrue(SavedContent.isSavedArticlesSpaceAvailable(app))
        restart()
        // After b1 is removed and the app restarts, b2 to b100 (99 ids) remain, so the removal
        // reached storage.
        assertEquals((2..100).map { "b$it" }, SavedContent.getSavedArticles().savedArticlesIds)
    }
}
