/*
 * Hands out the local properties configuration by passing a Context, resolved from its provider on
 * each get, to the module's provideLocalPropertiesConfiguration. The module and provider are fixed
 * at create time and nothing else is stored. Two get calls therefore make two module calls and may
 * yield distinct objects unless the module itself reuses one.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.configuration.ILocalPropertiesConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleInstanceServicesModule_ProvideLocalPropertiesConfigurationFactory implements Factory<ILocalPropertiesConfiguration> {
  private final SingleInstanceServicesModule module;

  private final Provider<Context> contextProvider;

  private SingleInstanceServicesModule_ProvideLocalPropertiesConfigurationFactory(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ILocalPropertiesConfiguration get() {
    // The provider is asked for the Context only now, so building the factory does not require the
    // Context to be available yet.
    return provideLocalPropertiesConfiguration(module, contextProvider.get());
  }

  public static SingleInstanceServicesModule_ProvideLocalPropertiesConfigurationFactory create(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    return new SingleInstanceServicesModule_ProvideLocalPropertiesConfigurationFactory(module, contextProvider);
  }

  public static ILocalPropertiesConfiguration provideLocalPropertiesConfiguration(
      SingleInstanceServicesModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPropertiesConfiguration(context));
  }
}
