/*
 * Creates ApplicationConfigurationLegacyDataSource for the dependency graph. Each get reads a
 * scope and a dispatcher from its two providers. It passes them through the static helper to the
 * module companion's provide function, and the helper rejects a null result. The constructor is
 * private, so instances come from create.
 */
package com.alravik.android.configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Supplies ApplicationConfigurationLegacyDataSource from the module's companion. Nothing is cached
 * here; the component scopes the binding.
 */
public final class ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory implements Factory<ApplicationConfigurationLegacyDataSource> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;

  private ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ApplicationConfigurationLegacyDataSource get() {
    // The providers are read on every call, so whether values are shared depends on what the
    // providers return.
    return provideApplicationConfigurationLegacyDataSource(coroutineScopeProvider.get(), mainDispatcherProvider.get());
  }

  public static ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider) {
    return new ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory(coroutineScopeProvider, mainDispatcherProvider);
  }

  public static ApplicationConfigurationLegacyDataSource provideApplicationConfigurationLegacyDataSource(
      CoroutineScope coroutineScope, MainCoroutineDispatcher mainDispatcher) {
    // Throws NullPointerException if the companion returns null, so callers never receive a null
    // data source.
    return Preconditions.checkNotNullFromProvides(ConfigurationApplicationModule.Companion.provideApplicationConfigurationLegacyDataSource(coroutineScope, mainDispatcher));
  }
}
