package com.alravik.android.news.features.settings.test_options;

/**
 * Entry point through which the Hilt component injects the members of ActivityRemoteConfigQA.
 */
public interface ActivityRemoteConfigQA_GeneratedInjector {
  void injectActivityRemoteConfigQA(ActivityRemoteConfigQA activityRemoteConfigQA);
}
