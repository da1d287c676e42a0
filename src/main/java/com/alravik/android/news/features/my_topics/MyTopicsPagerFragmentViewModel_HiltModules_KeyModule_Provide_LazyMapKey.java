package com.alravik.android.news.features.my_topics;

/**
 * @see MyTopicsPagerFragmentViewModel_HiltModules.KeyModule#provide()
 */
public final class MyTopicsPagerFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The binary name of the view model, as Class.getName() gives it.
   */
  public static String lazyClassKeyName = "com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel";

  static MyTopicsPagerFragmentViewModel keepFieldType;
}
