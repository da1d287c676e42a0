/*
 * Holds the class name string used as the lazy map key of KeyModule.provide, plus a field typed to
 * PlayFragmentViewModel.
 */
package com.alravik.android.news.features.play;

/**
 * @see PlayFragmentViewModel_HiltModules.KeyModule#provide()
 */
public final class PlayFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.alravik.android.news.features.play.PlayFragmentViewModel";

  static PlayFragmentViewModel keepFieldType;
}
