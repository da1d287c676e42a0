/*
 * Holds the class name string used as the lazy map key of BindsModule.binds, plus a field typed to
 * PlayFragmentViewModel.
 */
package com.alravik.android.news.features.play;

/**
 * @see PlayFragmentViewModel_HiltModules.BindsModule#binds(PlayFragmentViewModel)
 */
public final class PlayFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.alravik.android.news.features.play.PlayFragmentViewModel";

  static PlayFragmentViewModel keepFieldType;
}
