/*
 * Supplies an IAnalyticsService to Dagger by taking a Context from contextProvider and passing it
 * to AppAnalyticsModule.Companion.provideIAnalyticsService.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.content.IAnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppAnalyticsModule_Companion_ProvideIAnalyticsServiceFactory implements Factory<IAnalyticsService> {
  private final Provider<Context> contextProvider;

  private AppAnalyticsModule_Companion_ProvideIAnalyticsServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IAnalyticsService get() {
    // No caching: each get resolves the Context again and asks the module again.
    return provideIAnalyticsService(contextProvider.get());
  }

  public static AppAnalyticsModule_Companion_ProvideIAnalyticsServiceFactory create(
      Provider<Context> contextProvider) {
    return new AppAnalyticsModule_Companion_ProvideIAnalyticsServiceFactory(contextProvider);
  }

  public static IAnalyticsService provideIAnalyticsService(Context context) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppAnalyticsModule.Companion.provideIAnalyticsService(context));
  }
}
