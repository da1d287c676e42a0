/*
 * Tells Dagger how to supply the subscription dependencies. The interface bindings map concrete
 * data source classes to the GupUserDataSource type. The companion @Provides methods hand out
 * existing instances: the SubscriptionManager object, the general network service from
 * ContentRetriever and the content parser's ObjectMapper.
 */
package com.alravik.android.subscriptions.di

import com.fasterxml.jackson.databind.ObjectMapper
import com.alravik.android.content.Parser.objectMapper
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.subscriptions.GupUserDataSource
import com.alravik.android.subscriptions.GupUserLegacyRemoteDataSource
import com.alravik.android.subscriptions.LegacySubscriptionDataSource
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.data.GupUserLegacyLocalDataSource

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface SubscriptionModule {

    @Binds
    fun bindGupUserRemoteDataSource(impl: GupUserLegacyRemoteDataSource): GupUserDataSource

    @Binds
    fun bindGupUserLocalDataSource(impl: GupUserLegacyLocalDataSource): GupUserDataSource

    companion object {
        /**
         * Returns the SubscriptionManager object itself, so every injection gets that same
         * instance rather than a new one.
         */
        @Provides
        fun getLegacySubscriptionDataSource(): LegacySubscriptionDataSource = SubscriptionManager

        @Provides
        fun provideGeneralService(): ContentRetriever.GeneralService = ContentRetriever.getGeneralService()

        @Provides
        fun provideObjectMapper(): ObjectMapper = objectMapper
    }
}
