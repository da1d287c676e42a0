package com.alravik.android.news.features.base;

/**
 * Entry point through which the Hilt component injects the members of ActivityShare.
 */
public interface ActivityShare_GeneratedInjector {
  void injectActivityShare(ActivityShare activityShare);
}
