/*
 * Early entry point into the singleton component. Code that runs before the Application's own
 * injection, such as startup initializers, can use EarlyEntryPoints.get to read these five
 * objects, which include the Hilt worker factory.
 */
package com.alravik.android.news.di

import androidx.hilt.work.HiltWorkerFactory
import com.alravik.android.core_networking.ContentRetrieverSetupWrapper
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.configuration.AppConfigTasks
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.components.SingletonComponent

@EarlyEntryPoint
@InstallIn(SingletonComponent::class)
interface InitializerEntryPoint {
    fun analyticsUtility(): AnalyticsUtility
    fun contentRetrieverSetupWrapper(): ContentRetrieverSetupWrapper
    fun soLoader(): ENewspaperSoLoader
    fun appConfigTasks(): AppConfigTasks
    fun hiltWorkerFactory(): HiltWorkerFactory
}
