package com.alravik.android.news.features.caught_up;

/**
 * @see CaughtUpViewModel_HiltModules.KeyModule#provide()
 */
public final class CaughtUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.caught_up.CaughtUpViewModel";

  static CaughtUpViewModel keepFieldType;
}
