/*
 * Supplies NavConfigRepository objects to Dagger: the factory keeps a Context provider and, on
 * each get(), resolves a context and passes it to newInstance.
 */
package com.alravik.android.news.features.configuration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavConfigRepository_Factory implements Factory<NavConfigRepository> {
  private final Provider<Context> contextProvider;

  private NavConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavConfigRepository get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only stores the provider; no context is resolved until get() is called.
   */
  public static NavConfigRepository_Factory create(Provider<Context> contextProvider) {
    return new NavConfigRepository_Factory(contextProvider);
  }

  public static NavConfigRepository newInstance(Context context) {
    return new NavConfigRepository(context);
  }
}
