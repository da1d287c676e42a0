/*
 * Supplies the AtomsConfig that a ConfigurationSingletonModule provides: get() and the static
 * provideAtomsConfig both call the module's provider method on the held instance.
 */
package com.alravik.android.configuration.di;

import com.alravik.android.configuration.entities.AtomsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationSingletonModule_ProvideAtomsConfigFactory implements Factory<AtomsConfig> {
  private final ConfigurationSingletonModule module;

  /**
   * Private, so instances come only from create.
   */
  private ConfigurationSingletonModule_ProvideAtomsConfigFactory(ConfigurationSingletonModule module) {
    this.module = module;
  }

  @Override
  public AtomsConfig get() {
    return provideAtomsConfig(module);
  }

  public static ConfigurationSingletonModule_ProvideAtomsConfigFactory create(ConfigurationSingletonModule module) {
    return new ConfigurationSingletonModule_ProvideAtomsConfigFactory(module);
  }

  public static AtomsConfig provideAtomsConfig(ConfigurationSingletonModule instance) {
    // A null from the module's provider throws here, so it never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAtomsConfig());
  }
}
