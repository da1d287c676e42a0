/*
 * Provides the app-configuration base URL string by asking the singleton PlayNetworkingModule,
 * passing it an Android Context from the stored provider.
 */
package com.prideria.play.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * get() fetches the Context again and calls the module every time, and the URL is not cached here.
 */
public final class PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  private PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideAppConfigurationBaseUrl(contextProvider.get());
  }

  public static PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory create(
      Provider<Context> contextProvider) {
    return new PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
   * missing URL fails at injection time. The module is reached through its static INSTANCE, so no
   * module object is stored.
   */
  public static String provideAppConfigurationBaseUrl(Context context) {
    return Preconditions.checkNotNullFromProvides(PlayNetworkingModule.INSTANCE.provideAppConfigurationBaseUrl(context));
  }
}
