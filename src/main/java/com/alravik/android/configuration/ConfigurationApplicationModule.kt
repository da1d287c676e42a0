/*
 * Registers app-wide configuration bindings with Hilt. IConfigurationRepository resolves to one
 * shared ConfigurationRepository. The companion builds a single
 * ApplicationConfigurationLegacyDataSource from the injected scope and main dispatcher.
 */
package com.alravik.android.configuration

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
abstract class ConfigurationApplicationModule {
    @Binds
    @Singleton
    abstract fun bindConfigurationRepository(repository: ConfigurationRepository): IConfigurationRepository

    companion object {
        @Provides
        @Singleton
        fun provideApplicationConfigurationLegacyDataSource(
            coroutineScope: CoroutineScope,
            mainDispatcher: MainCoroutineDispatcher
        ) = ApplicationConfigurationLegacyDataSource(coroutineScope, mainDispatcher)
    }
}
