/*
 * Map key name for BindsModule; must equal ProfileIconViewModel's fully qualified name.
 */
package com.prideria.play;

public final class ProfileIconViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.prideria.play.ProfileIconViewModel";

  static ProfileIconViewModel keepFieldType;
}
