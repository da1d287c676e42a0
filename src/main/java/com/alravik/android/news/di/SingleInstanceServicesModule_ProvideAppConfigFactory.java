/*
 * Supplies the application configuration to the Dagger graph: get resolves a Context from the
 * stored provider, hands it to the module's provideAppConfig, and rejects a null result. The
 * factory keeps no built instance, so every get repeats the lookup and the module call.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.configuration.IApplicationConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SingleInstanceServicesModule_ProvideAppConfigFactory implements Factory<IApplicationConfiguration> {
  private final SingleInstanceServicesModule module;

  private final Provider<Context> contextProvider;

  private SingleInstanceServicesModule_ProvideAppConfigFactory(SingleInstanceServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IApplicationConfiguration get() {
    return provideAppConfig(module, contextProvider.get());
  }

  public static SingleInstanceServicesModule_ProvideAppConfigFactory create(
      SingleInstanceServicesModule module, Provider<Context> contextProvider) {
    return new SingleInstanceServicesModule_ProvideAppConfigFactory(module, contextProvider);
  }

  public static IApplicationConfiguration provideAppConfig(SingleInstanceServicesModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing configuration fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfig(context));
  }
}
