/*
 * Builds GetRibbonConfigurationUseCase instances for Dagger by taking an AppConfigRepository from
 * a provider on each get call and passing it to the constructor.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.news.features.configuration.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRibbonConfigurationUseCase_Factory implements Factory<GetRibbonConfigurationUseCase> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private GetRibbonConfigurationUseCase_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public GetRibbonConfigurationUseCase get() {
    // The repository is fetched at call time rather than when the factory is created, so each get
    // yields a new use case built with whatever the provider returns then.
    return newInstance(appConfigRepositoryProvider.get());
  }

  public static GetRibbonConfigurationUseCase_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new GetRibbonConfigurationUseCase_Factory(appConfigRepositoryProvider);
  }

  public static GetRibbonConfigurationUseCase newInstance(AppConfigRepository appConfigRepository) {
    return new GetRibbonConfigurationUseCase(appConfigRepository);
  }
}
