/*
 * Supplies an IHideAdDialog through Dagger by delegating to
 * ActivityScopedModule.Companion.provideHideAdView; with no inputs, create hands out one shared
 * factory.
 */
package com.alravik.android.news.di;

import com.alravik.android.weather.utils.IHideAdDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScopedModule_Companion_ProvideHideAdViewFactory implements Factory<IHideAdDialog> {
  @Override
  public IHideAdDialog get() {
    return provideHideAdView();
  }

  public static ActivityScopedModule_Companion_ProvideHideAdViewFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IHideAdDialog provideHideAdView() {
    // A null result from the module raises NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideHideAdView());
  }

  private static final class InstanceHolder {
    static final ActivityScopedModule_Companion_ProvideHideAdViewFactory INSTANCE = new ActivityScopedModule_Companion_ProvideHideAdViewFactory();
  }
}
