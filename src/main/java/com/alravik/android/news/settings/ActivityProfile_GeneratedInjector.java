package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of ActivityProfile.
 */
public interface ActivityProfile_GeneratedInjector {
  void injectActivityProfile(ActivityProfile activityProfile);
}
