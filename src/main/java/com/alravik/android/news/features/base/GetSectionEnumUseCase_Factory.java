/*
 * Builds GetSectionEnumUseCase objects for Dagger. get asks the Context provider for a value on
 * each call and passes it to newInstance, which calls the constructor directly.
 */
package com.alravik.android.news.features.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSectionEnumUseCase_Factory implements Factory<GetSectionEnumUseCase> {

  private final Provider<Context> contextProvider;

  private GetSectionEnumUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetSectionEnumUseCase get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The only way to obtain a factory, since the constructor is private.
   */
  public static GetSectionEnumUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetSectionEnumUseCase_Factory(contextProvider);
  }

  public static GetSectionEnumUseCase newInstance(Context context) {
    return new GetSectionEnumUseCase(context);
  }
}
