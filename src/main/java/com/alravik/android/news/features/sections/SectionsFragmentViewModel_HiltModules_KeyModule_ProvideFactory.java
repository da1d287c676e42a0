/*
 * Exposes KeyModule's constant true as a Factory<Boolean>. create hands back one shared instance
 * held in a nested holder class, and get delegates to the module on each call.
 */
package com.alravik.android.news.features.sections;

import dagger.internal.Factory;

public final class SectionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SectionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SectionsFragmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is initialized on first access to the class, so every create call
   * returns the same object.
   */
  private static final class InstanceHolder {
    static final SectionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SectionsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
