/*
 * Keeps the widget fresh through WorkManager. Each system update enqueues one WidgetWorker run,
 * and adding the first widget starts a periodic run that removing the last one cancels. Both kinds
 * of work wait for a connected network.
 */
package com.prideria.android.news.ui.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/** The headlines widget: refreshed by [WidgetWorker] on update and every half hour while placed. */
class PrideRiaWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // REPLACE under one unique name means a burst of update broadcasts leaves one pending run:
        // a newer update cancels the queued one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            NOW, ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<WidgetWorker>().setConstraints(network).build()
        )
    }

    override fun onEnabled(context: Context) {
        // KEEP leaves an existing periodic schedule as it is, so a repeated enable does not
        // restart its 30-minute cycle.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            PERIODIC, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetWorker>(30, TimeUnit.MINUTES).setConstraints(network).build()
        )
    }

    override fun onDisabled(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(PERIODIC)
    }

    companion object {
        /** Broadcast action of a widget section refresh that could not load its news. */
        const val WIDGET_SERVICE_DID_NOT_FINISH = "com.prideria.android.news.widget.WIDGET_SERVICE_DID_NOT_FINISH"

        private const val NOW = "widget_refresh"
        private const val PERIODIC = "widget_refresh_periodic"
        /**
         * One constraint object shared by both requests, so all widget work waits until some
         * network is connected.
         */
        private val network = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    }
}
