/*
 * Supplies an IDeeplinking through Dagger by delegating to
 * ActivityScopedModule.Companion.provideDeeplinkingService, which takes no arguments, so one
 * shared factory object serves every caller.
 */
package com.alravik.android.news.di;

import com.alravik.android.utils.IDeeplinking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScopedModule_Companion_ProvideDeeplinkingServiceFactory implements Factory<IDeeplinking> {
  @Override
  public IDeeplinking get() {
    return provideDeeplinkingService();
  }

  public static ActivityScopedModule_Companion_ProvideDeeplinkingServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IDeeplinking provideDeeplinkingService() {
    // Throws NullPointerException if the module method returns null, rather than injecting null.
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideDeeplinkingService());
  }

  /**
   * Holds the single factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final ActivityScopedModule_Companion_ProvideDeeplinkingServiceFactory INSTANCE = new ActivityScopedModule_Companion_ProvideDeeplinkingServiceFactory();
  }
}
