package com.alravik.android.news.features.deeplinks;

/**
 * Entry point through which the Hilt component injects the members of ActivityDeepLink.
 */
public interface ActivityDeepLink_GeneratedInjector {
  void injectActivityDeepLink(ActivityDeepLink activityDeepLink);
}
