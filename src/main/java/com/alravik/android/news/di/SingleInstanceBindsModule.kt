/*
 * Binds GetUserAgentDataUseCase to its Euclid implementation in the singleton component. The
 * binding has no scope, so any scope comes from the implementation class.
 */
package com.alravik.android.news.di

import com.alravik.android.news.utils.EuclidGetUserAgentDataUseCase
import com.alravik.android.utils.GetUserAgentDataUseCase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface SingleInstanceBindsModule {

    @Binds
    fun bindEuclidUserAgentDataUseCase(
        useCase: EuclidGetUserAgentDataUseCase
    ): GetUserAgentDataUseCase
}
