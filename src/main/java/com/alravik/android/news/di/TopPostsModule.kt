/*
 * Supplies the top-posts data layer as singletons. The repository interface is bound to
 * TopPostRepository. The remote source is built directly from the Parse.ly API and the item
 * mapper, both of which Hilt must be able to provide from the singleton graph.
 */
package com.alravik.android.news.di

import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper
import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository
import com.alravik.android.euclid_repository.parsely.topposts.TopPostRepository
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource
import com.alravik.android.euclid_repository.parsely.topposts.remote.TopPostRemoteSource
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface TopPostsModule {
    @Binds
    @Singleton
    fun bindTopPostRepository(impl: TopPostRepository): ITopPostRepository

    companion object {
        @Provides
        @Singleton
        fun provideTopPostRemoteSource(
            api: ParseLyApi,
            mapper: ParseLyItemRemoteMapper
        ): ITopPostRemoteSource = TopPostRemoteSource(api, mapper)
    }
}
