/*
 * Tells Hilt which implementations to inject for the publication data source and repository
 * interfaces across the whole app. Both bindings are singletons, so every injection point shares
 * one PublicationLegacyLocalDataSource and one PublicationRepository.
 */
package com.alravik.android.news.features.manage_publications.di

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository
import com.alravik.android.news.features.manage_publications.data.PublicationDataSource
import com.alravik.android.news.features.manage_publications.data.PublicationLegacyLocalDataSource
import com.alravik.android.news.features.manage_publications.data.PublicationRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface PublicationsSingletonModule {

    @Binds
    @Singleton
    fun bindPublicationDataSource(impl: PublicationLegacyLocalDataSource): PublicationDataSource

    @Binds
    @Singleton
    fun bindPublicationRepository(impl: PublicationRepository): IPublicationRepository
}
