/*
 * Builds a BreakingNewsRemoteDataSource, the type the BreakingNews factory above takes as its data
 * source, by passing an API environment from its provider to
 * BreakingNewsModule.provideBreakingNewsRemoteDataSource.
 */
package com.alravik.android.news.features.front.utils;

import com.alravik.android.euclid_repository.IApiEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory implements Factory<BreakingNewsRemoteDataSource> {
  private final BreakingNewsModule module;

  private final Provider<IApiEnvironment> apiEnvironmentProvider;

  private BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory(
      BreakingNewsModule module, Provider<IApiEnvironment> apiEnvironmentProvider) {
    this.module = module;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
  }

  @Override
  public BreakingNewsRemoteDataSource get() {
    // The API environment provider is read again on each get call rather than once at
    // construction.
    return provideBreakingNewsRemoteDataSource(module, apiEnvironmentProvider.get());
  }

  public static BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory create(
      BreakingNewsModule module, Provider<IApiEnvironment> apiEnvironmentProvider) {
    return new BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory(module, apiEnvironmentProvider);
  }

  public static BreakingNewsRemoteDataSource provideBreakingNewsRemoteDataSource(
      BreakingNewsModule instance, IApiEnvironment apiEnvironment) {
    // The module's result is null-checked, so a null data source fails here with a
    // NullPointerException instead of later in a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideBreakingNewsRemoteDataSource(apiEnvironment));
  }
}
