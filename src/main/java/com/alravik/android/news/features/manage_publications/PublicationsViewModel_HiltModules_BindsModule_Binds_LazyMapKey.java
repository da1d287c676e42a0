package com.alravik.android.news.features.manage_publications;

/**
 * @see PublicationsViewModel_HiltModules.BindsModule#binds(PublicationsViewModel)
 */
public final class PublicationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.manage_publications.PublicationsViewModel";

  static PublicationsViewModel keepFieldType;
}
