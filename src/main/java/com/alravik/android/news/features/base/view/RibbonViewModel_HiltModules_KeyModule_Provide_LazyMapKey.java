package com.alravik.android.news.features.base.view;

/**
 * @see RibbonViewModel_HiltModules.KeyModule#provide()
 */
public final class RibbonViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.base.view.RibbonViewModel";

  static RibbonViewModel keepFieldType;
}
