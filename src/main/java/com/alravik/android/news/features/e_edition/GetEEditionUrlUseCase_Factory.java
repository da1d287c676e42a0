/*
 * Supplies GetEEditionUrlUseCase from app configuration and stored preferences. create() keeps the
 * two providers; get() resolves the config first and the preferences second, and newInstance()
 * passes both to the constructor in that order.
 */
package com.alravik.android.news.features.e_edition;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.configuration.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetEEditionUrlUseCase_Factory implements Factory<GetEEditionUrlUseCase> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private GetEEditionUrlUseCase_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GetEEditionUrlUseCase get() {
    return newInstance(appConfigRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  public static GetEEditionUrlUseCase_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider) {
    return new GetEEditionUrlUseCase_Factory(appConfigRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Parameters run config then preferences, while GetNativeEEditionUrlUseCase_Factory puts
   * SubscriptionRepository between them. The types differ, so a swapped argument would not
   * compile.
   */
  public static GetEEditionUrlUseCase newInstance(AppConfigRepository appConfigRepository,
      IPreferencesRepository preferencesRepository) {
    return new GetEEditionUrlUseCase(appConfigRepository, preferencesRepository);
  }
}
