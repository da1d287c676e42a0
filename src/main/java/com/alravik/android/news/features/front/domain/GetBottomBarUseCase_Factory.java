/*
 * Supplies GetBottomBarUseCase instances for Dagger: create wraps a provider of the configuration
 * repository, and each get call pulls a repository from that provider and builds a new use case
 * through newInstance, so no instance is kept here.
 */
package com.alravik.android.news.features.front.domain;

import com.alravik.android.configuration.IConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetBottomBarUseCase_Factory implements Factory<GetBottomBarUseCase> {
  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private GetBottomBarUseCase_Factory(
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public GetBottomBarUseCase get() {
    return newInstance(configurationRepositoryProvider.get());
  }

  public static GetBottomBarUseCase_Factory create(
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    return new GetBottomBarUseCase_Factory(configurationRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository already in hand; get delegates here after
   * resolving its provider.
   */
  public static GetBottomBarUseCase newInstance(
      IConfigurationRepository configurationRepository) {
    return new GetBottomBarUseCase(configurationRepository);
  }
}
