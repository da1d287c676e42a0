package com.alravik.android.news.features.base.news;

/**
 * @see NavigationViewModel_HiltModules.BindsModule#binds(NavigationViewModel)
 */
public final class NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.base.news.NavigationViewModel";

  static NavigationViewModel keepFieldType;
}
