/*
 * Stores the ViewModel's fully qualified class name as a string, alongside a static field declared
 * with that class's type.
 */
package com.alravik.android.crosswords.ui;

public final class CrosswordsFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CrosswordsFragmentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel";
}
