/*
 * Wires the embedded Play feature into the singleton graph. The config provider and the URL use
 * case are bound to this app's implementations. Both analytics tracker interfaces get anonymous
 * objects whose methods are empty. As a result, the screen views, store campaigns, and
 * registration, puzzle and subscription events reported by the Play code are all dropped.
 */
package com.alravik.android.news.di

import com.alravik.android.news.features.play.PlayEmbeddedConfigProvider
import com.alravik.android.news.features.play.PlayEmbeddedUrlUseCase
import com.prideria.play.PlayUrlUseCase
import com.prideria.play.analytics.PlayAdjustTracker
import com.prideria.play.analytics.PlayAnalyticsTracker
import com.prideria.play.config.domain.PlayConfigProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class PlayEmbeddedModule {

    @Binds
    @Singleton
    abstract fun bindPlayConfigProvider(
        embeddedConfigProvider: PlayEmbeddedConfigProvider
    ): PlayConfigProvider

    /**
     * Unlike the config provider, this binding has no scope, so every injection gets a new
     * PlayEmbeddedUrlUseCase unless that class declares its own scope.
     */
    @Binds
    abstract fun bindPlayUrlUseCase(
        useCase: PlayEmbeddedUrlUseCase
    ): PlayUrlUseCase

    companion object {

        @Provides
        @Singleton
        fun providePlayAnalyticsTracker(): PlayAnalyticsTracker {
            // Being @Singleton, this one empty tracker is shared by every caller.
            return object : PlayAnalyticsTracker {
                override fun setStoreCampaign(campaign: String) {
                    // no-op
                }

                override fun logScreenView(screenName: String, moduleName: String?) {
                    // no-op
                }
            }
        }

        @Provides
        @Singleton
        fun providePlayAdjustTracker(): PlayAdjustTracker {
            return object : PlayAdjustTracker {
                override fun trackRegistration() {
                    // no-op
                }

                override fun trackPuzzleStart() {
                    // no-op
                }

                override fun trackPuzzleCompletion() {
                    // no-op
                }

                override fun trackSubscriptionStart() {
                    // no-op
                }
            }
        }
    }
}
