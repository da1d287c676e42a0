/*
 * Serves the KeyModule entry for PlayWebViewViewModel: get() boxes the true from
 * KeyModule.provide(), and create() returns one shared stateless instance held in InstanceHolder.
 */
package com.prideria.play;

import dagger.internal.Factory;

public final class PlayWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlayWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayWebViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PlayWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
