/*
 * Builds CrosswordsDelegate objects by combining two caller-supplied values, a host and a data
 * callback, with six dependencies taken from providers stored at creation. create stores the
 * providers, get pulls a value from each provider on every call, and newInstance passes everything
 * to the delegate constructor. The host and callback cannot come from the graph, so this class
 * takes them as method arguments and is reached through the assisted-factory implementation rather
 * than as a plain no-argument factory.
 */
package com.alravik.android.crosswords.ui;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.news.core.analytics.AnalyticsGateway;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.alravik.android.subscriptions.domain.GupRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrosswordsDelegate_Factory {
  // Providers are kept rather than values, so each get call asks again; whether a call returns a
  // shared or a new object depends on how that dependency is bound.
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<AnalyticsGateway> analyticsGatewayProvider;

  private final Provider<GupRepository> gupRepositoryProvider;

  private final Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider;

  private final Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider;

  // Private, so instances come only from create.
  private CrosswordsDelegate_Factory(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<GupRepository> gupRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.analyticsGatewayProvider = analyticsGatewayProvider;
    this.gupRepositoryProvider = gupRepositoryProvider;
    this.buildUserBaseUrlUseCaseProvider = buildUserBaseUrlUseCaseProvider;
    this.buildUserDataUrlUseCaseProvider = buildUserDataUrlUseCaseProvider;
  }

  public CrosswordsDelegate get(CrosswordsDelegate.Host host, CrosswordsDelegate.DataCallback dataCallback) {
    // All six providers are queried on every call, in constructor order; if one throws, the
    // exception propagates and no delegate is built.
    return newInstance(host, dataCallback, subscriptionRepositoryProvider.get(), analyticsServiceProvider.get(), analyticsGatewayProvider.get(), gupRepositoryProvider.get(), buildUserBaseUrlUseCaseProvider.get(), buildUserDataUrlUseCaseProvider.get());
  }

  public static CrosswordsDelegate_Factory create(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<AnalyticsGateway> analyticsGatewayProvider,
      Provider<GupRepository> gupRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider) {
    return new CrosswordsDelegate_Factory(subscriptionRepositoryProvider, analyticsServiceProvider, analyticsGatewayProvider, gupRepositoryProvider, buildUserBaseUrlUseCaseProvider, buildUserDataUrlUseCaseProvider);
  }

  // Builds a delegate from ready values without any providers, with host and callback first and
  // then the six dependencies in the same order as the constructor.
  public static CrosswordsDelegate newInstance(CrosswordsDelegate.Host host, CrosswordsDelegate.DataCallback dataCallback,
      SubscriptionRepository subscriptionRepository, IAnalyticsService analyticsService,
      AnalyticsGateway analyticsGateway, GupRepository gupRepository,
      BuildUserBaseUrlUseCase buildUserBaseUrlUseCase,
      BuildUserDataUrlUseCase buildUserDataUrlUseCase) {
    return new CrosswordsDelegate(host, dataCallback, subscriptionRepository, analyticsService, analyticsGateway, gupRepository, buildUserBaseUrlUseCase, buildUserDataUrlUseCase);
  }
}
