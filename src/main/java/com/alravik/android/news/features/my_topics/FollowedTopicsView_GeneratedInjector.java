/*
 * Lets a component fill the injected fields of a FollowedTopicsView.
 */
package com.alravik.android.news.features.my_topics;

public interface FollowedTopicsView_GeneratedInjector {
  void injectFollowedTopicsView(FollowedTopicsView followedTopicsView);
}
