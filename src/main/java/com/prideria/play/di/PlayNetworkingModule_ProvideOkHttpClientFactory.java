/*
 * Supplies an OkHttpClient by calling the singleton PlayNetworkingModule, wrapped in a null check.
 * The factory needs no dependencies.
 */
package com.prideria.play.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class PlayNetworkingModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static PlayNetworkingModule_ProvideOkHttpClientFactory create() {
    // Returns the single lazily created factory from InstanceHolder, so repeated create() calls
    // share it. get() still calls the module each time.
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(PlayNetworkingModule.INSTANCE.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    static final PlayNetworkingModule_ProvideOkHttpClientFactory INSTANCE = new PlayNetworkingModule_ProvideOkHttpClientFactory();
  }
}
