/*
 * Fills the two injected fields of an ActivityTargetingQA from their providers, preferences first
 * and then the config loader. The static setters can also set either field alone.
 */
package com.alravik.android.news.features.settings.test_options;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.configuration.ConfigLoader;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of ActivityTargetingQA directly, so none of them can be private.
 */
public final class ActivityTargetingQA_MembersInjector implements MembersInjector<ActivityTargetingQA> {
  private final Provider<IPreferencesRepository> preferencesProvider;

  private final Provider<ConfigLoader> configLoaderProvider;

  /**
   * Private, so create is the only way in; the providers are stored here and not called.
   */
  private ActivityTargetingQA_MembersInjector(Provider<IPreferencesRepository> preferencesProvider, Provider<ConfigLoader> configLoaderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configLoaderProvider = configLoaderProvider;
  }

  public static MembersInjector<ActivityTargetingQA> create(Provider<IPreferencesRepository> preferencesProvider, Provider<ConfigLoader> configLoaderProvider) {
    return new ActivityTargetingQA_MembersInjector(preferencesProvider, configLoaderProvider);
  }

  @Override
  public void injectMembers(ActivityTargetingQA instance) {
    // If the preferences provider fails, the config loader is not set either.
    injectPreferences(instance, preferencesProvider.get());
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  /**
   * A direct write with no null check, so a null argument leaves the field null.
   */
  public static void injectPreferences(ActivityTargetingQA instance, IPreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfigLoader(ActivityTargetingQA instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
