package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of ActivityLawyerese.
 */
public interface ActivityLawyerese_GeneratedInjector {
  void injectActivityLawyerese(ActivityLawyerese activityLawyerese);
}
