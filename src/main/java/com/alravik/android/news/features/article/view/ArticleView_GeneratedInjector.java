package com.alravik.android.news.features.article.view;

/**
 * Entry point through which the Hilt component injects the members of ArticleView.
 */
public interface ArticleView_GeneratedInjector {
  void injectArticleView(ArticleView articleView);
}
