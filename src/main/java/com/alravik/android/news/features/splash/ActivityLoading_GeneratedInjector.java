package com.alravik.android.news.features.splash;

/**
 * Entry point through which the Hilt component injects the members of ActivityLoading.
 */
public interface ActivityLoading_GeneratedInjector {
  void injectActivityLoading(ActivityLoading activityLoading);
}
