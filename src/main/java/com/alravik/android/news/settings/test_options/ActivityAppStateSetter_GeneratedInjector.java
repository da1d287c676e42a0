package com.alravik.android.news.settings.test_options;

/**
 * Entry point through which the Hilt component injects the members of ActivityAppStateSetter.
 */
public interface ActivityAppStateSetter_GeneratedInjector {
  void injectActivityAppStateSetter(ActivityAppStateSetter activityAppStateSetter);
}
