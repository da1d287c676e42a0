/*
 * Supplies GetLocalPublicationsLimitUseCase to Dagger from a configuration repository provider.
 * Each get() pulls a repository and passes it to newInstance, which calls the constructor. Its
 * constructor is private, so create is the only way to build the factory.
 */
package com.alravik.android.news.features.manage_publications.domain;

import com.alravik.android.configuration.IConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetLocalPublicationsLimitUseCase_Factory implements Factory<GetLocalPublicationsLimitUseCase> {
  private final Provider<IConfigurationRepository> appConfigRepositoryProvider;

  private GetLocalPublicationsLimitUseCase_Factory(
      Provider<IConfigurationRepository> appConfigRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public GetLocalPublicationsLimitUseCase get() {
    return newInstance(appConfigRepositoryProvider.get());
  }

  public static GetLocalPublicationsLimitUseCase_Factory create(
      Provider<IConfigurationRepository> appConfigRepositoryProvider) {
    return new GetLocalPublicationsLimitUseCase_Factory(appConfigRepositoryProvider);
  }

  public static GetLocalPublicationsLimitUseCase newInstance(
      IConfigurationRepository appConfigRepository) {
    // PublicationsViewModel builds this use case itself with the same constructor rather than
    // through this factory.
    return new GetLocalPublicationsLimitUseCase(appConfigRepository);
  }
}
