/*
 * Provides the analytics gateway and the event logger to the application-wide graph; both use the
 * one logger object created with the module.
 */
package com.alravik.android.news.core.analytics.di

import android.content.Context
import com.alravik.android.news.core.analytics.AnalyticsGateway
import com.alravik.android.news.core.analytics.DebugAnalyticsGateway
import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsGatewayModule {
    /**
     * Passed straight to the gateway rather than taken from the graph, so the gateway writes to
     * the same logger the first provider hands out.
     */
    private val logger = GaAnalyticsEventLogger()

    @Provides
    @Singleton
    fun provideGaAnalyticsEventLogger(): GaAnalyticsEventLogger = logger

    @Provides
    @Singleton
    fun bindAnalyticsGateway(@ApplicationContext context: Context, coroutineScope: CoroutineScope): AnalyticsGateway =
        DebugAnalyticsGateway(context, coroutineScope, logger)
}
