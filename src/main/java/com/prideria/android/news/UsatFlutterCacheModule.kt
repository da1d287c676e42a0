/*
 * Binds FlutterEngineCacheUtils to CrosswordsEngineCacheUtils; with no scope annotation on the
 * provider, Dagger builds a new instance for each injection.
 */
package com.prideria.android.news

import com.alravik.android.FlutterEngineCacheUtils
import com.alravik.android.crosswords.adapter.CrosswordsEngineCacheUtils

import dagger.Module
import dagger.Provides

/**
 * Provides the app's [FlutterEngineCacheUtils], backed by [CrosswordsEngineCacheUtils].
 */
@Module
object UsatFlutterCacheModule {

    @Provides
    fun provideFlutterEngineCacheUtils(): FlutterEngineCacheUtils = CrosswordsEngineCacheUtils()
}
