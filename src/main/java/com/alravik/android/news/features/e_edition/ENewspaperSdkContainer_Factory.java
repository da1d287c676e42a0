/*
 * Creates ENewspaperSdkContainer from a Context: create() stores the Context provider, and each
 * get() resolves it again and passes it to newInstance(), which calls the constructor.
 */
package com.alravik.android.news.features.e_edition;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ENewspaperSdkContainer_Factory implements Factory<ENewspaperSdkContainer> {
  private final Provider<Context> contextProvider;

  private ENewspaperSdkContainer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ENewspaperSdkContainer get() {
    // If the Context provider throws, get() throws before any container exists.
    return newInstance(contextProvider.get());
  }

  public static ENewspaperSdkContainer_Factory create(Provider<Context> contextProvider) {
    return new ENewspaperSdkContainer_Factory(contextProvider);
  }

  public static ENewspaperSdkContainer newInstance(Context context) {
    return new ENewspaperSdkContainer(context);
  }
}
