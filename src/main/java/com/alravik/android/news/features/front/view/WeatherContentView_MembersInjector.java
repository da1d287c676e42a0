/*
 * Fills the preferencesRepo field of a WeatherContentView from a Provider of
 * IPreferencesRepository. create wraps the provider in an injector, and injectMembers asks the
 * provider for a repository on each call and assigns it through the static injectPreferencesRepo.
 */
package com.alravik.android.news.features.front.view;

import com.alravik.android.euclid_repository.IPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WeatherContentView_MembersInjector implements MembersInjector<WeatherContentView> {
  private final Provider<IPreferencesRepository> preferencesRepoProvider;

  private WeatherContentView_MembersInjector(
      Provider<IPreferencesRepository> preferencesRepoProvider) {
    this.preferencesRepoProvider = preferencesRepoProvider;
  }

  @Override
  public void injectMembers(WeatherContentView instance) {
    injectPreferencesRepo(instance, preferencesRepoProvider.get());
  }

  public static MembersInjector<WeatherContentView> create(
      Provider<IPreferencesRepository> preferencesRepoProvider) {
    return new WeatherContentView_MembersInjector(preferencesRepoProvider);
  }

  public static void injectPreferencesRepo(WeatherContentView instance,
      IPreferencesRepository preferencesRepo) {
    // Writes the field directly, so preferencesRepo must be visible from this package and not
    // private.
    instance.preferencesRepo = preferencesRepo;
  }
}
