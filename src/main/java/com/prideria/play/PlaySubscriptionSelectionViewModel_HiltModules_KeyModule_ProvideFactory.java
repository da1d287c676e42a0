/*
 * Serves the KeyModule entry for PlaySubscriptionSelectionViewModel: get() boxes the true returned
 * by KeyModule.provide(), and create() hands out one shared stateless instance from
 * InstanceHolder.
 */
package com.prideria.play;

import dagger.internal.Factory;

public final class PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlaySubscriptionSelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
