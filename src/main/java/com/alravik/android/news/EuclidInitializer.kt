/*
 * An androidx.startup initializer that builds WorkManager with Hilt's worker factory through an
 * early entry point, then pulls start-up objects from that entry point. WorkManager.initialize has
 * to come before ConfigLoaderWorker.runWorker, because WorkManager must be initialized before work
 * is enqueued.
 */
package com.alravik.android.news

import android.content.Context

import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

import com.alravik.android.news.di.InitializerEntryPoint
import com.alravik.android.news.features.configuration.ConfigLoaderWorker

import dagger.hilt.android.EarlyEntryPoints

class EuclidInitializer : Initializer<Unit> {

    override fun create(context: Context) {

        val entryPoint =
            EarlyEntryPoints.get(context.applicationContext, InitializerEntryPoint::class.java)

        // WorkManager is set up with Hilt's worker factory so workers can receive injected dependencies.
        val config = Configuration.Builder()
            .setWorkerFactory(entryPoint.hiltWorkerFactory())
            .build()

        WorkManager.initialize(context, config)

        // These entry-point calls run only for their side effect of obtaining the objects, and
        // their return values are discarded.
        entryPoint.contentRetrieverSetupWrapper()

        entryPoint.appConfigTasks()
        entryPoint.soLoader()
        entryPoint.analyticsUtility()

        ConfigLoaderWorker.runWorker(context)
    }

    /**
     * An empty list means no other startup initializer has to run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
