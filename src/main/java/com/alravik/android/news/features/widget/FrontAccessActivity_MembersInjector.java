/*
 * Members injector for FrontAccessActivity: it takes the ConfigLoader from a provider and writes
 * it straight into the activity's field.
 */
package com.alravik.android.news.features.widget;

import com.alravik.android.news.features.configuration.ConfigLoader;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of FrontAccessActivity directly, so none of them can be private.
 */
public final class FrontAccessActivity_MembersInjector implements MembersInjector<FrontAccessActivity> {
  private final Provider<ConfigLoader> configLoaderProvider;

  private FrontAccessActivity_MembersInjector(Provider<ConfigLoader> configLoaderProvider) {
    this.configLoaderProvider = configLoaderProvider;
  }

  /**
   * The constructor is private, so instances are made only through this factory.
   */
  public static MembersInjector<FrontAccessActivity> create(Provider<ConfigLoader> configLoaderProvider) {
    return new FrontAccessActivity_MembersInjector(configLoaderProvider);
  }

  @Override
  public void injectMembers(FrontAccessActivity instance) {
    // Asks the provider for a ConfigLoader on each injectMembers call, so the provider decides
    // whether the instance is shared.
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  public static void injectConfigLoader(FrontAccessActivity instance, ConfigLoader configLoader) {
    // A plain field write, so the field must be visible from this package.
    instance.configLoader = configLoader;
  }
}
