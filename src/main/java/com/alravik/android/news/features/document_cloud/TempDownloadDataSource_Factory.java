/*
 * Creates TempDownloadDataSource objects for Dagger from a single Context provider; every get
 * resolves the context and builds a new data source through newInstance.
 */
package com.alravik.android.news.features.document_cloud;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TempDownloadDataSource_Factory implements Factory<TempDownloadDataSource> {
  private final Provider<Context> contextProvider;

  private TempDownloadDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TempDownloadDataSource get() {
    // The Context is fetched per call, so each data source gets whatever instance the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static TempDownloadDataSource_Factory create(Provider<Context> contextProvider) {
    return new TempDownloadDataSource_Factory(contextProvider);
  }

  public static TempDownloadDataSource newInstance(Context context) {
    return new TempDownloadDataSource(context);
  }
}
