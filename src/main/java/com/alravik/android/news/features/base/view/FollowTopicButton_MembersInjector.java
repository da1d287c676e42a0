/*
 * Sets the TopicButtonInteractionControllerAssistedFactory on a FollowTopicButton through Dagger's
 * MembersInjector contract, calling the provider's get on each injectMembers call.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowTopicButton_MembersInjector implements MembersInjector<FollowTopicButton> {
  private final Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider;

  private FollowTopicButton_MembersInjector(
      Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider) {
    this.topicButtonInteractionControllerAssistedFactoryProvider = topicButtonInteractionControllerAssistedFactoryProvider;
  }

  @Override
  public void injectMembers(FollowTopicButton instance) {
    // The button's setTopic uses this factory to build its controller, so this injection has to
    // happen before setTopic is called.
    injectTopicButtonInteractionControllerAssistedFactory(instance, topicButtonInteractionControllerAssistedFactoryProvider.get());
  }

  public static MembersInjector<FollowTopicButton> create(
      Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider) {
    return new FollowTopicButton_MembersInjector(topicButtonInteractionControllerAssistedFactoryProvider);
  }

  public static void injectTopicButtonInteractionControllerAssistedFactory(
      FollowTopicButton instance,
      TopicButtonInteractionControllerAssistedFactory topicButtonInteractionControllerAssistedFactory) {
    // Writes the button's package-private field directly, so this static helper works without an
    // injector instance.
    instance.topicButtonInteractionControllerAssistedFactory = topicButtonInteractionControllerAssistedFactory;
  }
}
