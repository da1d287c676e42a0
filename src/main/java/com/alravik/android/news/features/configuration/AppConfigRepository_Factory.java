/*
 * Supplies AppConfigRepository objects to Dagger: the factory keeps a Context provider and, on
 * each get(), resolves a context and passes it to newInstance.
 */
package com.alravik.android.news.features.configuration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<Context> contextProvider;

  private AppConfigRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfigRepository get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only stores the provider; no context is resolved until get() is called.
   */
  public static AppConfigRepository_Factory create(Provider<Context> contextProvider) {
    return new AppConfigRepository_Factory(contextProvider);
  }

  public static AppConfigRepository newInstance(Context context) {
    return new AppConfigRepository(context);
  }
}
