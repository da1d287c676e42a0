package com.alravik.android.news.settings.test_options;

/**
 * Entry point through which the Hilt component injects the members of ActivityLocationPicker.
 */
public interface ActivityLocationPicker_GeneratedInjector {
  void injectActivityLocationPicker(ActivityLocationPicker activityLocationPicker);
}
