package com.alravik.android.news.features.onboarding;

/**
 * Entry point through which the Hilt component injects the members of ActivityOnBoard.
 */
public interface ActivityOnBoard_GeneratedInjector {
  void injectActivityOnBoard(ActivityOnBoard activityOnBoard);
}
