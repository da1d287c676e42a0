/*
 * Wires the related-content chain as singletons. ParseLyApi and ParseLyItemRemoteMapper feed
 * RelatedIdsRemoteSourceImpl, and that source plus IApiEnvironment feed
 * RelatedContentRepositoryImpl. Because the source is a singleton, it receives the unscoped mapper
 * only once.
 */
package com.alravik.android.news.di.repository

import com.alravik.android.euclid_repository.IApiEnvironment
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepositoryImpl
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSource
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSourceImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The Parse.ly related-content repository and the remote source of related ids behind it. */
@Module
@InstallIn(SingletonComponent::class)
class RelatedContentModule {
    /**
     * Depends on the ParseLyApi and the mapper that ParseLyModule binds in the same singleton
     * component.
     */
    @Provides
    @Singleton
    fun provideRelatedIdsRemoteSource(
        parseLyApi: ParseLyApi,
        mapper: ParseLyItemRemoteMapper
    ): RelatedIdsRemoteSource = RelatedIdsRemoteSourceImpl(parseLyApi, mapper)

    /**
     * Requests the RelatedIdsRemoteSource interface, so the singleton built above is the one
     * passed in. IApiEnvironment must be bound in the singleton graph for the component to
     * compile.
     */
    @Provides
    @Singleton
    fun provideRelatedContentRepository(
        remoteSource: RelatedIdsRemoteSource,
        environmentInfo: IApiEnvironment
    ): RelatedContentRepository = RelatedContentRepositoryImpl(remoteSource, environmentInfo)
}
