package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of FaqActivity.
 */
public interface FaqActivity_GeneratedInjector {
  void injectFaqActivity(FaqActivity faqActivity);
}
