/*
 * Supplies an AppUpdateManager to Dagger by fetching a Context from the injected provider and
 * passing it to ActivityScopedModule.Companion.provideAppUpdateManager. The component builds the
 * factory through create, then calls get whenever it needs the dependency.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final Provider<Context> contextProvider;

  private ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    // Each call asks contextProvider again and rebuilds the manager, because no instance is cached
    // in this factory.
    return provideAppUpdateManager(contextProvider.get());
  }

  public static ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory create(
      Provider<Context> contextProvider) {
    return new ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory(contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideAppUpdateManager(context));
  }
}
