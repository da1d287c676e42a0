/*
 * Each method passes straight through: the id list goes to NewsContent's asset-id storage, and
 * each tracking method sends one fixed action name to AnalyticsUtility with the caller's context.
 */
package com.alravik.android.news.features.base.utils

import android.content.Context
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.saved.SavedArticles

/** Persists the saved-articles list and reports save, unsave and open actions. */
object SavedArticlesManager {
    /**
     * All three names share the savedarticles prefix and differ only in the verb after the pipe.
     */
    private const val ACTION_SAVED = "savedarticles|save"
    private const val ACTION_UNSAVED = "savedarticles|unsave"
    private const val ACTION_OPENED = "savedarticles|open"

    /** Stores the ids of [savedArticles] (oldest first) in the preferences. */
    @JvmStatic
    fun saveSavedArticles(savedArticles: SavedArticles, context: Context) {
        // Only the ids are stored, not the article content.
        NewsContent.saveAssetIds(context, savedArticles.savedArticlesIds)
    }

    @JvmStatic
    fun trackActionSaved(context: Context) = AnalyticsUtility.trackAction(ACTION_SAVED, context)

    @JvmStatic
    fun trackActionUnsaved(context: Context) = AnalyticsUtility.trackAction(ACTION_UNSAVED, context)

    @JvmStatic
    fun trackActionArticleOpened(context: Context) = AnalyticsUtility.trackAction(ACTION_OPENED, context)
}
