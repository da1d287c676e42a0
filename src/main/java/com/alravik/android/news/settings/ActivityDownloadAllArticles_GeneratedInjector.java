package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of ActivityDownloadAllArticles.
 */
public interface ActivityDownloadAllArticles_GeneratedInjector {
  void injectActivityDownloadAllArticles(ActivityDownloadAllArticles activityDownloadAllArticles);
}
