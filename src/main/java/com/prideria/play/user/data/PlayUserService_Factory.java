/*
 * Creates PlayUserService objects from an Android Context. Each get call takes a Context from the
 * stored provider and builds a new service with it through newInstance.
 */
package com.prideria.play.user.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayUserService_Factory implements Factory<PlayUserService> {
  private final Provider<Context> contextProvider;

  private PlayUserService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayUserService get() {
    return newInstance(contextProvider.get());
  }

  /**
   * This is the only way to obtain the factory, because its constructor is private.
   */
  public static PlayUserService_Factory create(Provider<Context> contextProvider) {
    return new PlayUserService_Factory(contextProvider);
  }

  public static PlayUserService newInstance(Context context) {
    return new PlayUserService(context);
  }
}
