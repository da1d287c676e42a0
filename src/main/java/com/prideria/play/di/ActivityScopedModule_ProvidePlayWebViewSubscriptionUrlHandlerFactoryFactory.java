/*
 * Supplies a PlayWebViewSubscriptionUrlHandlerFactory by delegating to a method on an
 * ActivityScopedModule object rather than calling a constructor. create() stores the module and
 * seven providers: Context, config, the subscription repository, and four launch or logout use
 * cases. get() resolves each provider and passes the results, together with the module, to the
 * static provide method. That method calls the module and rejects a null result. Unlike the
 * networking factories, which reach a static module INSTANCE, this one holds its module as a
 * field.
 */
package com.prideria.play.di;

import android.content.Context;

import com.alravik.android.subscriptions.LaunchCreateAccountUseCase;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.LaunchSubscribeUseCase;
import com.alravik.android.subscriptions.LogoutUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.prideria.play.PlayWebViewSubscriptionUrlHandlerFactory;
import com.prideria.play.config.domain.PlayConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory implements Factory<PlayWebViewSubscriptionUrlHandlerFactory> {
  /**
   * Stored directly rather than behind a Provider, so every get() calls the same module object.
   */
  private final ActivityScopedModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PlayConfigProvider> appConfigProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider;

  private final Provider<LaunchLoginUseCase> launchLoginUseCaseProvider;

  private final Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Private, so create() is the only way in. Nothing is resolved here; each Provider is read only
   * inside get().
   */
  private ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory(
      ActivityScopedModule module, Provider<Context> contextProvider,
      Provider<PlayConfigProvider> appConfigProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.launchCreateAccountUseCaseProvider = launchCreateAccountUseCaseProvider;
    this.launchLoginUseCaseProvider = launchLoginUseCaseProvider;
    this.launchSubscribeUseCaseProvider = launchSubscribeUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public PlayWebViewSubscriptionUrlHandlerFactory get() {
    // Resolves all seven providers in parameter order on every call. Nothing is cached, so
    // repeated get() calls invoke the module method again.
    return providePlayWebViewSubscriptionUrlHandlerFactory(module, contextProvider.get(), appConfigProvider.get(), subscriptionRepositoryProvider.get(), launchCreateAccountUseCaseProvider.get(), launchLoginUseCaseProvider.get(), launchSubscribeUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  public static ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory create(
      ActivityScopedModule module, Provider<Context> contextProvider,
      Provider<PlayConfigProvider> appConfigProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory(module, contextProvider, appConfigProvider, subscriptionRepositoryProvider, launchCreateAccountUseCaseProvider, launchLoginUseCaseProvider, launchSubscribeUseCaseProvider, logoutUseCaseProvider);
  }

  /**
   * Takes the module as an explicit argument, so it can be static and callable without a factory
   * instance. checkNotNullFromProvides throws a NullPointerException if the module returns null. A
   * null handler factory therefore fails here, at injection, rather than later where it is used.
   */
  public static PlayWebViewSubscriptionUrlHandlerFactory providePlayWebViewSubscriptionUrlHandlerFactory(
      ActivityScopedModule instance, Context context, PlayConfigProvider appConfig,
      SubscriptionRepository subscriptionRepository,
      LaunchCreateAccountUseCase launchCreateAccountUseCase,
      LaunchLoginUseCase launchLoginUseCase, LaunchSubscribeUseCase launchSubscribeUseCase,
      LogoutUseCase logoutUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayWebViewSubscriptionUrlHandlerFactory(context, appConfig, subscriptionRepository, launchCreateAccountUseCase, launchLoginUseCase, launchSubscribeUseCase, logoutUseCase));
  }
}
