/*
 * Supplies GetQuadeviaResourcesUseCase: create() stores one Context provider, and each get()
 * resolves a Context and passes it to newInstance(), which calls the constructor.
 */
package com.alravik.android.news.features.e_edition;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds GetQuadeviaResourcesUseCase from a Context alone; it sits at the bottom of the
 * build-props chain.
 */
public final class GetQuadeviaResourcesUseCase_Factory implements Factory<GetQuadeviaResourcesUseCase> {
  private final Provider<Context> contextProvider;

  private GetQuadeviaResourcesUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetQuadeviaResourcesUseCase get() {
    // There is no other input, so a failure here can come only from the Context provider.
    return newInstance(contextProvider.get());
  }

  public static GetQuadeviaResourcesUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetQuadeviaResourcesUseCase_Factory(contextProvider);
  }

  public static GetQuadeviaResourcesUseCase newInstance(Context context) {
    return new GetQuadeviaResourcesUseCase(context);
  }
}
