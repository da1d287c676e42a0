/*
 * Supplies LaunchRestorePurchaseUseCase objects to Dagger: the factory keeps a Context provider
 * from create, and get reads it and builds a new use case through newInstance.
 */
package com.alravik.android.subscriptions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaunchRestorePurchaseUseCase_Factory implements Factory<LaunchRestorePurchaseUseCase> {
  private final Provider<Context> contextProvider;

  private LaunchRestorePurchaseUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LaunchRestorePurchaseUseCase get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory; each call returns a
   * separate factory object.
   */
  public static LaunchRestorePurchaseUseCase_Factory create(Provider<Context> contextProvider) {
    return new LaunchRestorePurchaseUseCase_Factory(contextProvider);
  }

  public static LaunchRestorePurchaseUseCase newInstance(Context context) {
    return new LaunchRestorePurchaseUseCase(context);
  }
}
