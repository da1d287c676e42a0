/*
 * Tells Dagger to supply DiscoverContentRepositoryImpl wherever DiscoverContentRepository is
 * injected; its @Inject constructor lets Dagger build it.
 */
package com.alravik.android.news.feature.discover.di

import com.alravik.android.news.feature.discover.data.DiscoverContentRepositoryImpl
import com.alravik.android.news.feature.discover.domain.DiscoverContentRepository
import dagger.Binds
import dagger.Module

@Module
interface DiscoverApplicationModule {
    @Binds
    fun bindDiscoverContentRepository(
        discoverContentRepository: DiscoverContentRepositoryImpl
    ): DiscoverContentRepository
}
