package com.alravik.android.crosswords.ui.activity;

/**
 * Entry point through which the Hilt component injects the members of ActivityCrosswords.
 */
public interface ActivityCrosswords_GeneratedInjector {
  void injectActivityCrosswords(ActivityCrosswords activityCrosswords);
}
