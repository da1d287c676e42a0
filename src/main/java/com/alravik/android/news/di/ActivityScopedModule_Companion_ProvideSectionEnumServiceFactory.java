/*
 * Supplies an ISectionEnum via ActivityScopedModule.Companion.provideSectionEnumService; the
 * factory needs no inputs, so create always returns the same holder instance.
 */
package com.alravik.android.news.di;

import com.alravik.android.utils.ISectionEnum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory implements Factory<ISectionEnum> {
  @Override
  public ISectionEnum get() {
    return provideSectionEnumService();
  }

  public static ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ISectionEnum provideSectionEnumService() {
    // Wraps the module result in a null check that throws NullPointerException rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideSectionEnumService());
  }

  private static final class InstanceHolder {
    static final ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory INSTANCE = new ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory();
  }
}
