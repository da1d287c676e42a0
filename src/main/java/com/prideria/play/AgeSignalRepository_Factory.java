/*
 * Builds AgeSignalRepository objects for Dagger: create() stores a Context provider, and each
 * get() asks it for a Context and passes it to newInstance, so every get() call constructs a new
 * repository.
 */
package com.prideria.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AgeSignalRepository_Factory implements Factory<AgeSignalRepository> {
  private final Provider<Context> contextProvider;

  private AgeSignalRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AgeSignalRepository get() {
    return newInstance(contextProvider.get());
  }

  public static AgeSignalRepository_Factory create(Provider<Context> contextProvider) {
    return new AgeSignalRepository_Factory(contextProvider);
  }

  public static AgeSignalRepository newInstance(Context context) {
    return new AgeSignalRepository(context);
  }
}
