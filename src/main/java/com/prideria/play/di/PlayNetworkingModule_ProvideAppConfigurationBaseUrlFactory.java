package com.prideria.play.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory holds no state, so create() always returns the one shared instance. get() calls the
 * module every time, and the URL is not cached here.
 */
public final class PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAppConfigurationBaseUrl();
  }

  public static PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideAppConfigurationBaseUrl() {
    return Preconditions.checkNotNullFromProvides(PlayNetworkingModule.INSTANCE.provideAppConfigurationBaseUrl());
  }

  /**
   * The holder class delays building the shared instance until create() first touches it. JVM
   * class initialisation makes that first build thread-safe.
   */
  private static final class InstanceHolder {
    static final PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory INSTANCE = new PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory();
  }
}
