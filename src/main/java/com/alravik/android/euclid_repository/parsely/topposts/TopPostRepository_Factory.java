/*
 * Builds TopPostRepository instances for Dagger. get() takes a remote source and an application
 * configuration from the two stored providers and passes them to newInstance, which calls the
 * constructor. The constructor is private, so instances of this factory come only from create.
 */
package com.alravik.android.euclid_repository.parsely.topposts;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TopPostRepository_Factory implements Factory<TopPostRepository> {
  private final Provider<ITopPostRemoteSource> remoteSourceProvider;

  private final Provider<IApplicationConfiguration> appConfigProvider;

  private TopPostRepository_Factory(Provider<ITopPostRemoteSource> remoteSourceProvider,
      Provider<IApplicationConfiguration> appConfigProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TopPostRepository get() {
    // Both providers are asked again on every call, so each get() returns a new repository built
    // from whatever they supply at that moment.
    return newInstance(remoteSourceProvider.get(), appConfigProvider.get());
  }

  public static TopPostRepository_Factory create(
      Provider<ITopPostRemoteSource> remoteSourceProvider,
      Provider<IApplicationConfiguration> appConfigProvider) {
    return new TopPostRepository_Factory(remoteSourceProvider, appConfigProvider);
  }

  public static TopPostRepository newInstance(ITopPostRemoteSource remoteSource,
      IApplicationConfiguration appConfig) {
    return new TopPostRepository(remoteSource, appConfig);
  }
}
