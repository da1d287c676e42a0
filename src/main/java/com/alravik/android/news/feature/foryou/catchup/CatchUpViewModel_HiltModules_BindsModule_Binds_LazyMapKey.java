package com.alravik.android.news.feature.foryou.catchup;

/**
 * @see CatchUpViewModel_HiltModules.BindsModule#binds(CatchUpViewModel)
 */
public final class CatchUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel";

  static CatchUpViewModel keepFieldType;
}
