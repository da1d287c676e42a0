/*
 * Supplies PublicationLegacyLocalDataSource to Dagger. create wraps a Context provider, and each
 * get() asks that provider for a Context and passes it to newInstance, which calls the
 * constructor.
 */
package com.alravik.android.news.features.manage_publications.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PublicationLegacyLocalDataSource_Factory implements Factory<PublicationLegacyLocalDataSource> {
  private final Provider<Context> contextProvider;

  private PublicationLegacyLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PublicationLegacyLocalDataSource get() {
    // A new data source is built on every call, and no instance is cached here.
    return newInstance(contextProvider.get());
  }

  public static PublicationLegacyLocalDataSource_Factory create(
      Provider<Context> contextProvider) {
    return new PublicationLegacyLocalDataSource_Factory(contextProvider);
  }

  public static PublicationLegacyLocalDataSource newInstance(Context context) {
    return new PublicationLegacyLocalDataSource(context);
  }
}
