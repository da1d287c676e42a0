package com.alravik.android.news.features.caught_up;

/**
 * @see CaughtUpViewModel_HiltModules.BindsModule#binds(CaughtUpViewModel)
 */
public final class CaughtUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.caught_up.CaughtUpViewModel";

  static CaughtUpViewModel keepFieldType;
}
