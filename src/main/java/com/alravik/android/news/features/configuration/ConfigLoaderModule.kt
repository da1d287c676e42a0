/*
 * Binds EuclidConfigLoader as ConfigLoader, scoped so the singleton component shares one loader
 * with every injection point.
 */
package com.alravik.android.news.features.configuration

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ConfigLoaderModule {
    @Binds
    @Singleton
    abstract fun bindConfigLoader(loader: EuclidConfigLoader): ConfigLoader
}
