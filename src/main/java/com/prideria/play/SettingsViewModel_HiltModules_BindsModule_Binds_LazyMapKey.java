package com.prideria.play;

// Holds the class name used as the lazy map key.
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType;

  /**
   * Must equal SettingsViewModel's fully qualified name. A rename needs a matching change here.
   */
  public static String lazyClassKeyName = "com.prideria.play.SettingsViewModel";
}
