/*
 * Builds PlayAppConfigurationRepositoryImpl objects from five providers: the remote and fallback
 * configuration data sources, a base URL string, an Android Context and a
 * GetTestConfigFilenameUseCase. create() stores the providers, and get() resolves all five and
 * passes them to newInstance(), which calls the constructor with the arguments in the same order.
 */
package com.prideria.play.config.data;

import android.content.Context;

import com.prideria.play.settings.GetTestConfigFilenameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayAppConfigurationRepositoryImpl_Factory implements Factory<PlayAppConfigurationRepositoryImpl> {
  private final Provider<AppConfigurationRemoteDataSource> remoteDataSourceProvider;

  private final Provider<AppConfigurationFallbackDataSource> fallbackDataSourceProvider;

  /**
   * Typed as a plain String, so which string arrives depends entirely on how this provider is
   * built; its position in newInstance is what routes it to the baseUrl parameter.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetTestConfigFilenameUseCase> getTestConfigProvider;

  private PlayAppConfigurationRepositoryImpl_Factory(
      Provider<AppConfigurationRemoteDataSource> remoteDataSourceProvider,
      Provider<AppConfigurationFallbackDataSource> fallbackDataSourceProvider,
      Provider<String> baseUrlProvider, Provider<Context> contextProvider,
      Provider<GetTestConfigFilenameUseCase> getTestConfigProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.fallbackDataSourceProvider = fallbackDataSourceProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.contextProvider = contextProvider;
    this.getTestConfigProvider = getTestConfigProvider;
  }

  @Override
  public PlayAppConfigurationRepositoryImpl get() {
    // Providers are resolved left to right on every call, remote source first and test-config use
    // case last; nothing is cached, so each call yields a new repository.
    return newInstance(remoteDataSourceProvider.get(), fallbackDataSourceProvider.get(), baseUrlProvider.get(), contextProvider.get(), getTestConfigProvider.get());
  }

  public static PlayAppConfigurationRepositoryImpl_Factory create(
      Provider<AppConfigurationRemoteDataSource> remoteDataSourceProvider,
      Provider<AppConfigurationFallbackDataSource> fallbackDataSourceProvider,
      Provider<String> baseUrlProvider, Provider<Context> contextProvider,
      Provider<GetTestConfigFilenameUseCase> getTestConfigProvider) {
    return new PlayAppConfigurationRepositoryImpl_Factory(remoteDataSourceProvider, fallbackDataSourceProvider, baseUrlProvider, contextProvider, getTestConfigProvider);
  }

  /**
   * All five parameter types are distinct, so passing arguments in the wrong order fails to
   * compile instead of silently miswiring the repository.
   */
  public static PlayAppConfigurationRepositoryImpl newInstance(
      AppConfigurationRemoteDataSource remoteDataSource,
      AppConfigurationFallbackDataSource fallbackDataSource, String baseUrl, Context context,
      GetTestConfigFilenameUseCase getTestConfig) {
    return new PlayAppConfigurationRepositoryImpl(remoteDataSource, fallbackDataSource, baseUrl, context, getTestConfig);
  }
}
