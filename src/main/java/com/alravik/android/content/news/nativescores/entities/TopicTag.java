package com.alravik.android.content.news.nativescores.entities;

import java.io.Serializable;

/** The topic tag of a team: its id (empty when the team has none) and its display name. */
public interface TopicTag extends Serializable {
    String getId();

    String getDisplayName();
}
