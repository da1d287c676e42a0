/*
 * Supplies LaunchCreateAccountUseCase objects to Dagger: create stores a Context provider, and
 * each get call pulls a Context from it and passes it to newInstance, which runs the constructor.
 */
package com.alravik.android.subscriptions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LaunchCreateAccountUseCase_Factory implements Factory<LaunchCreateAccountUseCase> {
  private final Provider<Context> contextProvider;

  private LaunchCreateAccountUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LaunchCreateAccountUseCase get() {
    // The provider is read on every call, so no use case instance is cached here.
    return newInstance(contextProvider.get());
  }

  public static LaunchCreateAccountUseCase_Factory create(Provider<Context> contextProvider) {
    return new LaunchCreateAccountUseCase_Factory(contextProvider);
  }

  public static LaunchCreateAccountUseCase newInstance(Context context) {
    return new LaunchCreateAccountUseCase(context);
  }
}
