/*
 * Hilt module that supplies AtomsConfig as the AtomsConfiguration object. There is no scope
 * annotation, but each injection still receives that one object.
 */
package com.alravik.android.configuration.di

import com.alravik.android.configuration.entities.AtomsConfig
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationSingletonModule {
    @Provides
    fun provideAtomsConfig(): AtomsConfig = AtomsConfiguration
}
