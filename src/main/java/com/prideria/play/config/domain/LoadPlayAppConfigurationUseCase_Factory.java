/*
 * Builds LoadPlayAppConfigurationUseCase objects by passing a repository from the stored provider
 * to the use case's constructor. create() wires the factory, and newInstance() builds a use case
 * without providers.
 */
package com.prideria.play.config.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadPlayAppConfigurationUseCase_Factory implements Factory<LoadPlayAppConfigurationUseCase> {
  private final Provider<PlayAppConfigurationRepository> repositoryProvider;

  private LoadPlayAppConfigurationUseCase_Factory(
      Provider<PlayAppConfigurationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadPlayAppConfigurationUseCase get() {
    // The repository is fetched on every call, so each get() constructs a separate use case
    // object.
    return newInstance(repositoryProvider.get());
  }

  public static LoadPlayAppConfigurationUseCase_Factory create(
      Provider<PlayAppConfigurationRepository> repositoryProvider) {
    return new LoadPlayAppConfigurationUseCase_Factory(repositoryProvider);
  }

  public static LoadPlayAppConfigurationUseCase newInstance(
      PlayAppConfigurationRepository repository) {
    return new LoadPlayAppConfigurationUseCase(repository);
  }
}
