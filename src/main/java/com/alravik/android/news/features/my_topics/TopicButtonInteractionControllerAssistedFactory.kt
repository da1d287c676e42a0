/*
 * Dagger assisted factory that builds a TopicButtonInteractionController from per-button values.
 * The caller passes the topic id, display name, listener and sync flag, and Dagger supplies the
 * rest; the two String parameters carry identifiers matching the controller's.
 */
package com.alravik.android.news.features.my_topics

import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity.OnTopicFollowListener

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface TopicButtonInteractionControllerAssistedFactory {
    fun create(
        @Assisted("topicId") topicId: String,
        @Assisted("topicDisplayName") topicDisplayName: String,
        listener: OnTopicFollowListener?,
        gupSyncEnabled: Boolean
    ): TopicButtonInteractionController
}
