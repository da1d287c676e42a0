package com.alravik.android.news.features.front;

/**
 * @see ActivityNavigationViewModel_HiltModules.BindsModule#binds(ActivityNavigationViewModel)
 */
public final class ActivityNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.front.ActivityNavigationViewModel";

  static ActivityNavigationViewModel keepFieldType;
}
