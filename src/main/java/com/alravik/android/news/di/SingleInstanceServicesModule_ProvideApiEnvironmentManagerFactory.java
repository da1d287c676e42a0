/*
 * Supplies an IApiEnvironment by calling provideApiEnvironmentManager on a
 * SingleInstanceServicesModule with an IPreferencesRepository and an IApplicationConfiguration.
 * The component passes the module and one provider per dependency into create; get then resolves
 * both and forwards them with the module.
 */
package com.alravik.android.news.di;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.euclid_repository.IApiEnvironment;
import com.alravik.android.euclid_repository.IPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleInstanceServicesModule_ProvideApiEnvironmentManagerFactory implements Factory<IApiEnvironment> {
  private final SingleInstanceServicesModule module;

  /**
   * Both dependency providers stay unresolved until get, so preferences and configuration are
   * fetched at request time, not at factory construction.
   */
  private final Provider<IPreferencesRepository> preferencesProvider;

  private final Provider<IApplicationConfiguration> configProvider;

  private SingleInstanceServicesModule_ProvideApiEnvironmentManagerFactory(
      SingleInstanceServicesModule module,
      Provider<IPreferencesRepository> preferencesProvider,
      Provider<IApplicationConfiguration> configProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public IApiEnvironment get() {
    // Preferences resolve before configuration, following Java's left-to-right argument order.
    return provideApiEnvironmentManager(module, preferencesProvider.get(), configProvider.get());
  }

  public static SingleInstanceServicesModule_ProvideApiEnvironmentManagerFactory create(
      SingleInstanceServicesModule module, Provider<IPreferencesRepository> preferencesProvider,
      Provider<IApplicationConfiguration> configProvider) {
    return new SingleInstanceServicesModule_ProvideApiEnvironmentManagerFactory(module, preferencesProvider, configProvider);
  }

  public static IApiEnvironment provideApiEnvironmentManager(SingleInstanceServicesModule instance,
      IPreferencesRepository preferences, IApplicationConfiguration config) {
    // A null environment from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideApiEnvironmentManager(preferences, config));
  }
}
