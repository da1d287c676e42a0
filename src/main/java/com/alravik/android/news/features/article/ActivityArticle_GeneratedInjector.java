package com.alravik.android.news.features.article;

/**
 * Entry point through which the Hilt component injects the members of ActivityArticle.
 */
public interface ActivityArticle_GeneratedInjector {
  void injectActivityArticle(ActivityArticle activityArticle);
}
