/*
 * Builds PlayWebViewSubscriptionUrlHandlerFactory objects from nine Dagger providers: a host name,
 * a Context, a product ID key, a PlayConfigProvider, a SubscriptionRepository and four account or
 * subscription use cases. create() only stores the providers; each get() resolves all nine in
 * constructor order and passes them to newInstance, producing a new handler factory per call. Two
 * of the dependencies are plain Strings, so only their position tells them apart.
 */
package com.prideria.play;

import android.content.Context;

import com.alravik.android.subscriptions.LaunchCreateAccountUseCase;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.LaunchSubscribeUseCase;
import com.alravik.android.subscriptions.LogoutUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.prideria.play.config.domain.PlayConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayWebViewSubscriptionUrlHandlerFactory_Factory implements Factory<PlayWebViewSubscriptionUrlHandlerFactory> {
  /**
   * Same type as productIdKeyProvider; only its first slot in the constructor and create() marks
   * it as the host name, so swapping the two still compiles.
   */
  private final Provider<String> hostNameProvider;

  private final Provider<Context> contextProvider;

  /**
   * Second Provider<String>; it must stay in the third parameter slot everywhere, after the
   * Context provider, to reach newInstance as productIdKey.
   */
  private final Provider<String> productIdKeyProvider;

  private final Provider<PlayConfigProvider> appConfigProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider;

  private final Provider<LaunchLoginUseCase> launchLoginUseCaseProvider;

  private final Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Private so instances come only through create(); the parameter order must mirror create() and
   * newInstance exactly.
   */
  private PlayWebViewSubscriptionUrlHandlerFactory_Factory(Provider<String> hostNameProvider,
      Provider<Context> contextProvider, Provider<String> productIdKeyProvider,
      Provider<PlayConfigProvider> appConfigProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.hostNameProvider = hostNameProvider;
    this.contextProvider = contextProvider;
    this.productIdKeyProvider = productIdKeyProvider;
    this.appConfigProvider = appConfigProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.launchCreateAccountUseCaseProvider = launchCreateAccountUseCaseProvider;
    this.launchLoginUseCaseProvider = launchLoginUseCaseProvider;
    this.launchSubscribeUseCaseProvider = launchSubscribeUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public PlayWebViewSubscriptionUrlHandlerFactory get() {
    // Resolves all nine providers left to right in constructor order; an exception from any of
    // them aborts construction before the remaining ones are asked.
    return newInstance(hostNameProvider.get(), contextProvider.get(), productIdKeyProvider.get(), appConfigProvider.get(), subscriptionRepositoryProvider.get(), launchCreateAccountUseCaseProvider.get(), launchLoginUseCaseProvider.get(), launchSubscribeUseCaseProvider.get(), logoutUseCaseProvider.get());
  }

  public static PlayWebViewSubscriptionUrlHandlerFactory_Factory create(
      Provider<String> hostNameProvider, Provider<Context> contextProvider,
      Provider<String> productIdKeyProvider, Provider<PlayConfigProvider> appConfigProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<LaunchCreateAccountUseCase> launchCreateAccountUseCaseProvider,
      Provider<LaunchLoginUseCase> launchLoginUseCaseProvider,
      Provider<LaunchSubscribeUseCase> launchSubscribeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new PlayWebViewSubscriptionUrlHandlerFactory_Factory(hostNameProvider, contextProvider, productIdKeyProvider, appConfigProvider, subscriptionRepositoryProvider, launchCreateAccountUseCaseProvider, launchLoginUseCaseProvider, launchSubscribeUseCaseProvider, logoutUseCaseProvider);
  }

  /**
   * Takes already-resolved values in the same order get() supplies them; with two String
   * parameters, a caller passing the product ID key before the host name would go unnoticed by the
   * type checker.
   */
  public static PlayWebViewSubscriptionUrlHandlerFactory newInstance(String hostName,
      Context context, String productIdKey, PlayConfigProvider appConfigProvider,
      SubscriptionRepository subscriptionRepository,
      LaunchCreateAccountUseCase launchCreateAccountUseCase,
      LaunchLoginUseCase launchLoginUseCase, LaunchSubscribeUseCase launchSubscribeUseCase,
      LogoutUseCase logoutUseCase) {
    return new PlayWebViewSubscriptionUrlHandlerFactory(hostName, context, productIdKey, appConfigProvider, subscriptionRepository, launchCreateAccountUseCase, launchLoginUseCase, launchSubscribeUseCase, logoutUseCase);
  }
}
