/*
 * Supplies GetDiscoverContentUseCase objects wired to a DiscoverContentRepository. The factory
 * keeps the repository provider, and on each get() it takes a repository from it and passes it to
 * newInstance, which calls the constructor. newInstance can also be used directly when a
 * repository is already at hand.
 */
package com.alravik.android.news.feature.discover.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetDiscoverContentUseCase_Factory implements Factory<GetDiscoverContentUseCase> {
  private final Provider<DiscoverContentRepository> discoverContentRepositoryProvider;

  private GetDiscoverContentUseCase_Factory(
      Provider<DiscoverContentRepository> discoverContentRepositoryProvider) {
    this.discoverContentRepositoryProvider = discoverContentRepositoryProvider;
  }

  @Override
  public GetDiscoverContentUseCase get() {
    // The provider is consulted on each call, so whether use cases share one repository depends on
    // what the provider returns.
    return newInstance(discoverContentRepositoryProvider.get());
  }

  public static GetDiscoverContentUseCase_Factory create(
      Provider<DiscoverContentRepository> discoverContentRepositoryProvider) {
    return new GetDiscoverContentUseCase_Factory(discoverContentRepositoryProvider);
  }

  public static GetDiscoverContentUseCase newInstance(
      DiscoverContentRepository discoverContentRepository) {
    return new GetDiscoverContentUseCase(discoverContentRepository);
  }
}
