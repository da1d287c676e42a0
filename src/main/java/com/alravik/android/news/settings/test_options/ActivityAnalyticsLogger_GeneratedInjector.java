package com.alravik.android.news.settings.test_options;

/**
 * Entry point through which the Hilt component injects the members of ActivityAnalyticsLogger.
 */
public interface ActivityAnalyticsLogger_GeneratedInjector {
  void injectActivityAnalyticsLogger(ActivityAnalyticsLogger activityAnalyticsLogger);
}
