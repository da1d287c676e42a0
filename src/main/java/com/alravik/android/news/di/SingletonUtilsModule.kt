/*
 * Hilt module in the singleton component that supplies CalendarDateTimeUtilityKt wherever that
 * type is injected.
 */
package com.alravik.android.news.di

import com.alravik.android.utils.CalendarDateTimeUtilityKt
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SingletonUtilsModule {
    /**
     * Unscoped, yet every injection gets the same instance, because the provider returns the
     * existing object rather than building one.
     */
    @Provides
    fun provideCalendarDateTimeUtilityKy(): CalendarDateTimeUtilityKt = CalendarDateTimeUtilityKt
}
