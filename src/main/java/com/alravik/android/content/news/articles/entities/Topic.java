/*
 * Abstract base for a topic: id, names, image, follow state and counts, plus four fixed identifier
 * constants. createProfileTopic is the only factory here and returns a TopicImpl, so callers hold
 * only the abstract type.
 */
package com.alravik.android.content.news.articles.entities;

import com.alravik.android.content.news.articles.impl.profile.TopicImpl;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Interface for a Topic instance.
 */
public abstract class Topic implements Serializable {

    public static final String ANALYSIS = "34434e1c-06c2-48ae-9086-01b4b9c941c3";
    public static final String INVESTIGATION = "c431e6b7-7cfc-49a0-a26b-48f5d3c64f10";
    public static final String THE_SHORT_LIST = "fa96f701-795a-4d73-974a-67a1a933dec0";
    public static final String THE_SHORT_LIST_STAGING = "d9abe0f9-8cd4-4654-bafc-cb85570e0c55";

    /**
     * Enum for Topic interaction state.
     */
    public enum TopicState {
        /**
         * Four states; code that switches on them should handle UNKNOWN as well as the three
         * actions.
         */
        UNKNOWN,
        FOLLOW,
        NOTIFY,
        UNFOLLOW
    }

    /**
     * Passes all five arguments straight to TopicImpl in the same order; nothing is checked here,
     * so null values reach the constructor as given.
     */
    public static Topic createProfileTopic(final String id,
                                           final TopicState interaction,
                                           final String name,
                                           final String imageUrl,
                                           final Calendar dateUpdated) {
        return new TopicImpl(id, interaction, name, imageUrl, dateUpdated);
    }

    public abstract String getName();

    public abstract String getId();

    public abstract String getSchema();

    public abstract Image getImage();

    public abstract String getImageUrl();

    // Gets the primary display text for this topic
    public abstract String getDisplayName();

    public abstract boolean isPrimary();

    public abstract TopicState getInteraction();

    public abstract boolean isExcludedFromFollowing();

    public abstract Calendar getDateUpdated();

    public abstract int getTopicStoriesCount();

    public abstract String getType();

    public abstract String getPath();

    public abstract String getAnalyticId();

    /**
     * Both nullable-marked getters here may return null, so callers must check before iterating.
     */
    public abstract @Nullable List<String> getLegalDisclaimer();

    public abstract @Nullable Set<String> getAudienceInformedContextualParams();
}
