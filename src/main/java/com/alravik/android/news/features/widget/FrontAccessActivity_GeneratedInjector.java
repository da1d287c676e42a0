package com.alravik.android.news.features.widget;

/**
 * Entry point through which the Hilt component injects the members of FrontAccessActivity.
 */
public interface FrontAccessActivity_GeneratedInjector {
  void injectFrontAccessActivity(FrontAccessActivity frontAccessActivity);
}
