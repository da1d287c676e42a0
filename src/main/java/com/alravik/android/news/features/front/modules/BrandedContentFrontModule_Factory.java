/*
 * Dagger factory for BrandedContentFrontModule: create keeps a Context provider, and each get call
 * reads a Context from it and passes it to newInstance, which builds a new module, so nothing is
 * kept between calls.
 */
package com.alravik.android.news.features.front.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrandedContentFrontModule_Factory implements Factory<BrandedContentFrontModule> {
  private final Provider<Context> contextProvider;

  private BrandedContentFrontModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrandedContentFrontModule get() {
    return newInstance(contextProvider.get());
  }

  public static BrandedContentFrontModule_Factory create(Provider<Context> contextProvider) {
    return new BrandedContentFrontModule_Factory(contextProvider);
  }

  public static BrandedContentFrontModule newInstance(Context context) {
    return new BrandedContentFrontModule(context);
  }
}
