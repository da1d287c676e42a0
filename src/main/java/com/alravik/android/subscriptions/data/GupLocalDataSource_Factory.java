/*
 * Supplies GupLocalDataSource objects to Dagger: create keeps a Context provider, and each get
 * reads a Context from it and builds a new data source via newInstance.
 */
package com.alravik.android.subscriptions.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GupLocalDataSource_Factory implements Factory<GupLocalDataSource> {
  private final Provider<Context> contextProvider;

  private GupLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GupLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static GupLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new GupLocalDataSource_Factory(contextProvider);
  }

  /**
   * The Context is forwarded unchanged to the constructor.
   */
  public static GupLocalDataSource newInstance(Context context) {
    return new GupLocalDataSource(context);
  }
}
