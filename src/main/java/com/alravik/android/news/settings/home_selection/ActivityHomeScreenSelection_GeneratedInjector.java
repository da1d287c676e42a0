package com.alravik.android.news.settings.home_selection;

/**
 * Entry point through which the Hilt component injects the members of ActivityHomeScreenSelection.
 */
public interface ActivityHomeScreenSelection_GeneratedInjector {
  void injectActivityHomeScreenSelection(ActivityHomeScreenSelection activityHomeScreenSelection);
}
