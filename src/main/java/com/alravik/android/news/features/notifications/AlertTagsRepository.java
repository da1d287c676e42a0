/*
 * Contract for the alert tags and followed topics whose notifications are active, exposed as
 * observable lists. It also offers calls to clear one tag or topic, to read whether alerts are on,
 * and to set the user notification switch.
 */
package com.alravik.android.news.features.notifications;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.content.news.FollowedTopic;

import java.util.List;

public interface AlertTagsRepository {
    LiveData<List<AlertTag>> getActiveAlertsLiveData();

    LiveData<List<FollowedTopic>> getActiveFollowedTopicsLiveData();

    void clearAlertTag(AlertTag tag, Context context);

    void clearFollowedTopic(FollowedTopic topic, Context context);

    boolean areAlertsEnabled(Context context);

    void setUserNotificationEnabled(boolean enabled);
}
