/*
 * Abstract worker that refreshes the home-screen widgets of one provider class. doWork finds the
 * widget ids, loads the "home" front through a callback that is turned into a suspension, and
 * keeps up to five non-blank headlines. It then pushes the same RemoteViews to every widget. A tap
 * on the list opens FrontAccessActivity.
 */
package com.alravik.android.news.features.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.content.news.articles.loadFront
import com.alravik.android.core_networking.ContentRetrievalListener
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Refreshes the home-screen widgets of [widgetProviderClass]: loads the home front and shows its
 * latest headlines; a tap opens the app through FrontAccessActivity.
 */
abstract class WidgetWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /** The AppWidgetProvider whose widgets this worker fills. */
    abstract val widgetProviderClass: Class<*>

    override suspend fun doWork(): Result {
        val context = applicationContext
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(ComponentName(context, widgetProviderClass))
        // With no widgets placed, the work succeeds without loading anything.
        if (ids.isEmpty()) return Result.success()
        // A failed load gives null, and the work asks WorkManager to run it again later.
        val feed = loadHomeFront(context) ?: return Result.retry()
        // A null contents list counts as empty. Items with no usable headline are dropped before
        // the limit applies, so 8 items with 2 blank ones leave 6, of which the first 5 are shown.
        val headlines = feed.contents.orEmpty().mapNotNull { headline(feed, it) }.take(MAX_HEADLINES)
        manager.updateAppWidget(ids, buildViews(context, headlines))
        return Result.success()
    }

    private suspend fun loadHomeFront(context: Context): ContentFeed? = suspendCancellableCoroutine { cont ->
        val request = loadFront(ApiEnvironmentManager.isProduction(context), HOME_FRONT,
            object : ContentRetrievalListener<ContentFeed> {
                // The isActive check stops a late callback, or a second one, from resuming a
                // continuation that has already finished or been cancelled.
                override fun onResponse(result: ContentFeed) { if (cont.isActive) cont.resume(result) }
                // An error is turned into null rather than thrown, so doWork can decide to retry.
                override fun onError(e: Exception) { if (cont.isActive) cont.resume(null) }
            })
        // Cancelling the work also cancels the network request.
        cont.invokeOnCancellation { request.cancel() }
    }

    private fun headline(feed: ContentFeed, content: Content): String? =
        (feed.contentsFrontHeadlines?.get(content.id) ?: content.headline ?: content.title)?.takeIf { it.isNotBlank() }

    private fun buildViews(context: Context, headlines: List<String>): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_generic)
        // Clears the container first, so items from the previous update are not stacked under the
        // new ones.
        views.removeAllViews(R.id.innerContainer)
        for (text in headlines) {
            val item = RemoteViews(context.packageName, R.layout.widget_inner_items)
            item.setTextViewText(R.id.article_headline, text)
            // The item layout's thumbnail is always hidden here, so only text is shown.
            item.setViewVisibility(R.id.article_thumbnail_holder, View.GONE)
            views.addView(R.id.innerContainer, item)
        }
        // The counter shows how many headlines are listed, at most MAX_HEADLINES.
        views.setTextViewText(R.id.widget_article_counter, headlines.size.toString())
        // NEW_TASK is needed because the activity is started from a widget, not from another
        // activity.
        val open = Intent(context, FrontAccessActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        views.setOnClickPendingIntent(
            R.id.innerContainer,
            PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )
        return views
    }

    private companion object {
        const val HOME_FRONT = "home"
        const val MAX_HEADLINES = 5
    }
}
