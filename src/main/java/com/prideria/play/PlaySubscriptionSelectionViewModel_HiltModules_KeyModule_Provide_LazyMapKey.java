/*
 * Holds the KeyModule map key name, which must stay equal to PlaySubscriptionSelectionViewModel's
 * fully qualified name.
 */
package com.prideria.play;

public final class PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.prideria.play.PlaySubscriptionSelectionViewModel";

  static PlaySubscriptionSelectionViewModel keepFieldType;
}
