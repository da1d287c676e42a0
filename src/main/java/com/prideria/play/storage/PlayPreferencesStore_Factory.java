/*
 * Creates PlayPreferencesStore objects from an Android Context. create keeps a Context provider,
 * and each get call fetches a Context and passes it to the store's constructor through
 * newInstance.
 */
package com.prideria.play.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayPreferencesStore_Factory implements Factory<PlayPreferencesStore> {
  private final Provider<Context> contextProvider;

  private PlayPreferencesStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayPreferencesStore get() {
    return newInstance(contextProvider.get());
  }

  public static PlayPreferencesStore_Factory create(Provider<Context> contextProvider) {
    return new PlayPreferencesStore_Factory(contextProvider);
  }

  /**
   * This is the direct path for callers that already hold a Context, and it does not go through a
   * provider.
   */
  public static PlayPreferencesStore newInstance(Context context) {
    return new PlayPreferencesStore(context);
  }
}
