/*
 * Supplies ModuleConfigRepositoryImpl to the graph. On each get it pulls a ConfigurationRepository
 * from its provider and passes it to the constructor through newInstance.
 */
package com.alravik.android.news.features.base.news.modules.data;

import com.alravik.android.configuration.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModuleConfigRepositoryImpl_Factory implements Factory<ModuleConfigRepositoryImpl> {
  private final Provider<ConfigurationRepository> configRepoProvider;

  private ModuleConfigRepositoryImpl_Factory(Provider<ConfigurationRepository> configRepoProvider) {
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public ModuleConfigRepositoryImpl get() {
    // Every call constructs a new ModuleConfigRepositoryImpl. Any sharing has to come from scoping
    // outside this class.
    return newInstance(configRepoProvider.get());
  }

  public static ModuleConfigRepositoryImpl_Factory create(
      Provider<ConfigurationRepository> configRepoProvider) {
    return new ModuleConfigRepositoryImpl_Factory(configRepoProvider);
  }

  public static ModuleConfigRepositoryImpl newInstance(ConfigurationRepository configRepo) {
    return new ModuleConfigRepositoryImpl(configRepo);
  }
}
