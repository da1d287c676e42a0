/*
 * Works as a pass-through screen that a notification tap opens: the static builders pack alert
 * details into intent extras, and onCreate reads them back once the age check in AgeSignalUtils
 * completes, then sends the user on to one destination. If the extras carry a pending target
 * intent, it is handed to NotificationReceiverKt unread. Otherwise the branches are checked in a
 * fixed order: deep link tag, Manage Topics request, My Topics request, topic tag without an
 * article, associated URL without an article, and finally loading the article itself. Each show
 * method records launch and alert analytics, starts the next screen and finishes this one. The
 * alert fields hold the extras so that directContent, which can run later from the content load
 * callback, can still report them.
 */
package com.alravik.android.news.features.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alravik.android.content.news.articles.ContentApiKt;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.core_networking.ContentRetrievalListener;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.news.features.base.ContentActivity;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.CrashContext;
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils;
import com.alravik.android.news.features.base.utils.UtilNews;
import com.alravik.android.news.features.configuration.ApiEnvironmentManager;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.deeplinks.ActivityDeepLink;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.promo_detail.ActivityPromo;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.topic_front.ActivityTopic;
import com.alravik.android.utils.AgeSignalUtils;
import com.alravik.android.utils.StringTags;

import java.lang.ref.WeakReference;

public class ActivityPushAlertReceiver extends ContentActivity {
    /**
     * These fields are set from the extras only on the branch of onCreate without a target intent,
     * and are read afterwards by the show methods and directContent for analytics.
     */
    private String alertMessage;
    private String alertId;
    private String alertDescription;
    /**
     * Starts as an empty string, but onCreate overwrites it with getStringExtra, which returns
     * null when the extra is absent, so later checks test for both null and empty.
     */
    private String articleId = "";
    private boolean isTopicsType;

    /**
     * Left empty; getActivityNavType reports CUSTOM for this activity.
     */
    @Override
    protected void onUpCustom(){

    }

    public final static String INTENT_TYPE_TAG = "intent_type_tag";
    /**
     * Every builder uses this string twice: as the key of a true boolean extra and as the value
     * stored under INTENT_TYPE_TAG.
     */
    public final static String FROM_PUSH_ALERT = "ActivityPushAlertReceiverfrom_push_alert";

    /**
     * category can become null once read from the extras; alertTags only changes when a non-empty
     * page title arrives, so otherwise it stays the empty string.
     */
    private String category = "";
    private String alertTags = "";

    // Intent for a tap on a notification banner.
    public static Intent getPushAlertContentIntent(Context packageContext, int notificationId,
                                                   String articleId, String alertMessage, String alertId,
                                                   String alertDescription, String topicTag,
                                                   boolean isTopicsType, String category, String segment) {
        // No deep link, URL or topic flags are set here, so onCreate takes the article branch,
        // unless topicTag is non-null and articleId is empty. In that case showTopic wins, for
        // example an empty article id with a topic tag opens the topic screen.
        Intent intent = new Intent(packageContext, ActivityPushAlertReceiver.class);
        intent.putExtra(FROM_PUSH_ALERT, true);
        intent.putExtra(StringTags.ALERT_NOTIFICATION_ID, notificationId);
        intent.putExtra(StringTags.ARTICLE_ID, articleId);
        intent.putExtra("com.urbanairship.push.ALERT", alertMessage);
        intent.putExtra(StringTags.ALERT_ID, alertId);
        intent.putExtra(StringTags.ALERT_DESCRIPTION, alertDescription);
        intent.putExtra(StringTags.ALERT_TOPIC_TAG, topicTag);
        intent.putExtra(StringTags.ALERT_IS_TOPICS_TYPE, isTopicsType);
        intent.putExtra(StringTags.ALERT_CATEGORY, category);
        intent.putExtra(StringTags.SEGMENT, segment);
        intent.putExtra(INTENT_TYPE_TAG, FROM_PUSH_ALERT);

        // If this activity already runs in the task, the activities above it are closed instead of
        // a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    // Intent for a tap on a notification banner that contains an associated URL.
    public static Intent getPushAlertAssociatedUrlIntent(Context packageContext, int notificationId,
                                                         String articleId, String alertMessage, String alertId,
                                                         String alertDescription, String topicTag,
                                                         boolean isTopicsType, String associatedUrl, String category, String segment,
                                                         String deepLinkTag, String pageTitle) {
        // When deepLinkTag is non-null it beats every other branch in onCreate. Otherwise the
        // associated URL is used only when articleId is empty.
        Intent intent = new Intent(packageContext, ActivityPushAlertReceiver.class);
        intent.putExtra(FROM_PUSH_ALERT, true);
        intent.putExtra(StringTags.ALERT_NOTIFICATION_ID, notificationId);
        intent.putExtra(StringTags.ARTICLE_ID, articleId);
        intent.putExtra("com.urbanairship.push.ALERT", alertMessage);
        intent.putExtra(StringTags.ALERT_ID, alertId);
        intent.putExtra(StringTags.ALERT_DESCRIPTION, alertDescription);
        intent.putExtra(StringTags.ALERT_TOPIC_TAG, topicTag);
        intent.putExtra(StringTags.ALERT_IS_TOPICS_TYPE, isTopicsType);
        intent.putExtra(StringTags.ALERT_CATEGORY, category);
        intent.putExtra(INTENT_TYPE_TAG, FROM_PUSH_ALERT);
        intent.putExtra(StringTags.ASSOCIATED_URL, associatedUrl);


        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // segment goes under ALERT_SEGMENT while SEGMENT carries pageTitle, and SEGMENT is the key
        // onCreate reads as the page title.
        intent.putExtra(StringTags.ALERT_SEGMENT, segment);
        intent.putExtra(StringTags.SEGMENT, pageTitle);
        intent.putExtra(StringTags.DEEP_LINK, deepLinkTag);
        return intent;
    }

    // Intent for a tap on a topic notification.
    public static Intent getPushAlertTopicIntent(Context packageContext, String alertId,
                                                 String alertMessage, String topicTag, String topicTagDisplayName, String pageTitle) {
        // No ARTICLE_ID extra is set, so onCreate sees a null article id. With a non-null topicTag
        // and no other flags, it reaches showTopic.
        Intent intent = new Intent(packageContext, ActivityPushAlertReceiver.class);
        intent.putExtra(FROM_PUSH_ALERT, true);
        intent.putExtra("com.urbanairship.push.ALERT", alertMessage);
        intent.putExtra(StringTags.ALERT_ID, alertId);
        intent.putExtra(StringTags.ALERT_TOPIC_TAG, topicTag);
        intent.putExtra(StringTags.ALERT_CATEGORY, "");
        intent.putExtra(StringTags.ALERT_TOPIC_DISPLAY_NAME, topicTagDisplayName);
        intent.putExtra(INTENT_TYPE_TAG, FROM_PUSH_ALERT);
        intent.putExtra(StringTags.SEGMENT, pageTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    // Intent for a tap on a My Topics notification.
    public static Intent getPushAlertMyTopicsIntent(Context packageContext, String alertId,
                                                    String articleId, String alertMessage, boolean isResponse, String pageTitle) {
        // onCreate honours ALERT_MY_TOPICS_TAG only when SportsPlusGupTopicUtils.hasAllowList is
        // false. With an allow list, the intent falls through to the later checks and, with no
        // topic tag or URL, ends in requestAsset.
        Intent intent = new Intent(packageContext, ActivityPushAlertReceiver.class);
        intent.putExtra(FROM_PUSH_ALERT, true);
        intent.putExtra("com.urbanairship.push.ALERT", alertMessage);
        intent.putExtra(StringTags.ALERT_EVENT_IS_ACTION, isResponse);
        intent.putExtra(StringTags.ALERT_ID, alertId);
        intent.putExtra(StringTags.ARTICLE_ID, articleId);
        intent.putExtra(StringTags.ALERT_CATEGORY, "");
        intent.putExtra(StringTags.ALERT_MY_TOPICS_TAG, true);
        intent.putExtra(INTENT_TYPE_TAG, FROM_PUSH_ALERT);
        intent.putExtra(StringTags.SEGMENT, pageTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    // Intent for a tap on a Manage Topics notification.
    public static Intent getPushAlertManageTopicsIntent(Context packageContext, String alertId,
                                                        String articleId, String alertMessage, String pageTitle) {
        // With no deep link tag set, onCreate always routes this to a topics screen: showMyTopics
        // with isAction true when an allow list exists, otherwise showManageTopics.
        Intent intent = new Intent(packageContext, ActivityPushAlertReceiver.class);
        intent.putExtra(FROM_PUSH_ALERT, true);
        intent.putExtra("com.urbanairship.push.ALERT", alertMessage);
        intent.putExtra(StringTags.ALERT_ID, alertId);
        intent.putExtra(StringTags.ARTICLE_ID, articleId);
        intent.putExtra(StringTags.ALERT_CATEGORY, "");
        intent.putExtra(StringTags.ALERT_MANAGE_TOPICS_TAG, true); //Request to launch Manage Topics activity
        intent.putExtra(INTENT_TYPE_TAG, FROM_PUSH_ALERT);
        intent.putExtra(StringTags.SEGMENT, pageTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read up front because the age blocker texts are passed to checkAgeSignal below.
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(this);

        // All routing waits for this callback. If the age check blocks, the activity finishes
        // without opening anything.
        AgeSignalUtils.checkAgeSignal(this, new AgeSignalUtils.AgeSignalCallback() {
            @Override
            public void onComplete() {
                PendingIntent targetIntent = getIntent().getParcelableExtra(StringTags.ALERT_TARGET_INTENT);
                // With a target intent, route based on it
                if (targetIntent != null) {
                    // The delete flag, the bundle and the notification id (0 when missing) go
                    // along with the pending intent, and none of the other alert extras are read
                    // on this branch.
                    Boolean isUserDeleted = getIntent().getBooleanExtra(StringTags.ALERT_ACTION_IS_DELETE, false);
                    NotificationReceiverKt.sendIntentAfterInitialization(ActivityPushAlertReceiver.this, targetIntent, isUserDeleted, getIntent().getBundleExtra(StringTags.ALERT_UA_BUNDLE), getIntent().getIntExtra(StringTags.ALERT_NOTIFICATION_ID, 0));
                } else {
                    alertMessage = getIntent().getStringExtra("com.urbanairship.push.ALERT");
                    alertId = getIntent().getStringExtra(StringTags.ALERT_ID);
                    alertDescription = getIntent().getStringExtra(StringTags.ALERT_DESCRIPTION);
                    articleId = getIntent().getStringExtra(StringTags.ARTICLE_ID);
                    CrashContext.log("Article id from push alert: " + articleId);
                    isTopicsType = getIntent().getBooleanExtra(StringTags.ALERT_IS_TOPICS_TYPE, false);
                    String deepLinkUrl = getIntent().getStringExtra(StringTags.ASSOCIATED_URL);
                    category = getIntent().getStringExtra(StringTags.ALERT_CATEGORY);
                    String pageTitle = getIntent().getStringExtra(StringTags.SEGMENT);
                    int notificationId = getIntent().getIntExtra(StringTags.ALERT_NOTIFICATION_ID, 0);

                    String urgentNewsTopicTag = getIntent().getStringExtra(StringTags.ALERT_TOPIC_TAG);
                    String urgentNewsDisplayName = getIntent().getStringExtra(StringTags.ALERT_TOPIC_DISPLAY_NAME);
                    boolean isMyTopics = getIntent().getBooleanExtra(StringTags.ALERT_MY_TOPICS_TAG, false);
                    boolean isManageTopics = getIntent().getBooleanExtra(StringTags.ALERT_MANAGE_TOPICS_TAG, false);
                    boolean isAction = getIntent().getBooleanExtra(StringTags.ALERT_EVENT_IS_ACTION, false);

                    String deepLinkTag = getIntent().getStringExtra(StringTags.DEEP_LINK);
                    // A null or empty title keeps the previous alertTags value, which starts as
                    // the empty string.
                    if (!TextUtils.isEmpty(pageTitle)) {
                        alertTags = pageTitle;
                    }

                    // Topic-style alerts dismiss the fixed id 42, while the article branch below
                    // dismisses the id taken from the extras.
                    if (isManageTopics || isMyTopics || urgentNewsTopicTag != null) {
                        NotificationView.notificationDismissed(ActivityPushAlertReceiver.this, 42);
                    }

                    // Branch order decides the destination when several extras are present. For
                    // example, an alert with both an article id and a topic tag skips showTopic,
                    // which needs an empty id, and loads the article. Every branch here logs the
                    // same custom launch event before navigating, except the last one, which logs
                    // it in directContent.
                    if (deepLinkTag != null) {
                        AnalyticsUtility.uaCustomEvent(ActivityPushAlertReceiver.this, null, articleId, "notifications_push_launch", alertMessage, alertId, null, alertTags);
                        showDeepLink(deepLinkTag);
                    } else if (isManageTopics) {
                        AnalyticsUtility.uaCustomEvent(ActivityPushAlertReceiver.this, null, articleId, "notifications_push_launch", alertMessage, alertId, null, alertTags);

                        if (SportsPlusGupTopicUtils.hasAllowList(ActivityPushAlertReceiver.this)) {
                            showMyTopics(alertId, true);
                        } else {
                            showManageTopics(alertId);
                        }
                    } else if (isMyTopics && !SportsPlusGupTopicUtils.hasAllowList(ActivityPushAlertReceiver.this)) {
                        AnalyticsUtility.uaCustomEvent(ActivityPushAlertReceiver.this, null, articleId, "notifications_push_launch", alertMessage, alertId, null, alertTags);
                        showMyTopics(alertId, isAction);
                    } else if ((articleId == null || articleId.isEmpty()) && urgentNewsTopicTag != null) {
                        AnalyticsUtility.uaCustomEvent(ActivityPushAlertReceiver.this, null, articleId, "notifications_push_launch", alertMessage, alertId, null, alertTags);
                        showTopic(alertId, urgentNewsTopicTag, urgentNewsDisplayName);
                    } else if (deepLinkUrl != null && !deepLinkUrl.isEmpty() && (articleId == null || articleId.isEmpty())) {
                        AnalyticsUtility.uaCustomEvent(ActivityPushAlertReceiver.this, null, articleId, "notifications_push_launch", alertMessage, alertId, null, alertTags);
                        showAssociatedUrl(deepLinkUrl, pageTitle);
                    } else {
                        NotificationView.notificationDismissed(ActivityPushAlertReceiver.this, notificationId);
                        // A null or empty id skips the network request and goes straight to
                        // directContent(null).
                        requestAsset(articleId);
                    }
                }
            }

            @Override
            public void onBlocked() {
                // Closes the screen so the blocked user lands on nothing behind it.
                finish();
            }
        }, appConfig.getAgeBlockerText(), appConfig.getAgeBlockerTermsAndPrivacyText());
     }

    private void showDeepLink(String deepLinkTag) {
        Intent intent = new Intent(this, ActivityDeepLink.class);
        // The tag string is parsed as a URI and handed to ActivityDeepLink as its data, which then
        // does the routing.
        final Uri uri = Uri.parse(deepLinkTag);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    @Override
    protected Content getCurrentContent() {
        // This screen shows no content of its own.
        return null;
    }

    @Override
    protected ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.CUSTOM;
    }

    private void requestAsset(String articleId) {
        if (articleId != null && !articleId.isEmpty()) {
            // The result arrives through StandaloneNewsRetriever, which calls directContent on
            // both success and error.
            ContentApiKt.loadContent(
                    ApiEnvironmentManager.isProduction(getApplicationContext()),
                    articleId,
                    ContentRetriever.CachePolicy.PREFER_FRESH,
                    new StandaloneNewsRetriever(this)
            );
            // Runs right after the request is issued, not after it succeeds, so the article is
            // remembered even if loading fails.
            UtilNews.rememberReadAsset(articleId);
        } else {
            directContent(null);
        }
    }

    /**
     * content is null after a load error or when there was no article id. Only non-null promo
     * content opens ActivityPromo; every other case opens the standalone news screen with the
     * stored article id and alert texts.
     */
    private void directContent(Content content) {

        PreferencesManager.hasEverStarted(getApplicationContext());

        String publicationName = ApplicationConfiguration.getAppConfig(this)
                .getPublicationName();
        AnalyticsUtility.trackAppLaunchEvent(
                getApplicationContext(),
                publicationName);
        AnalyticsUtility.trackPushAlertTap(alertId, articleId, alertMessage, isTopicsType, getApplicationContext(), category);
        AnalyticsUtility.uaCustomEvent(this, content, articleId, "notifications_push_launch", alertMessage, alertId, null, alertTags);

        Intent intent;
        if (content != null && content.isPromo()) {
            intent = ActivityPromo.getPromoArticleIntent(
                    getApplicationContext(),
                    content,
                    currentModule.getAnalyticsTrackingName());
        } else {
            intent = ActivityStandaloneNews.getPushAlertIntent(getApplicationContext(), articleId, alertMessage, alertId, alertDescription);
        }

        // The destination starts in a new task, or an existing one matching its affinity, and
        // clears any activities above an existing copy of it.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
        finish();
    }

    private void showManageTopics(String alertId) {
        PreferencesManager.hasEverStarted(getApplicationContext());

        String publicationName = ApplicationConfiguration.getAppConfig(this)
                .getPublicationName();
        AnalyticsUtility.trackAppLaunchEvent(
                getApplicationContext(),
                publicationName);
        // Recorded as an action with the label "managetopics" rather than as a tap.
        AnalyticsUtility.trackPushAlertAction(alertId, articleId, alertMessage, true, "managetopics", getApplicationContext(), category);

        Intent manageTopicsIntent = new Intent(ActivityPushAlertReceiver.this, ManageFollowTopicsActivity.class);

        startActivity(manageTopicsIntent);
        finish();
    }

    private void showMyTopics(String alertId, boolean isAction) {
        // isAction picks between action and tap tracking. From the Manage Topics branch of
        // onCreate it is always true.
        if (isAction) {
            AnalyticsUtility.trackPushAlertAction(alertId, articleId, alertMessage, true, "mytopics", getApplicationContext(), category);
        } else {
            AnalyticsUtility.trackPushAlertTap(alertId, articleId, alertMessage, true, getApplicationContext(), category);
        }

        PreferencesManager.hasEverStarted(getApplicationContext());

        String publicationName = ApplicationConfiguration.getAppConfig(this)
                .getPublicationName();
        AnalyticsUtility.trackAppLaunchEvent(
                getApplicationContext(),
                publicationName);

        Intent myTopicsIntent = new Intent(ActivityPushAlertReceiver.this, ActivityNavigation.class);
        myTopicsIntent.putExtra("ALERTS_TARGET", true);

        startActivity(myTopicsIntent);
        finish();
    }

    private void showAssociatedUrl(String deepLinkUrl, String pageTitle) {
        PreferencesManager.hasEverStarted(getApplicationContext());

        String publicationName = ApplicationConfiguration.getAppConfig(this)
                .getPublicationName();
        AnalyticsUtility.trackAppLaunchEvent(
                getApplicationContext(),
                publicationName);
        AnalyticsUtility.trackPushAlertTap(alertId, deepLinkUrl, alertMessage, true, getApplicationContext(), category);

        // The navigation screen is started first and the branded page second, so backing out of
        // the branded page returns to navigation.
        Intent myTopicsIntent = new Intent(ActivityPushAlertReceiver.this, ActivityNavigation.class);

        startActivity(myTopicsIntent);

        Intent brandedIntent = ActivityPromo.getBrandedContentLaunchIntent(this, deepLinkUrl, pageTitle);
        startActivity(brandedIntent);
        finish();
    }

    private void showTopic(String alertId, String topicTag, String topicDisplayName) {
        PreferencesManager.hasEverStarted(getApplicationContext());

        String publicationName = ApplicationConfiguration.getAppConfig(this)
                .getPublicationName();
        AnalyticsUtility.trackAppLaunchEvent(
                getApplicationContext(),
                publicationName);
        AnalyticsUtility.trackPushAlertTap(alertId, articleId, alertMessage, true, getApplicationContext(), category);
        // The topic screen is opened by tag and display name; the display name may be null if the
        // extra was absent.
        Intent intent = ActivityTopic.getTopicTagIntent(this, topicTag, topicDisplayName);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private static class StandaloneNewsRetriever implements ContentRetrievalListener<Content> {
        /**
         * A weak reference keeps a pending load from holding this activity. If the activity is
         * gone by the time the load returns, the result is dropped.
         */
        private final WeakReference<ActivityPushAlertReceiver> ref;

        StandaloneNewsRetriever(ActivityPushAlertReceiver receiver) {
            ref = new WeakReference<>(receiver);
        }

        @Override
        public void onResponse(Content content) {
            ActivityPushAlertReceiver receiver = ref.get();
            if (receiver == null) return;

            receiver.directContent(content);
        }

        @Override
        public void onError(Exception e) {
            ActivityPushAlertReceiver receiver = ref.get();
            if (receiver == null) return;

            // On error the user still gets the standalone news screen, built from the stored
            // article id.
            receiver.directContent(null);
        }

    }
}
