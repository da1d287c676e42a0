/*
 * Builds GetTestConfigFilenameUseCase objects from a provider of DeveloperSettingsRepository.
 * create wraps that provider, and each get call asks it for a repository and hands the repository
 * to newInstance, which runs the constructor.
 */
package com.prideria.play.settings;

import com.prideria.play.DeveloperSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetTestConfigFilenameUseCase_Factory implements Factory<GetTestConfigFilenameUseCase> {
  /**
   * A provider is held instead of a resolved repository, so the lookup happens at each get call
   * rather than when the factory is built.
   */
  private final Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

  private GetTestConfigFilenameUseCase_Factory(
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider) {
    this.developerSettingsRepositoryProvider = developerSettingsRepositoryProvider;
  }

  @Override
  public GetTestConfigFilenameUseCase get() {
    return newInstance(developerSettingsRepositoryProvider.get());
  }

  public static GetTestConfigFilenameUseCase_Factory create(
      Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider) {
    return new GetTestConfigFilenameUseCase_Factory(developerSettingsRepositoryProvider);
  }

  public static GetTestConfigFilenameUseCase newInstance(
      DeveloperSettingsRepository developerSettingsRepository) {
    return new GetTestConfigFilenameUseCase(developerSettingsRepository);
  }
}
