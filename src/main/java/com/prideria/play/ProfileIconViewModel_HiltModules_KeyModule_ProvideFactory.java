/*
 * Serves the KeyModule entry for ProfileIconViewModel: get() boxes the true from
 * KeyModule.provide(), and create() returns one shared stateless instance held in InstanceHolder.
 */
package com.prideria.play;

import dagger.internal.Factory;

public final class ProfileIconViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileIconViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileIconViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProfileIconViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileIconViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
