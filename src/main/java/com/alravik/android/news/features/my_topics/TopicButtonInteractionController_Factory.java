/*
 * Builds TopicButtonInteractionController instances by combining caller-supplied topic arguments
 * with a GupBucketSyncApiService and a Context taken from Dagger providers. create stores the two
 * providers, get asks them for values each time a controller is built, and newInstance is the
 * plain constructor call that get uses and that can be called without providers. Whether
 * controllers share a service or context depends on how those providers are bound.
 */
package com.alravik.android.news.features.my_topics;

import android.content.Context;

import com.alravik.android.news.utils.GupBucketSyncApiService;

import dagger.internal.Provider;

public final class TopicButtonInteractionController_Factory {
  private final Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

  private final Provider<Context> contextProvider;

  private TopicButtonInteractionController_Factory(
      Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider,
      Provider<Context> contextProvider) {
    this.gupBucketSyncApiServiceProvider = gupBucketSyncApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  public TopicButtonInteractionController get(String topicId, String topicTitle,
      ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener, boolean darkTheme) {
    // Providers are queried on every get rather than at construction, so each controller receives
    // dependencies resolved at its own creation time; argument order matches the controller's
    // constructor, with the service first and the context last.
    return newInstance(gupBucketSyncApiServiceProvider.get(), topicId, topicTitle, onTopicFollowListener, darkTheme, contextProvider.get());
  }

  public static TopicButtonInteractionController_Factory create(
      Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider,
      Provider<Context> contextProvider) {
    return new TopicButtonInteractionController_Factory(gupBucketSyncApiServiceProvider, contextProvider);
  }

  public static TopicButtonInteractionController newInstance(
      GupBucketSyncApiService gupBucketSyncApiService, String topicId, String topicTitle,
      ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener, boolean darkTheme, Context context) {
    return new TopicButtonInteractionController(gupBucketSyncApiService, topicId, topicTitle, onTopicFollowListener, darkTheme, context);
  }
}
