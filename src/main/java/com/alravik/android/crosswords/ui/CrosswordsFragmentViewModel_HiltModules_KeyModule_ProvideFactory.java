/*
 * Supplies the KeyModule value through the Factory interface. get and provide both return
 * KeyModule.provide, which is true, and create always returns one shared instance held in a nested
 * holder class that is initialized on first access.
 */
package com.alravik.android.crosswords.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CrosswordsFragmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrosswordsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
