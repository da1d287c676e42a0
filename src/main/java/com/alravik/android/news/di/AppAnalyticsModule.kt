/*
 * Singleton-scoped Hilt module for analytics and notifications. It binds the notification
 * controller interface to its one implementation and exposes the AnalyticsUtility and
 * ParselyUtility objects through their service interfaces.
 */
package com.alravik.android.news.di

import android.content.Context
import android.util.Log
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.notifications.AlravikNewsUAController
import com.alravik.android.news.features.notifications.UrbanAirshipController
import com.alravik.android.utils.IParselyUtility
import com.alravik.android.utils.ParselyUtility
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * UrbanAirshipController requests all receive the one AlravikNewsUAController for the app's
 * lifetime.
 */
@Module
@InstallIn(SingletonComponent::class)
interface AppAnalyticsModule {

    @Singleton
    @Binds
    fun bindUrbanAirshipController(impl: AlravikNewsUAController): UrbanAirshipController

    companion object {
        private val TAG: String = AppAnalyticsModule::class.java.canonicalName

        @Provides
        @Singleton
        fun provideIAnalyticsService(@ApplicationContext context: Context): IAnalyticsService {
            Log.d(TAG, "provideAnalyticsService")
            // AnalyticsUtility is referenced as an object, so apply returns that same shared
            // instance after setting its application context; @Singleton makes this setup run once
            // per component.
            return AnalyticsUtility.apply {
                setAppContext(context)
            }
        }

        @Provides
        @Singleton
        fun provideParselyUtility(): IParselyUtility {
            return ParselyUtility
        }
    }
}
