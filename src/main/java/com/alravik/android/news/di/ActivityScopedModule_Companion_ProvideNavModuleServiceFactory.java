/*
 * Supplies an INavModuleService to Dagger: get pulls a Context from contextProvider and hands it
 * to ActivityScopedModule.Companion.provideNavModuleService.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.utils.INavModuleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityScopedModule_Companion_ProvideNavModuleServiceFactory implements Factory<INavModuleService> {
  /**
   * Held as a provider, not a Context, so the Context is only resolved when get runs.
   */
  private final Provider<Context> contextProvider;

  private ActivityScopedModule_Companion_ProvideNavModuleServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public INavModuleService get() {
    return provideNavModuleService(contextProvider.get());
  }

  public static ActivityScopedModule_Companion_ProvideNavModuleServiceFactory create(
      Provider<Context> contextProvider) {
    return new ActivityScopedModule_Companion_ProvideNavModuleServiceFactory(contextProvider);
  }

  public static INavModuleService provideNavModuleService(Context context) {
    // Static entry point that works without a factory instance; a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideNavModuleService(context));
  }
}
