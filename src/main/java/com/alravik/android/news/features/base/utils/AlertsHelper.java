/*
 * Mirrors alert preferences and followed-topic push choices onto Airship channel tags, schedules
 * local alarm notifications for alert tags that carry a local behavior, and reports to one
 * registered observer whether any alerts are on. toggleTag and toggleFollowTopic first scan stored
 * preferences to learn whether any system alert or topic push is enabled. That scan also posts the
 * active lists to the LiveData fields. They then push the result to the observable and defer the
 * tag edit and the push-enable switch until Airship is ready. synchronizeAlertPrefs works in the
 * opposite direction, rewriting local preferences from the channel's current tags. The observable
 * lives in one static field, so only the latest registration is notified.
 */
package com.alravik.android.news.features.base.utils;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.content.news.FollowedTopic;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.receiver.LocalNotificationReceiver;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.PermissionsUtility;
import com.alravik.android.utils.StringTags;
import com.urbanairship.Airship;
import com.urbanairship.PrivacyManager;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.TagEditor;
import com.urbanairship.push.PushManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import timber.log.Timber;

public class AlertsHelper {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "AlertsHelper";

    /**
     * 3600000 / 2 = 1,800,000 ms, thirty minutes; used as the delivery window length for local
     * alert alarms in scheduleLocalBehavior.
     */
    public static final long THIRTY_MINUTES_MILLIS = 3600000 / 2;

    /**
     * Added to every channel by setSystemTags.
     */
    public static final String SEGMENTABLE_TAG = "segmentable";

    /**
     * Every member is static; creating an instance throws.
     */
    public AlertsHelper() { throw new AssertionError(); }

    /**
     * Observer to notify the alerts settings UI when the all alerts settings change
     */

    private static AlertsEnabledObservable pushEnabledObserable;

    /**
     * Records an analytics action such as "alerts|<omniture name>|on", then recomputes the overall
     * alert state from stored preferences before touching the channel, so the outcome reflects
     * whatever preferences hold at the moment of the call.
     */
    public static void toggleTag(final AlertTag tag, final boolean on, final Context context) {

        String sheetName = "alerts";

        sheetName += "|" + tag.getOmnitureName() + "|" + (on ? "on" : "off");

        AnalyticsUtility.trackAction(sheetName, context);

        // Both checks run here, outside the Airship callback, so the lambda captures fixed values;
        // each check also posts its active list to LiveData as a side effect.
        final boolean hasAtLeastOneSystemAlert = isAtLeastOneSystemAlertEnabled(context);
        final boolean hasAtLeastOneTopicPushAlert = (isAtLeastOneTopicAlertEnabled(context));

        // Null when no settings screen has registered an observer; the state update is then
        // skipped.
        if (pushEnabledObserable != null) {
                pushEnabledObserable.setCurrentState(hasAtLeastOneSystemAlert, hasAtLeastOneTopicPushAlert);
        }

        // onReady defers the edit until Airship has started; push stays enabled if either kind of
        // alert is on.
        Airship.onReady(uaAirship -> toggleTagDirect(
                context,
                Airship.getPrivacyManager(),
                Airship.getPush(),
                Airship.getChannel(),
                tag,
                on,
                (hasAtLeastOneSystemAlert || hasAtLeastOneTopicPushAlert)
        ));
    }

    /**
     * Validation runs inside the callback because isTagNameValid reads the channel's current tags,
     * which need Airship to be ready.
     */
    public static void addUniqueTag(String tagName) {
        Airship.onReady(uaAirship -> {
            if (!isTagNameValid(tagName)) return;

            AirshipChannel channel = Airship.getChannel();
            channel.editTags().addTag(tagName).apply();
        });
    }

    /**
     * Each valid tag is applied in its own editor; invalid or already-present names are skipped
     * without stopping the loop.
     */
    public static void addUniqueTags(List<String> tagNames) {
        Airship.onReady(uaAirship -> {
            for (String tagName : tagNames) {
                if (!isTagNameValid(tagName)) continue;

                AirshipChannel channel = Airship.getChannel();
                channel.editTags().addTag(tagName).apply();
            }
        });
    }

    /**
     * Rejects null, empty, the literal text "null", and any tag the channel already has, which
     * makes the add methods no-ops for duplicates.
     */
    private static boolean isTagNameValid(String tagName) {
        if (tagName == null || tagName.isEmpty()) return false;
        if (Airship.getChannel().getTags().contains(tagName)) return false;
        if (tagName.equals("null")) return false;
        return true;
    }

    /**
     * Adds or removes the tag's internal name, re-arms or cancels the local alarm only for tags
     * with a local behavior, and enables user notifications only when pushEnabled holds and the
     * POST_NOTIFICATIONS permission check passes.
     */
    public static void toggleTagDirect(Context context, PrivacyManager privacyManager, PushManager pushManager, AirshipChannel channel,
                                       AlertTag tag, boolean on, boolean pushEnabled) {
        if (on) {
            channel.editTags().addTag(tag.getInternalName()).apply();
        } else {
            channel.editTags().removeTag(tag.getInternalName()).apply();
        }

        //  See if it's a local alert type.
        if((tag.getLocalBehavior() != null))
            scheduleLocalBehavior(context, tag, on);

        pushManager.setUserNotificationsEnabled(pushEnabled && PermissionsUtility.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU));
    }

    /**
     * Only re-arms; it never cancels. It does nothing when config is not loaded, when the
     * preference is off, or when the config has no tag for that name.
     */
    public static void scheduleLocalBehavior(Context context, String preferenceName) {
        if(!ApplicationConfiguration.isConfigLoaded())
            return;

        if(PreferencesManager.getAlertPref(context, preferenceName)) {
            AlertTag alertTag = ApplicationConfiguration.getAppConfig().getAlertTags().get(preferenceName);

            //  The tag may not be in our config
            if(alertTag != null)
                scheduleLocalBehavior(context, alertTag, true);
        }
    }

    /**
     * Tags without a local behavior get neither a new alarm nor a cancel, so any earlier alarm for
     * them is left as is.
     */
    public static void scheduleLocalBehavior(Context context, AlertTag tag, boolean on) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent notificationIntent = new Intent(context, LocalNotificationReceiver.class);
        notificationIntent.putExtra(StringTags.ALERT_ID, tag.getPrefKey());

        if(tag.getLocalBehavior() != null) {
            notificationIntent.putExtra(StringTags.ALERT_WEEKDAYS, tag.getLocalBehavior().getWeekdays().toString());
            notificationIntent.putExtra(StringTags.ASSOCIATED_URL, tag.getLocalBehavior().getUrl());
            notificationIntent.putExtra(StringTags.ALERT_TITLE, tag.getLocalBehavior().getTitle());
            notificationIntent.putExtra(StringTags.ALERT_BODY, tag.getLocalBehavior().getBody());
            notificationIntent.putExtra(StringTags.ALERT_SUBSCRIBER_ONLY, tag.getRequiresSubscription());

            // Extras are ignored when PendingIntents are matched, so each tag gets its own request
            // code from its preference key, and the cancel below removes only this tag's alarm.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Objects.hashCode(tag.getPrefKey()), notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // Seconds and milliseconds of the trigger stay equal to now, so the gap below is a
            // whole number of minutes. Example: at 13:59:30 with hour 14 the trigger is 14:00:30,
            // a gap of 60000, which moves it to tomorrow; at 13:58:30 the gap is 120000 and it
            // stays today.
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            Calendar triggerTime = Calendar.getInstance();
            triggerTime.setTimeInMillis(System.currentTimeMillis());

            //  Set time to last scheduled time on today
            int hour = tag.getLocalBehavior().getHour();

            triggerTime.setTimeInMillis(System.currentTimeMillis());  // reset time to now
            triggerTime.set(Calendar.HOUR_OF_DAY, hour);
            triggerTime.set(Calendar.MINUTE, 0);

            //  Move to tomorrow if the time is less than a minute away or already past
            if ((triggerTime.getTimeInMillis() - now.getTimeInMillis()) <= 60000L)
                triggerTime.setTimeInMillis(triggerTime.getTimeInMillis() + AlarmManager.INTERVAL_DAY);

            //  Remove previous schedule first
            alarmManager.cancel(pendingIntent);

            // The cancel above runs for both on and off, so turning a tag off removes its alarm
            // and turning it on replaces it.
            if (on) {
                new SimpleDateFormat("hh:mm a", Locale.US);

                // RTC does not wake a sleeping device; the alarm fires once, anywhere within
                // thirty minutes after the trigger time, and is not repeating.
                alarmManager.setWindow(AlarmManager.RTC,
                        triggerTime.getTimeInMillis(),
                        THIRTY_MINUTES_MILLIS,
                        pendingIntent);
            }
        }
    }

    /**
     * Topics that are null or have no push alert tag are ignored before any state or observer
     * update.
     */
    public static void toggleFollowTopic(FollowedTopic topic, final boolean on, final Context context) {
        if (topic == null || topic.getPushAlertTag() == null) return;

        final boolean hasAtLeastOneSystemAlert = isAtLeastOneSystemAlertEnabled(context);
        final boolean hasAtLeastOneTopicPushAlert = (isAtLeastOneTopicAlertEnabled(context));

        if (pushEnabledObserable != null) {
            pushEnabledObserable.setCurrentState(hasAtLeastOneSystemAlert, hasAtLeastOneTopicPushAlert);
        }

        Airship.onReady(uaAirship -> toggleFollowedTopicDirect(
                Airship.getPrivacyManager(),
                Airship.getPush(),
                Airship.getChannel(),
                topic,
                on,
                (hasAtLeastOneSystemAlert || hasAtLeastOneTopicPushAlert),
                context
        ));
    }

    /**
     * Sends the launch event only for identifiers that match a configured alert tag with a local
     * behavior, using that behavior's title.
     */
    public static void logLocalNotificationLaunch(Context context, String identifier) {
        if (identifier == null) return;

        AlertTag alertTag = ApplicationConfiguration.getAppConfig().getAlertTags().get(identifier);
        if (alertTag != null && alertTag.getLocalBehavior() != null) {
            AnalyticsUtility.uaCustomEvent(context, null, null, "notifications_push_launch",
                    alertTag.getLocalBehavior().getTitle(), null, null, alertTag.getAnalyticsName());
        }
    }

    /**
     * Same channel and push handling as toggleTagDirect, without the local alarm step.
     */
    public static void toggleFollowedTopicDirect(PrivacyManager privacyManager, PushManager pushManager, AirshipChannel channel,
                                                 FollowedTopic topic, boolean on, boolean pushEnabled, Context context) {

        Timber.tag(LOG_TAG).v("toggleFollowedTopicDirect: %s", on ? "on" : "off");
        if (on) {
            channel.editTags().addTag(topic.getPushAlertTag()).apply();
        } else {
            channel.editTags().removeTag(topic.getPushAlertTag()).apply();
        }

        pushManager.setUserNotificationsEnabled(pushEnabled && PermissionsUtility.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU));
    }

    /**
     * Also posts fresh values to both active-list LiveData fields as a side effect.
     */
    public static boolean determineAlertsEnabled(Context context) {
        return isAtLeastOneSystemAlertEnabled(context) || isAtLeastOneTopicAlertEnabled(context);
    }

    /**
     * Exposed read-only through the public field; postValue is used so updates may come from any
     * thread, and each scan posts a new list.
     */
    private static final MutableLiveData<List<AlertTag>> activeAlertTags = new MutableLiveData<>();
    public static LiveData<List<AlertTag>> activeAlertTagsLiveData = activeAlertTags;

    /**
     * Reads every known alert tag's boolean preference, defaulting to false, and collects the
     * enabled ones.
     */
    private static boolean isAtLeastOneSystemAlertEnabled(Context context) {
        boolean atLeastOneSystemAlertEnabled = false;
        List<AlertTag> newAlertTags = new ArrayList<>();

        Map<String, ? extends AlertTag> allAlertTags = AlertTagsManager.getAllAlertTags(context);
        for (AlertTag alertTag : allAlertTags.values()) {
            boolean isEnabled = PreferencesSynchKeeper.getBooleanPreference(context, alertTag.getPrefKey(), false);

            if (isEnabled) {
                atLeastOneSystemAlertEnabled = true;
                newAlertTags.add(alertTag);
            }
        }
        // Posted even when empty, so observers also see alerts being cleared.
        activeAlertTags.postValue(newAlertTags);

        return atLeastOneSystemAlertEnabled;
    }

    private static final MutableLiveData<List<FollowedTopic>> activeFollowedTopics = new MutableLiveData<>();
    public static LiveData<List<FollowedTopic>> activeFollowedTopicsLiveData = activeFollowedTopics;

    /**
     * Scans the stored followed topics and collects those whose status is the push-enabled value.
     */
    private static boolean isAtLeastOneTopicAlertEnabled(Context context) {
        boolean atLeastOneFollowedAlertEnabled = false;
        List<FollowedTopic> newFollowedTopics = new ArrayList<>();
        List<FollowedTopic> followedTopicsList = PreferencesManager.getFollowedTopicsList(context);
        for (FollowedTopic followedTopic : followedTopicsList) {
            // 2 = followed with push alerts enabled
            if (followedTopic.getFollowedStatus() == 2) {
                atLeastOneFollowedAlertEnabled = true;
                newFollowedTopics.add(followedTopic);
            }
        }
        activeFollowedTopics.postValue(newFollowedTopics);

        return atLeastOneFollowedAlertEnabled;
    }

    public static void synchronizeAlertPrefs(AirshipChannel channel, Context context, Collection<AlertTag> alertTags) {
        // Updates the alert preferences from the channel tags, skipping
        // subscriber-only alerts when the user has no known access
        Set<String> currentAlertTags = channel.getTags();

        for (AlertTag alertTag : alertTags) {
            // A subscriber-only alert is synced only when access is known; otherwise its stored
            // preference is left unchanged.
            if (!(alertTag.getRequiresSubscription() && !SubscriptionManager.hasKnownAccess(context))) {
                boolean newPrefData = currentAlertTags.contains(alertTag.getInternalName());
                PreferencesSynchKeeper.setBooleanPreference(context, alertTag.getPrefKey(), newPrefData);
            }
        }

        // Followed status: 2 = push enabled, 0 = push disabled
        List<FollowedTopic> followedTopicsList = PreferencesManager.getFollowedTopicsList(context);
        // Statuses other than 2 and 0 are never changed; 2 drops to 0 when the channel lacks the
        // topic's tag, and 0 rises to 2 when the channel has it.
        for (FollowedTopic followedTopic : followedTopicsList) {
            if (followedTopic.getFollowedStatus() == 2) {
                if (!currentAlertTags.contains(followedTopic.getPushAlertTag())) {
                    PreferencesManager.editFollowedTopicStatus(context, followedTopic.getId(), 0);
                }
            }
            if (followedTopic.getFollowedStatus() == 0) {
                if (currentAlertTags.contains(followedTopic.getPushAlertTag())) {
                    PreferencesManager.editFollowedTopicStatus(context, followedTopic.getId(), 2);
                }
            }
        }
    }

    /**
     * Adds the segmentable and device model tags to the Airship channel.
     */
    public static void setSystemTags() {
        //  Add a segmentable tag
        TagEditor tagEditor = Airship.getChannel().editTags();
        // Both tags go into one editor and reach the channel together on apply.
        tagEditor.addTag(SEGMENTABLE_TAG);

        //  Add tag for device model
        tagEditor.addTag(Build.MODEL);
        tagEditor.apply();
    }

    /**
     * Joins each alert tag's analytics name, or "null" when its preference is off, with "|" in map
     * iteration order. Example: three tags with only the second on gives "null|sports|null".
     */
    public static String getAlertsString(Context context) {
        boolean first = true;
        StringBuilder sb = new StringBuilder();

        Map<String, ? extends AlertTag> allAlertTags = AlertTagsManager.getAllAlertTags(context);
        for (AlertTag alertTag : allAlertTags.values()) {
            sb.append((!first) ? "|" : "");
            sb.append(PreferencesSynchKeeper.getBooleanPreference(context, alertTag.getPrefKey(), false) ?
                    alertTag.getAnalyticsName() : "null");
            first = false;
        }

        return sb.toString();
    }

    /**
     * Replaces any earlier observable, whose observer then stops receiving updates; the new one
     * notifies its observer at once.
     */
    public static void addAlertsEnabledObserver(Context context, Observer observer, String filter) {
            pushEnabledObserable = new AlertsEnabledObservable(context, observer, filter);
    }

    /**
     * Clears the holder whichever observer is passed in.
     */
    public static void removeAlertsEnabledObserver(Observer observer) {
        if (pushEnabledObserable != null) {
            pushEnabledObserable.deleteObserver(observer);
        }
        pushEnabledObserable = null;
    }

    /**
     * Holds the last combined state and notifies only when it changes after the initial
     * notification.
     */
    static class AlertsEnabledObservable extends Observable {
        boolean currentState;
        boolean systemOnly;
        boolean topicOnly;

        AlertsEnabledObservable(Context context, Observer observer, String filter) {

            // Substring match: "system" counts only system alerts and "followTopics" counts only
            // topic pushes; null counts both. A filter containing both words sets both flags, so
            // neither check contributes and the initial state is false.
            if (filter != null) {
                systemOnly = filter.contains("system");
                topicOnly = filter.contains("followTopics");
            }
            addObserver(observer);
            currentState = false;
            if (!systemOnly) currentState = isAtLeastOneTopicAlertEnabled(context);
            if (!topicOnly) currentState |= isAtLeastOneSystemAlertEnabled(context);
            setChanged();
            //  Always notify the first time, even if the state did not change.
            notifyObservers(currentState);
        }
        /**
         * topicEnabled is reused as the combined result. Example: with systemOnly, system true and
         * topic false give true; with topicOnly, system true and topic false give false.
         */
        void setCurrentState(boolean systemEnabled, boolean topicEnabled) {
            if (systemOnly) topicEnabled = false;
            if (!topicOnly) topicEnabled |= systemEnabled;
            if (topicEnabled != currentState) {
                currentState = topicEnabled;
                setChanged();
                notifyObservers(currentState);
            }
        }
    }
}
