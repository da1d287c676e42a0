/*
 * Builds FragmentStateCleaner objects for Dagger. The factory holds a provider of
 * AppConfigRepository. Each get() asks that provider for a repository and passes it to
 * newInstance, which calls the constructor. create only wraps a provider, and newInstance lets
 * callers that already hold a repository build one directly.
 */
package com.alravik.android.news.features.base.news;

import com.alravik.android.news.features.configuration.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentStateCleaner_Factory implements Factory<FragmentStateCleaner> {
  // Queried again on every get(), so whether cleaners share a repository depends on how this
  // provider is scoped.
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private FragmentStateCleaner_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public FragmentStateCleaner get() {
    return newInstance(appConfigRepositoryProvider.get());
  }

  public static FragmentStateCleaner_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new FragmentStateCleaner_Factory(appConfigRepositoryProvider);
  }

  public static FragmentStateCleaner newInstance(AppConfigRepository appConfigRepository) {
    return new FragmentStateCleaner(appConfigRepository);
  }
}
