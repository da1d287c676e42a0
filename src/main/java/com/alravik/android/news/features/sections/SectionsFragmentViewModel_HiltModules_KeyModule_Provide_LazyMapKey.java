/*
 * Records the fully qualified class name used as the lazy map key for KeyModule's entry.
 */
package com.alravik.android.news.features.sections;

public final class SectionsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.alravik.android.news.features.sections.SectionsFragmentViewModel";

  static SectionsFragmentViewModel keepFieldType;
}
