package com.alravik.android.news.features.base.news;

/**
 * A class to hold the key specified by {@code LazyClassKey}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SectionNewsListFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SectionNewsListFragmentViewModel keepFieldType;

  // Must equal the view model's fully qualified class name, or the key lookup fails.
  public static String lazyClassKeyName = "com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel";
}
