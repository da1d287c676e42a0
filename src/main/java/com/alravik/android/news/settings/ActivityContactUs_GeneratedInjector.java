package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of ActivityContactUs.
 */
public interface ActivityContactUs_GeneratedInjector {
  void injectActivityContactUs(ActivityContactUs activityContactUs);
}
