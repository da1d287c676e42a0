/*
 * Supplies WatchMarketAccessUseCase to Dagger from a subscription repository and a configuration
 * repository. create keeps the two providers, and each get() pulls one value from each and
 * forwards them to newInstance, which calls the two-argument constructor. newInstance can be used
 * on its own when both dependencies are already available.
 */
package com.alravik.android.subscriptions.domain;

import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WatchMarketAccessUseCase_Factory implements Factory<WatchMarketAccessUseCase> {
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private WatchMarketAccessUseCase_Factory(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public WatchMarketAccessUseCase get() {
    // Both providers are asked on every call, so a new use case is built each time. Whether the
    // repositories are shared depends on how their providers are scoped.
    return newInstance(subscriptionRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static WatchMarketAccessUseCase_Factory create(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    return new WatchMarketAccessUseCase_Factory(subscriptionRepositoryProvider, configurationRepositoryProvider);
  }

  public static WatchMarketAccessUseCase newInstance(
      SubscriptionRepository subscriptionRepository,
      IConfigurationRepository configurationRepository) {
    return new WatchMarketAccessUseCase(subscriptionRepository, configurationRepository);
  }
}
