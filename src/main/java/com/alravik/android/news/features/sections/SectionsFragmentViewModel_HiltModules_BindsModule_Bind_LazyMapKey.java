/*
 * Records the fully qualified class name used as the lazy map key for BindsModule's entry.
 */
package com.alravik.android.news.features.sections;

public final class SectionsFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.alravik.android.news.features.sections.SectionsFragmentViewModel";

  /**
   * A static field whose type is the view model.
   */
  static SectionsFragmentViewModel keepFieldType;
}
