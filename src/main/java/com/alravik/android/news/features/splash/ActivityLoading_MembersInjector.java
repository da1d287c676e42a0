/*
 * Dagger members injector for ActivityLoading: it holds a provider for ConfigLoader and, when
 * injectMembers runs, takes one instance from it and writes it into the activity's package-visible
 * configLoader field.
 */
package com.alravik.android.news.features.splash;

import com.alravik.android.news.features.configuration.ConfigLoader;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ActivityLoading_MembersInjector implements MembersInjector<ActivityLoading> {
  private final Provider<ConfigLoader> configLoaderProvider;

  private ActivityLoading_MembersInjector(Provider<ConfigLoader> configLoaderProvider) {
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public void injectMembers(ActivityLoading instance) {
    // A new get() call is made on every injection, so whether instances are shared is decided by
    // the provider's binding.
    injectConfigLoader(instance, configLoaderProvider.get());
  }

  public static MembersInjector<ActivityLoading> create(Provider<ConfigLoader> configLoaderProvider) {
    return new ActivityLoading_MembersInjector(configLoaderProvider);
  }

  @InjectedFieldSignature("com.alravik.android.news.features.splash.ActivityLoading.configLoader")
  public static void injectConfigLoader(ActivityLoading instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }
}
