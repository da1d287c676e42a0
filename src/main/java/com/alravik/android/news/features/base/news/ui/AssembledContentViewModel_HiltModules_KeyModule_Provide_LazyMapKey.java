package com.alravik.android.news.features.base.news.ui;

/**
 * @see AssembledContentViewModel_HiltModules.KeyModule#provide()
 */
public final class AssembledContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.base.news.ui.AssembledContentViewModel";

  static AssembledContentViewModel keepFieldType;
}
