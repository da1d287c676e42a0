/*
 * Builds PlayConfigProviderImpl objects around a PlayAppConfigurationRepository obtained from a
 * provider. get() resolves the repository and passes it to newInstance(), which calls the
 * constructor. Because the constructor is private, create() is the only way to obtain a factory.
 */
package com.prideria.play.config.data;

import com.prideria.play.config.domain.PlayAppConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayConfigProviderImpl_Factory implements Factory<PlayConfigProviderImpl> {
  private final Provider<PlayAppConfigurationRepository> repositoryProvider;

  private PlayConfigProviderImpl_Factory(
      Provider<PlayAppConfigurationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlayConfigProviderImpl get() {
    // Each call returns a new provider object.
    return newInstance(repositoryProvider.get());
  }

  public static PlayConfigProviderImpl_Factory create(
      Provider<PlayAppConfigurationRepository> repositoryProvider) {
    return new PlayConfigProviderImpl_Factory(repositoryProvider);
  }

  public static PlayConfigProviderImpl newInstance(PlayAppConfigurationRepository repository) {
    return new PlayConfigProviderImpl(repository);
  }
}
