/*
 * Supplies CheckMarketAccessUseCase instances to Dagger: create wraps a provider of
 * SubscriptionRepository, and each get() asks that provider for a repository and passes it to
 * newInstance, which calls the constructor. newInstance can also be called directly with a
 * repository already in hand.
 */
package com.alravik.android.subscriptions.domain;

import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckMarketAccessUseCase_Factory implements Factory<CheckMarketAccessUseCase> {
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private CheckMarketAccessUseCase_Factory(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public CheckMarketAccessUseCase get() {
    // The provider is asked on every call. Whether separate use cases share one repository
    // therefore depends on how that provider is scoped.
    return newInstance(subscriptionRepositoryProvider.get());
  }

  public static CheckMarketAccessUseCase_Factory create(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new CheckMarketAccessUseCase_Factory(subscriptionRepositoryProvider);
  }

  public static CheckMarketAccessUseCase newInstance(SubscriptionRepository subscriptionRepository) {
    return new CheckMarketAccessUseCase(subscriptionRepository);
  }
}
