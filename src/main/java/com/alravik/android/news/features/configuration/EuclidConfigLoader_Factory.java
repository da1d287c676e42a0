/*
 * Supplies EuclidConfigLoader objects to Dagger from nine providers: repositories and URL use
 * cases, the legacy configuration data source, two coroutine scopes, two dispatchers and a
 * Context. create only stores the providers; get resolves each one once per call and passes the
 * values to newInstance in constructor order.
 */
package com.alravik.android.news.features.configuration;

import android.content.Context;

import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.alravik.android.subscriptions.domain.GupRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class EuclidConfigLoader_Factory implements Factory<EuclidConfigLoader> {
  private final Provider<GupRepository> gupRepositoryProvider;

  private final Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider;

  private final Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider;

  private final Provider<ApplicationConfigurationLegacyDataSource> applicationConfigurationLegacyDataSourceProvider;

  /**
   * This provider and mainScopeProvider share the type CoroutineScope, so only their position
   * keeps them apart. Swapping the two in create or newInstance still compiles but hands the main
   * scope where the general one is expected.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * MainCoroutineDispatcher is a subtype of CoroutineDispatcher, so a main dispatcher would also
   * be accepted here without error; the separate mainDispatcherProvider is what carries the main
   * one.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;

  private final Provider<Context> contextProvider;

  private EuclidConfigLoader_Factory(Provider<GupRepository> gupRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider,
      Provider<ApplicationConfigurationLegacyDataSource> applicationConfigurationLegacyDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> mainScopeProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider, Provider<Context> contextProvider) {
    this.gupRepositoryProvider = gupRepositoryProvider;
    this.buildUserBaseUrlUseCaseProvider = buildUserBaseUrlUseCaseProvider;
    this.buildUserDataUrlUseCaseProvider = buildUserDataUrlUseCaseProvider;
    this.applicationConfigurationLegacyDataSourceProvider = applicationConfigurationLegacyDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EuclidConfigLoader get() {
    // Every provider is asked again on each call, so whether scopes, dispatchers or repositories
    // are shared between loaders depends on their bindings, not on this factory.
    return newInstance(gupRepositoryProvider.get(), buildUserBaseUrlUseCaseProvider.get(), buildUserDataUrlUseCaseProvider.get(), applicationConfigurationLegacyDataSourceProvider.get(), scopeProvider.get(), ioDispatcherProvider.get(), mainScopeProvider.get(), mainDispatcherProvider.get(), contextProvider.get());
  }

  /**
   * Keeps the same nine-argument order as the constructor. Because the constructor is private,
   * this is the only way to obtain a factory.
   */
  public static EuclidConfigLoader_Factory create(Provider<GupRepository> gupRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider,
      Provider<BuildUserDataUrlUseCase> buildUserDataUrlUseCaseProvider,
      Provider<ApplicationConfigurationLegacyDataSource> applicationConfigurationLegacyDataSourceProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> mainScopeProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider, Provider<Context> contextProvider) {
    return new EuclidConfigLoader_Factory(gupRepositoryProvider, buildUserBaseUrlUseCaseProvider, buildUserDataUrlUseCaseProvider, applicationConfigurationLegacyDataSourceProvider, scopeProvider, ioDispatcherProvider, mainScopeProvider, mainDispatcherProvider, contextProvider);
  }

  /**
   * Callers outside Dagger can use this directly. Argument order must match the EuclidConfigLoader
   * constructor, with the two scopes and two dispatchers interleaved in the same order as the
   * fields.
   */
  public static EuclidConfigLoader newInstance(GupRepository gupRepository,
      BuildUserBaseUrlUseCase buildUserBaseUrlUseCase,
      BuildUserDataUrlUseCase buildUserDataUrlUseCase,
      ApplicationConfigurationLegacyDataSource applicationConfigurationLegacyDataSource,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher, CoroutineScope mainScope,
      MainCoroutineDispatcher mainDispatcher, Context context) {
    return new EuclidConfigLoader(gupRepository, buildUserBaseUrlUseCase, buildUserDataUrlUseCase, applicationConfigurationLegacyDataSource, scope, ioDispatcher, mainScope, mainDispatcher, context);
  }
}
