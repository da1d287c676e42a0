package com.alravik.android.news.features.front;

/**
 * Entry point through which the Hilt component injects the members of ActivityNavigation.
 */
public interface ActivityNavigation_GeneratedInjector {
  void injectActivityNavigation(ActivityNavigation activityNavigation);
}
