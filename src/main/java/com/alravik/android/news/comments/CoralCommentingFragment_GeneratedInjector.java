package com.alravik.android.news.comments;

/**
 * Entry point through which the Hilt component injects the members of CoralCommentingFragment.
 */
public interface CoralCommentingFragment_GeneratedInjector {
  void injectCoralCommentingFragment(CoralCommentingFragment coralCommentingFragment);
}
