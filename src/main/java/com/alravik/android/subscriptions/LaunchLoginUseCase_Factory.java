/*
 * Supplies LaunchLoginUseCase objects to Dagger by holding a Context provider and, on each get
 * call, passing a Context from it to the constructor through newInstance.
 */
package com.alravik.android.subscriptions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaunchLoginUseCase_Factory implements Factory<LaunchLoginUseCase> {
  private final Provider<Context> contextProvider;

  private LaunchLoginUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LaunchLoginUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static LaunchLoginUseCase_Factory create(Provider<Context> contextProvider) {
    return new LaunchLoginUseCase_Factory(contextProvider);
  }

  /**
   * Being static, it can build the use case from a Context without any factory instance.
   */
  public static LaunchLoginUseCase newInstance(Context context) {
    return new LaunchLoginUseCase(context);
  }
}
