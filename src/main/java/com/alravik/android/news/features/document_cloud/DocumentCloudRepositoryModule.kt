/*
 * Hilt binding that makes EuclidDocumentCloudRepository the one app-wide instance injected
 * wherever a DocumentCloudRepository is requested.
 */
package com.alravik.android.news.features.document_cloud

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface DocumentCloudRepositoryModule {
    @Binds
    @Singleton
    fun provideDocumentCloudRepository(
        euclidPdfRepository: EuclidDocumentCloudRepository
    ): DocumentCloudRepository
}
