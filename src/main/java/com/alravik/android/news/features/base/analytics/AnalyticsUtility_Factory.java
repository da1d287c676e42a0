/*
 * Supplies AnalyticsUtility instances to Dagger. Each get call pulls a Context from the stored
 * provider and passes it to newInstance, so every call builds a new AnalyticsUtility rather than
 * reusing one.
 */
package com.alravik.android.news.features.base.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsUtility_Factory implements Factory<AnalyticsUtility> {
  private final Provider<Context> contextProvider;

  private AnalyticsUtility_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsUtility get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsUtility_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsUtility_Factory(contextProvider);
  }

  public static AnalyticsUtility newInstance(Context context) {
    return new AnalyticsUtility(context);
  }
}
