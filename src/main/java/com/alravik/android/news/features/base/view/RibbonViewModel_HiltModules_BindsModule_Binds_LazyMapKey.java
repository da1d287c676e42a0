package com.alravik.android.news.features.base.view;

/**
 * @see RibbonViewModel_HiltModules.BindsModule#binds(RibbonViewModel)
 */
public final class RibbonViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.base.view.RibbonViewModel";

  static RibbonViewModel keepFieldType;
}
