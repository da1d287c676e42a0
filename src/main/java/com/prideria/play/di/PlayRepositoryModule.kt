/*
 * Binds the app configuration repository, user profile repository and GUP session source
 * interfaces to their implementations in the singleton component. Each implementation must be
 * constructor-injectable for its binding to resolve.
 */
package com.prideria.play.di

import com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl
import com.prideria.play.config.domain.PlayAppConfigurationRepository
import com.prideria.play.user.data.GupSessionSourceImpl
import com.prideria.play.user.data.UserProfileRepositoryImpl
import com.prideria.play.user.domain.GupSessionSource
import com.prideria.play.user.domain.UserProfileRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module for repository bindings.
 * Binds repository implementations to their interfaces.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PlayRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindPlayAppConfigurationRepository(
        impl: PlayAppConfigurationRepositoryImpl,
    ): PlayAppConfigurationRepository

    @Binds
    @Singleton
    abstract fun bindUserProfileRepository(impl: UserProfileRepositoryImpl): UserProfileRepository

    @Binds
    @Singleton
    abstract fun bindGupSessionSource(impl: GupSessionSourceImpl): GupSessionSource
}
