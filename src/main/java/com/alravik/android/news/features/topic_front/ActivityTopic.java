/*
 * Shows the landing screen for one topic. getTopicTagIntent puts the id, display name and relation
 * type into the launch intent. onCreate installs reflow shared-element transitions, reads those
 * extras and fills the toolbar title and follow button. Following a topic stores its id and name
 * and checks whether notifications are enabled. It then shows either a notification modal or a
 * snackbar, and the modal's two buttons route to notification settings, the topic manager or that
 * same snackbar. The title can change after launch through onNewTopicNameFound.
 */
package com.alravik.android.news.features.topic_front;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.NotificationsModalView;
import com.alravik.android.news.features.base.ReflowText;
import com.alravik.android.news.features.base.utils.ActivityUpBehavior;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.ElipsizingTextView2;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.utils.GeneralUtilities;
import com.alravik.android.utils.StringTags;

import java.util.List;

public class ActivityTopic extends BaseActivity
        implements SingleTopicFragment.SingleTopicFragmentInteractionListener,
        ManageFollowTopicsActivity.OnTopicFollowListener, NotificationsModalView.ModalClickListener {


    private String topicId;
    private String topicDisplayName;
    private ElipsizingTextView2 actionBarTitleView;
    /**
     * Null until getIntentData runs, which sets it in every branch: the sent value, TOPIC_TAG for
     * deep links, otherwise UNKNOWN.
     */
    private Type relationType;
    private FollowTopicButton followTopicButton;
    /**
     * Cached by onTopicFollowed and read later by both modal button callbacks.
     */
    private boolean areNotificationsEnabled;
    private String topicName;

    public enum Type {
        TOPIC_TAG,

        // Not found
        UNKNOWN,
    }

    /**
     * The extra keys here are the same string literals getIntentData reads back, so a key renamed
     * on only one side breaks the round trip. FLAG_ACTIVITY_NEW_TASK allows starting the activity
     * from a non-Activity Context.
     */
    private static Intent getBasicIntent(Context context, String topicId, String topicDisplayName) {
        Intent intent = new Intent(context, ActivityTopic.class);
        intent.putExtra("TOPIC_ID", topicId);
        intent.putExtra("TOPIC_NAME", topicDisplayName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    // Gets an Intent to show on ActivityTopic, for the given topic
    public static Intent getTopicTagIntent(Context context, String topicId, String topicDisplayName){
        Intent intent = getBasicIntent(context, topicId, topicDisplayName);
        intent.putExtra("RELATION_TYPE", Type.TOPIC_TAG);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when RELATION_TYPE is absent, which is the case
        // handled below.
        relationType = (Type) intent.getSerializableExtra("RELATION_TYPE");
        if (relationType == null) {
            // If RELATION_TYPE isn't set, then it may have been launched from a deep-link instead.
            if (intent.hasExtra(StringTags.DEEP_LINK)) {
                relationType = Type.TOPIC_TAG;
            } else {
                relationType = Type.UNKNOWN;
            }
        }
        topicId = intent.getStringExtra("TOPIC_ID");
        // The display name is passed through nullToEmpty, while topicId is stored as read and may
        // be null when the extra is missing.
        topicDisplayName = GeneralUtilities.nullToEmpty(intent.getStringExtra("TOPIC_NAME"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before content is set, so this transition setup stays at the
        // top, ahead of super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        Transition sharedEnter = TransitionInflater.from(this)
                .inflateTransition(R.transition.reflow_enter);
        getWindow().setSharedElementEnterTransition(sharedEnter);

        Transition sharedExit = TransitionInflater.from(this)
                .inflateTransition(R.transition.reflow_exit);
        getWindow().setSharedElementReturnTransition(sharedExit);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.navigation_news_color));
        // This callback uses actionBarTitleView, which is assigned further down in onCreate, so it
        // relies on the framework invoking it only after onCreate has finished.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementStart(
                    List<String> sharedElementNames,
                    List<View> sharedElements,
                    List<View> sharedElementSnapshots) {
                // Reflow from the launching intent is set up only when the title is not
                // ellipsized; an ellipsized title skips it.
                if (!actionBarTitleView.isEllipsized()) {
                    ReflowText.setupReflow(ActivityTopic.this.getIntent(), actionBarTitleView);
                }
            }

            @Override
            public void onSharedElementEnd(
                    List<String> sharedElementNames,
                    List<View> sharedElements,
                    List<View> sharedElementSnapshots) {
                // When the transition ends, reflow is set up again, this time from the title view
                // itself rather than the intent.
                ReflowText.setupReflow(new ReflowText.ReflowableTextView(actionBarTitleView));
            }
        });

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_topic);

        setSnackBarFrame((FrameLayout) findViewById(R.id.snack_bar_frame));
        Toolbar actionToolbar = findViewById(R.id.toolbar);
        followTopicButton = findViewById(R.id.follow_topic_button);
        actionBarTitleView = findViewById(R.id.toolbar_title);

        // Intent data is read after the views are found and before the title and follow button use
        // topicDisplayName, relationType and topicId.
        getIntentData();

        // Replaces the colour set before super.onCreate, so this value is the one in effect once
        // the layout is built.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.navigation_news_status_bar_color));
        // Zero content insets let the custom title view run to the toolbar's edges.
        actionToolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(actionToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        actionBarTitleView.setVisibility(View.VISIBLE);
        actionBarTitleView.setText(topicDisplayName);


        // Three outcomes: following disabled hides the button; enabled with a type other than
        // TOPIC_TAG (for example UNKNOWN from a plain launch) registers the listener but hides the
        // button; TOPIC_TAG binds the topic with a null precondition listener.
        if (ApplicationConfiguration.getAppConfig(this).isFollowTopicsEnabled()) {
            followTopicButton.setOnTopicFollowListener(this);
            if (relationType != Type.TOPIC_TAG) {
                followTopicButton.setVisibility(View.GONE);
            } else {
                followTopicButton.setTopic(topicId, topicDisplayName, "topiclandingpage", false, null);
            }
        } else {
            followTopicButton.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a visible button is rebound, now with a PreConditionClickListener. Since onResume
        // always follows onCreate, this bind replaces the one onCreate made with null.
        if (followTopicButton.getVisibility() == View.VISIBLE){
            followTopicButton.setTopic(topicId, topicDisplayName, "topiclandingpage", false, new FollowTopicButton.PreConditionClickListener(this));
        }
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public void onNewTopicNameFound(String topicName) {
        updateDisplayName(topicName);
    }

    @Override
    public ActivityUpBehavior getActivityNavType() {
        return ActivityUpBehavior.BACK;
    }

    /**
     * Both the field and the title are updated, so the next onResume bind of the follow button
     * uses the new name.
     */
    void updateDisplayName(String newDisplayName) {
        topicDisplayName = newDisplayName;
        actionBarTitleView.setText(newDisplayName);
    }

    @Override
    public void onTopicFollowed(String topicId, String topicName) {
        // The id and name are stored because the modal's button callbacks take no arguments and
        // reuse them for the snackbar.
        this.topicId = topicId;
        this.topicName = topicName;
        // The flag is kept so the button callbacks act on the notification state seen when the
        // modal was shown.
        areNotificationsEnabled = Utils.areNotificationsEnabled(getApplicationContext());
        if (isEligibleForModalView(areNotificationsEnabled)) {
            showNotificationModalView(areNotificationsEnabled);
            setNotificationModalClickListener(this);
        } else {
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }

    @Override
    public void onTopicUnfollowed(String topicId, String topicName, int totalFollowedTopics, int totalUnfollowedTopics) {
        // Unfollowing only removes a showing snackbar; the topic counts are not used here.
        removeSnackBar();
    }

    @Override
    public void onPositiveButtonClick() {
        // With notifications off, the positive button opens the app's notification settings; with
        // them on, it just shows the follow snackbar.
        if (!areNotificationsEnabled) {
            navigateToAppNotificationSettings();
        } else {
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }

    @Override
    public void onNegativeButtonClick() {
        // Mirror of the positive case: with notifications on, this opens
        // ManageFollowTopicsActivity; with them off, it only shows the snackbar.
        if (areNotificationsEnabled) {
            startActivity(new Intent(ActivityTopic.this, ManageFollowTopicsActivity.class));
        } else {
            showTopicFollowedSnackBar(topicId, topicName);
        }
    }
}
