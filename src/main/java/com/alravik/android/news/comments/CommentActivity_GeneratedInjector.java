package com.alravik.android.news.comments;

/**
 * Entry point through which the Hilt component injects the members of CommentActivity.
 */
public interface CommentActivity_GeneratedInjector {
  void injectCommentActivity(CommentActivity commentActivity);
}
