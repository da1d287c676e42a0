/*
 * Map key name for BindsModule; must equal PlayWebViewViewModel's fully qualified name.
 */
package com.prideria.play;

public final class PlayWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.prideria.play.PlayWebViewViewModel";

  static PlayWebViewViewModel keepFieldType;
}
