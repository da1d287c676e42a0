package com.prideria.play;

// Holds the class name used as the lazy map key.
public final class WebViewScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  static WebViewScreenViewModel keepFieldType;

  /**
   * Must equal WebViewScreenViewModel's fully qualified name. A rename needs a matching change
   * here.
   */
  public static String lazyClassKeyName = "com.prideria.play.WebViewScreenViewModel";
}
