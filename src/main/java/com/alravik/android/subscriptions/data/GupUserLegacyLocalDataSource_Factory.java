/*
 * Supplies GupUserLegacyLocalDataSource objects to Dagger by keeping a Context provider and, on
 * each get call, building a new data source from a freshly read Context.
 */
package com.alravik.android.subscriptions.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GupUserLegacyLocalDataSource_Factory implements Factory<GupUserLegacyLocalDataSource> {
  private final Provider<Context> contextProvider;

  private GupUserLegacyLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GupUserLegacyLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Returns a new factory per call; the private constructor leaves this as the only entry point.
   */
  public static GupUserLegacyLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new GupUserLegacyLocalDataSource_Factory(contextProvider);
  }

  public static GupUserLegacyLocalDataSource newInstance(Context context) {
    return new GupUserLegacyLocalDataSource(context);
  }
}
