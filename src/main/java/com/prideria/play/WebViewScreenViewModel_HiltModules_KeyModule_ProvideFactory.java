/*
 * Exposes KeyModule.provide as a Dagger Factory<Boolean>: get boxes the true flag on each call.
 * Because the factory holds no state, create always returns one shared instance, which the holder
 * class builds the first time it is loaded.
 */
package com.prideria.play;

import dagger.internal.Factory;

public final class WebViewScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.valueOf(provide());
  }

  public static WebViewScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebViewScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WebViewScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
