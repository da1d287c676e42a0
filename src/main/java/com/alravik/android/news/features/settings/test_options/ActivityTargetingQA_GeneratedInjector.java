package com.alravik.android.news.features.settings.test_options;

/**
 * Entry point through which the Hilt component injects the members of ActivityTargetingQA.
 */
public interface ActivityTargetingQA_GeneratedInjector {
  void injectActivityTargetingQA(ActivityTargetingQA activityTargetingQA);
}
