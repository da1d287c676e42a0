/*
 * Map key name for KeyModule; must equal ProfileIconViewModel's fully qualified name.
 */
package com.prideria.play;

public final class ProfileIconViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.prideria.play.ProfileIconViewModel";

  static ProfileIconViewModel keepFieldType;
}
