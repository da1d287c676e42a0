/*
 * Builds PlayEmbeddedConfigProvider objects for Dagger by taking an AppConfigRepository from a
 * stored provider each time get is called and passing it to newInstance, which calls the
 * constructor.
 */
package com.alravik.android.news.features.play;

import com.alravik.android.news.features.configuration.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayEmbeddedConfigProvider_Factory implements Factory<PlayEmbeddedConfigProvider> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private PlayEmbeddedConfigProvider_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public PlayEmbeddedConfigProvider get() {
    // Each call asks the provider afresh and builds a new instance, so whether the repository is
    // shared depends only on how its provider is scoped.
    return newInstance(appConfigRepositoryProvider.get());
  }

  public static PlayEmbeddedConfigProvider_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new PlayEmbeddedConfigProvider_Factory(appConfigRepositoryProvider);
  }

  public static PlayEmbeddedConfigProvider newInstance(AppConfigRepository appConfigRepository) {
    return new PlayEmbeddedConfigProvider(appConfigRepository);
  }
}
