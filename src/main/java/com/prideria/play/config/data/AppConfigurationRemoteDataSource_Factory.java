/*
 * Builds AppConfigurationRemoteDataSource objects from an AppConfigurationService and a coroutine
 * dispatcher. create() records both providers, and get() resolves them and passes them to
 * newInstance(), the one place the constructor runs.
 */
package com.prideria.play.config.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppConfigurationRemoteDataSource_Factory implements Factory<AppConfigurationRemoteDataSource> {
  private final Provider<AppConfigurationService> serviceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private AppConfigurationRemoteDataSource_Factory(Provider<AppConfigurationService> serviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AppConfigurationRemoteDataSource get() {
    // The service is resolved before the dispatcher, and each call returns a new data source; none
    // is cached here.
    return newInstance(serviceProvider.get(), ioDispatcherProvider.get());
  }

  public static AppConfigurationRemoteDataSource_Factory create(
      Provider<AppConfigurationService> serviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppConfigurationRemoteDataSource_Factory(serviceProvider, ioDispatcherProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand.
   */
  public static AppConfigurationRemoteDataSource newInstance(AppConfigurationService service,
      CoroutineDispatcher ioDispatcher) {
    return new AppConfigurationRemoteDataSource(service, ioDispatcher);
  }
}
