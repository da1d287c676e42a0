package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of FeedbackActivity.
 */
public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
