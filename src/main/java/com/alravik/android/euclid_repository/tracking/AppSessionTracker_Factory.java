/*
 * Dagger factory for AppSessionTracker. create wraps a Context provider, and each get() reads a
 * Context from it and passes it to newInstance, which builds a new tracker every time.
 */
package com.alravik.android.euclid_repository.tracking;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppSessionTracker_Factory implements Factory<AppSessionTracker> {
  private final Provider<Context> appContextProvider;

  private AppSessionTracker_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppSessionTracker get() {
    return newInstance(appContextProvider.get());
  }

  public static AppSessionTracker_Factory create(Provider<Context> appContextProvider) {
    return new AppSessionTracker_Factory(appContextProvider);
  }

  public static AppSessionTracker newInstance(Context appContext) {
    return new AppSessionTracker(appContext);
  }
}
