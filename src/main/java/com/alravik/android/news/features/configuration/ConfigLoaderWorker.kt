package com.alravik.android.news.features.configuration

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.startup.AppInitializer
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.alravik.android.news.R
import com.alravik.android.news.features.notifications.RemoteMessageHandler
import com.urbanairship.AirshipInitializer
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * [CoroutineWorker] that asks the config loader to fetch and update the config data. Can
 * be invoked in the background or when the app is in the foreground. In the latter case,
 * a notification is posted providing user feedback that loading is in progress.
 */
class ConfigLoaderWorker @AssistedInject constructor(
    private val configLoader: ConfigLoader,
    private val remoteMessageHandler: RemoteMessageHandler,
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val mainDispatcher: MainCoroutineDispatcher
) : CoroutineWorker(context, workerParameters) {

    /**
     * The notification shown when this work runs in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(NOTIFICATION_ID, createNotification())
    }

    override suspend fun doWork(): Result {

        // A failed load ends the run here, so Airship is not initialized and pending messages are
        // not processed in this run.
        if (!configLoader.loadConfigs()) {
            return Result.failure()
        }

        // Airship setup and message processing run on the main dispatcher; immediate skips a
        // redispatch when the worker is already on the main thread.
        withContext(mainDispatcher.immediate) {
            AppInitializer
                .getInstance(applicationContext)
                .initializeComponent(
                AirshipInitializer::class.java
            )
            // process pending messages after initializing airship
            remoteMessageHandler.processMessages()
        }

        return Result.success()
    }

    private fun createNotification(): Notification {
        return NotificationCompat
            .Builder(applicationContext, "com.urbanairship.default")
            .setContentTitle(applicationContext.getString(R.string.retrieving_data))
            .setSmallIcon(R.drawable.notification_icon)
            .setSilent(true)
            .build()
    }

    companion object {
        /**
         * With KEEP, a request made while this unique work is still pending or running is dropped.
         */
        private const val WORK_NAME = "configLoad"
        /**
         * A fixed id, so every run reuses the same notification.
         */
        private const val NOTIFICATION_ID = 1

        /**
         * Enqueue the work worker to execute. If the worker is currently running, the request is ignored
         */
        fun runWorker(context: Context) {
            val req = OneTimeWorkRequest.Builder(ConfigLoaderWorker::class.java)
                .build()
            WorkManager.getInstance(context)
                .beginUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    req
                ).enqueue()
        }
    }
}
