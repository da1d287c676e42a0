/*
 * Implements the assisted factory for TopicButtonInteractionController by forwarding the
 * per-button arguments (topic id, title, follow listener, dark theme flag) to
 * TopicButtonInteractionController_Factory, which adds the injected dependencies. The static
 * methods wrap one new instance in a Dagger InstanceFactory, so every lookup through a returned
 * provider yields that same factory object.
 */
package com.alravik.android.news.features.my_topics;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TopicButtonInteractionControllerAssistedFactory_Impl implements TopicButtonInteractionControllerAssistedFactory {
  private final TopicButtonInteractionController_Factory delegateFactory;

  TopicButtonInteractionControllerAssistedFactory_Impl(TopicButtonInteractionController_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TopicButtonInteractionController create(String topicId, String topicTitle,
      ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener, boolean darkTheme) {
    return delegateFactory.get(topicId, topicTitle, onTopicFollowListener, darkTheme);
  }

  /**
   * Both static methods build the same wrapper; they differ only in returning
   * javax.inject.Provider or dagger.internal.Provider.
   */
  public static Provider<TopicButtonInteractionControllerAssistedFactory> create(
      TopicButtonInteractionController_Factory delegateFactory) {
    return InstanceFactory.create(new TopicButtonInteractionControllerAssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TopicButtonInteractionControllerAssistedFactory> createFactoryProvider(
      TopicButtonInteractionController_Factory delegateFactory) {
    return InstanceFactory.create(new TopicButtonInteractionControllerAssistedFactory_Impl(delegateFactory));
  }
}
