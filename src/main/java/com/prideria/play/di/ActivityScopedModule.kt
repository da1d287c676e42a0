/*
 * Supplies a Hilt binding that builds the WebView subscription URL handler factory. It combines an
 * activity Context, the Play config provider, the subscription repository and four account and
 * purchase use cases. The host name and the product ID query key are fixed literals.
 */
package com.prideria.play.di

import android.content.Context
import com.alravik.android.subscriptions.LaunchCreateAccountUseCase
import com.alravik.android.subscriptions.LaunchLoginUseCase
import com.alravik.android.subscriptions.LaunchSubscribeUseCase
import com.alravik.android.subscriptions.LogoutUseCase
import com.alravik.android.subscriptions.SubscriptionRepository
import com.prideria.play.PlayWebViewSubscriptionUrlHandlerFactory
import com.prideria.play.config.domain.PlayConfigProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ActivityContext

@Module
class ActivityScopedModule {
    /**
     * Carries no scope annotation, so Dagger calls this method and builds a new factory on every
     * injection. The Context is the activity's, not the application's.
     */
    @Provides
    fun providePlayWebViewSubscriptionUrlHandlerFactory(
        @ActivityContext context: Context,
        appConfigProvider: PlayConfigProvider,
        subscriptionRepository: SubscriptionRepository,
        launchCreateAccountUseCase: LaunchCreateAccountUseCase,
        launchLoginUseCase: LaunchLoginUseCase,
        launchSubscribeUseCase: LaunchSubscribeUseCase,
        logoutUseCase: LogoutUseCase,
    ): PlayWebViewSubscriptionUrlHandlerFactory {
        return PlayWebViewSubscriptionUrlHandlerFactory(
            hostName = "newsdesk.example",
            context = context,
            productIdKey = "offerId",
            appConfigProvider = appConfigProvider,
            subscriptionRepository = subscriptionRepository,
            launchCreateAccountUseCase = launchCreateAccountUseCase,
            launchLoginUseCase = launchLoginUseCase,
            launchSubscribeUseCase = launchSubscribeUseCase,
            logoutUseCase = logoutUseCase,
        )
    }
}
