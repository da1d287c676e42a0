package com.alravik.android.news.features.standalone;

/**
 * Entry point through which the Hilt component injects the members of ActivityStandaloneNews.
 */
public interface ActivityStandaloneNews_GeneratedInjector {
  void injectActivityStandaloneNews(ActivityStandaloneNews activityStandaloneNews);
}
