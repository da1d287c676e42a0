/*
 * Exposes KeyModule's constant as a Dagger Factory<Boolean>. create always returns one shared
 * instance, which holds no state. Both get and the static provide call KeyModule.provide, so every
 * call yields true.
 */
package com.alravik.android.news.features.base.news;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SectionNewsListFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  private static final SectionNewsListFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionNewsListFragmentViewModel_HiltModules_KeyModule_ProvideFactory();

  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionNewsListFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return INSTANCE;
  }

  public static boolean provide() {
    return SectionNewsListFragmentViewModel_HiltModules.KeyModule.provide();
  }
}
