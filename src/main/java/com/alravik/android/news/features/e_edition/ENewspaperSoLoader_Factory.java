/*
 * Creates ENewspaperSoLoader from a Context, in the same shape as the SDK container factory:
 * create() only keeps the provider, and get() resolves a Context and hands it to newInstance().
 */
package com.alravik.android.news.features.e_edition;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ENewspaperSoLoader_Factory implements Factory<ENewspaperSoLoader> {
  private final Provider<Context> contextProvider;

  /**
   * No null check here; a null provider fails only when get() runs.
   */
  private ENewspaperSoLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ENewspaperSoLoader get() {
    return newInstance(contextProvider.get());
  }

  public static ENewspaperSoLoader_Factory create(Provider<Context> contextProvider) {
    return new ENewspaperSoLoader_Factory(contextProvider);
  }

  public static ENewspaperSoLoader newInstance(Context context) {
    return new ENewspaperSoLoader(context);
  }
}
