/*
 * Supplies the Boolean flag from KeyModule.provide to Dagger through one shared factory. create
 * returns a single lazily built instance, and get boxes the result of provide, which is always
 * true.
 */
package com.alravik.android.news.features.play;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlayFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlayFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PlayFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
