/*
 * Hilt module that supplies the breaking-news objects to the app-wide singleton component. It
 * builds one shared BreakingNews per component from the preferences repository, the remote data
 * source below and the content retriever's object mapper.
 */
package com.alravik.android.news.features.front.utils

import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.euclid_repository.IApiEnvironment
import com.alravik.android.euclid_repository.IPreferencesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class BreakingNewsModule {
    @Provides
    @Singleton
    fun provideBreakingNews(preferences: IPreferencesRepository, dataSource: BreakingNewsRemoteDataSource): BreakingNews =
        BreakingNews(preferences, dataSource, ContentRetriever.objectMapper)

    /**
     * This provider is unscoped, so Dagger builds a new data source for each request of one, bound
     * to the given API environment.
     */
    @Provides
    fun provideBreakingNewsRemoteDataSource(apiEnvironment: IApiEnvironment): BreakingNewsRemoteDataSource =
        BreakingNewsRemoteDataSource(apiEnvironment)
}
