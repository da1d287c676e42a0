package com.alravik.android.news.features.e_edition;

/**
 * @see EEditionViewModel_HiltModules.KeyModule#provide()
 */
public final class EEditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.e_edition.EEditionViewModel";

  static EEditionViewModel keepFieldType;
}
