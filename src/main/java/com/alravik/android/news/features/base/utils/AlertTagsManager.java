/*
 * Static helpers for alert tags held in ApplicationConfiguration: lookups by pref key or internal
 * name, a membership check, and a routine that syncs the stored preference and tag toggle of each
 * on-by-default tag. Every lookup goes through getAllAlertTags, which turns a null config map into
 * an empty one, so it never returns null. updateAlertTagsForSubscribers reads a per-tag "_set" int
 * preference to choose between a subscription-based default and a stored choice. It then writes
 * that value with PreferencesManager and passes the same value to AlertsHelper.toggleTag.
 */
package com.alravik.android.news.features.base.utils;

import android.content.Context;

import com.alravik.android.configuration.entities.AlertTag;
import com.alravik.android.content.utils.prefs.PreferencesSynchKeeper;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.util.HashMap;
import java.util.Map;

public class AlertTagsManager {

    /**
     * Calling this constructor always throws, so the class can only be used through its static
     * methods.
     */
    public AlertTagsManager() {
        throw new AssertionError();
    }

    /**
     * @param config application configuration
     * @return all configured alert tags, or an empty map if none are configured
     */
    public static Map<String, ? extends AlertTag> getAllAlertTags(ApplicationConfiguration config) {
        Map<String, AlertTag> result = config.getAlertTags();
        // When the configuration has no tags, a new empty HashMap is returned on each call. The
        // wildcard return type stops callers from inserting entries.
        return (result != null) ? result : new HashMap<>();
    }

    /**
     * Same null handling as the overload above, but the configuration is resolved from the
     * Context.
     */
    public static Map<String, ? extends AlertTag> getAllAlertTags(Context context) {
        Map<String, AlertTag> result = ApplicationConfiguration.getAppConfig(context).getAlertTags();
        return (result != null) ? result : new HashMap<>();
    }

    public static AlertTag getAlertTagByPrefKey(String prefKey, Context context) {
        // Returns null when the key is not a configured tag, including when no tags are configured
        // at all.
        return getAllAlertTags(context).get(prefKey);
    }

    public static boolean isAlertPrefKey(String prefKey, Context context) {
        return includesTag(getAllAlertTags(context), prefKey);
    }

    public static void updateAlertTagsForSubscribers(Context context) {
        // The configuration is read through the no-argument getAppConfig, not from the passed
        // Context.
        for (AlertTag at : getAllAlertTags(ApplicationConfiguration.getAppConfig()).values()) {
            // A "_set" value of 0, which is also the default when the preference is absent, means
            // no stored choice. The tag is then enabled unless it requires a subscription and
            // SubscriptionManager denies access. For example, a subscription-only tag without
            // access is written as false and toggled off.
            if (at.isOnByDefault() && PreferencesSynchKeeper.getIntPreference(context, at.getPrefKey()+"_set", 0)==0) {
                boolean enabled = !at.getRequiresSubscription() || SubscriptionManager.hasAccess(context);
                PreferencesManager.setAlertPref(context, at.getPrefKey(), enabled);
                AlertsHelper.toggleTag(at, enabled, context);
            } else if (at.isOnByDefault() && PreferencesSynchKeeper.getIntPreference(context, at.getPrefKey()+"_set", 0)!=0){
                boolean enabled = PreferencesSynchKeeper.getIntPreference(context, at.getPrefKey()+"_set")==1;
                PreferencesManager.setAlertPref(context, at.getPrefKey(), enabled);
                AlertsHelper.toggleTag(at, enabled, context);
            }
        }
    }

    public static AlertTag getAlertByTagName(String internalName, Context context) {
        // Linear scan that returns the first tag whose internal name matches. If several tags
        // match, the map's iteration order decides which one is returned.
        for (AlertTag tag : getAllAlertTags(context).values()) {
            if (tag.getInternalName().equals(internalName)) return tag;
        }

        // No configured tag has this internal name.
        return null;
    }


    private static boolean includesTag(Map<String, ? extends AlertTag> alertTags, String prefName) {
        // True only when prefName is a key of the configured tag map.
        return !alertTags.isEmpty() && alertTags.containsKey(prefName);
    }
}
