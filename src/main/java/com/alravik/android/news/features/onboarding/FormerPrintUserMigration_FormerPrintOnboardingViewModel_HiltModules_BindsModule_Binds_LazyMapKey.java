package com.alravik.android.news.features.onboarding;

/**
 * @see FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules.BindsModule#binds(FormerPrintUserMigration.FormerPrintOnboardingViewModel)
 */
public final class FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.onboarding.FormerPrintUserMigration$FormerPrintOnboardingViewModel";

  static FormerPrintUserMigration.FormerPrintOnboardingViewModel keepFieldType;
}
