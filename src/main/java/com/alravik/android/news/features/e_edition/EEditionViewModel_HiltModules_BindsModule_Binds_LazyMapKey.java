package com.alravik.android.news.features.e_edition;

/**
 * @see EEditionViewModel_HiltModules.BindsModule#binds(EEditionViewModel)
 */
public final class EEditionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.e_edition.EEditionViewModel";

  static EEditionViewModel keepFieldType;
}
