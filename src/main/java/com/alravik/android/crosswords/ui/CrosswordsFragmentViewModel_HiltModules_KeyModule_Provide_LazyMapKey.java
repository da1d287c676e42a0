/*
 * Keeps the same fully qualified ViewModel class name string for the KeyModule entry, next to a
 * static field of that type.
 */
package com.alravik.android.crosswords.ui;

public final class CrosswordsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CrosswordsFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel";
}
