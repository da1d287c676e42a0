// Stand-in for Airship (com.urbanairship.push): keeps the push settings in memory and hands received pushes to the app's listeners.
package com.urbanairship.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.channel.AirshipChannel;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {

    private final AirshipChannel channel;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private volatile boolean userNotificationsEnabled;
    private volatile boolean quietTimeEnabled;
    private Date quietTimeStart;
    private Date quietTimeEnd;

    public PushManager(@NonNull AirshipChannel channel) {
        this.channel = channel;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean isQuietTimeEnabled() {
        return quietTimeEnabled;
    }

    public void setQuietTimeEnabled(boolean enabled) {
        quietTimeEnabled = enabled;
    }

    /** The start and end last set, or null when none was set. */
    @Nullable
    public synchronized Date[] getQuietTimeInterval() {
        if (quietTimeStart == null || quietTimeEnd == null) {
            return null;
        }
        return new Date[]{new Date(quietTimeStart.getTime()), new Date(quietTimeEnd.getTime())};
    }

    public synchronized void setQuietTimeInterval(@NonNull Date startTime, @NonNull Date endTime) {
        quietTimeStart = new Date(startTime.getTime());
        quietTimeEnd = new Date(endTime.getTime());
    }

    @NonNull
    public Set<String> getTags() {
        return channel.getTags();
    }

    public void addPushListener(@NonNull PushListener listener) {
        pushListeners.add(listener);
    }

    /** Hands a received push to every registered listener; this stand-in posts no notification itself. */
    public void deliverPush(@NonNull PushMessage message) {
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, false);
        }
    }
}
