/*
 * Shows a follow/unfollow toggle for one topic and hands taps to a
 * TopicButtonInteractionController. setTopic must run after injection and after
 * setOnTopicFollowListener, because it builds the controller from the injected factory and the
 * listener held at that moment. A tap passes an optional login precondition, then an optional
 * create-account tooltip, then reaches onTopicbuttonClicked. That method flips the look based on
 * the stored follow status and lets the controller act. The background is a two-layer
 * TransitionDrawable; setFollowState and setUnfollowState fade between its layers and keep
 * isFollowed, which the accessibility delegate reports as a checked state.
 */
package com.alravik.android.news.features.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils;
import com.alravik.android.news.features.base.utils.FollowedTopicUtil;
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionController;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory;
import com.alravik.android.subscriptions.SubscriptionManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class FollowTopicButton extends Hilt_FollowTopicButton {

    private static final String CONTENT_DESCRIPTION = "Follow Topic Checkbox";
    private static final int ANIMATION_DURATION = 200;
    private String topicId;

    /**
     * Gate run before each tap; it holds the activity through a weak reference so the button does
     * not keep the activity alive.
     */
    public static class PreConditionClickListener {
        private WeakReference<BaseActivity> ref;
        public PreConditionClickListener(BaseActivity ctx) {
            this.ref = new WeakReference<>(ctx);
        }
        boolean onFollowTopicClicked(Context ctx, String topicId) {
            // Blocks the tap when the user is signed out and an allow list exists. In that case
            // the registration modal is shown and this topic is stored as pending, so setTopic can
            // replay the click after sign-in. If the activity is gone, nothing is shown or stored,
            // but the tap is still blocked.
            if (!SubscriptionManager.isLoggedIn(ctx)  && SportsPlusGupTopicUtils.hasAllowList(ctx)) {
                BaseActivity activity = ref.get();
                if (activity != null) {
                    activity.showFollowTopicRegModal();
                    SportsPlusGupTopicUtils.setPendingTopicId(topicId);
                }
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Padding values read in init; they add room for the trailing plus or check icon.
     */
    int originalLeftPadding;
    int leftPaddingAdded;
    int originalRightPadding;
    int rightPaddingWithPlus;
    int rightPaddingWithCheck;
    /**
     * Mirrors which state the button shows; the accessibility delegate reads it.
     */
    private boolean isFollowed = false;

    private ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener;

    @Inject
    TopicButtonInteractionControllerAssistedFactory topicButtonInteractionControllerAssistedFactory;
    private TopicButtonInteractionController topicButtonInteractionController;
    /**
     * Read from the app configuration in init and passed to each controller this button creates.
     */
    private boolean gupSyncEnabled = true;


    public FollowTopicButton(Context context) {
        this(context, null);
    }

    public FollowTopicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowTopicButton(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Layer 0 is the follow background and layer 1 the unfollow background; the transition
        // state picks which one shows.
        Drawable[] layers = new Drawable[2];
        layers[0] = ResourcesCompat.getDrawable(getResources(), R.drawable.follow_topic_button_background, getContext().getTheme());
        layers[1] = ResourcesCompat.getDrawable(getResources(), R.drawable.unfollow_topic_button_background, getContext().getTheme());
        TransitionDrawable btnDrawable = new TransitionDrawable(layers);
        // Cross-fade hides the outgoing layer instead of drawing the new layer over it.
        btnDrawable.setCrossFadeEnabled(true);
        setBackground(btnDrawable);
        setAllCaps(false);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.unify_sans));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setFollowState(false);

        originalLeftPadding = this.getPaddingLeft();
        leftPaddingAdded = (int)getResources().getDimension(R.dimen.follow_topic_button_left_padding);

        originalRightPadding = this.getPaddingRight();
        rightPaddingWithPlus = (int)getResources().getDimension(R.dimen.follow_topic_button_right_padding_with_plus);
        rightPaddingWithCheck = (int)getResources().getDimension(R.dimen.follow_topic_button_right_padding_with_check);

        this.setContentDescription(CONTENT_DESCRIPTION);

        gupSyncEnabled = ApplicationConfiguration.getAppConfig().getGupSyncEnabled();
    }

    public void setTopic(
            String topicId,
            String operatorId,
            String topicPath,
            boolean enabled,
            PreConditionClickListener preConditionClickListener) {

        this.topicId = topicId;

        // One controller is built per topic, and onTopicFollowListener is captured now, so a
        // listener set later does not reach this controller.
        this.topicButtonInteractionController =
                topicButtonInteractionControllerAssistedFactory.create(
                        topicId,
                        operatorId,
                        onTopicFollowListener,
                        gupSyncEnabled);

        // Click path: the precondition may cancel the tap. A signed-out user with non-empty
        // tooltip text sees the tooltip first, and the follow runs from the tooltip's callback;
        // otherwise it runs at once.
        this.setOnClickListener(view -> {
            if (preConditionClickListener == null ||
                    preConditionClickListener.onFollowTopicClicked(view.getContext(), topicId)) {
                String registrationTooltip = ApplicationConfiguration.getAppConfig().getTopicRegistrationTooltipText(view.getContext());
                if (!SubscriptionManager.isLoggedIn(view.getContext()) && !registrationTooltip.isEmpty()) {
                    SimpleTooltipUtils.showCreateAccountToolTip(getContext(), registrationTooltip, view,
                        () -> onTopicbuttonClicked(topicPath, enabled), 4, Gravity.TOP);
                } else {
                    onTopicbuttonClicked(topicPath, enabled);
                }
            }
        });

        // The initial state comes from the stored follow status and is set without animation.
        if(FollowedTopicUtil.isTopicFollowed(getContext(), topicId)) {
            setUnfollowState(false);
        } else {
            setFollowState(false);
        }

        ViewCompat.setAccessibilityDelegate(this,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        // Announced as a checkable control whose checked state tracks isFollowed,
                        // rather than as a plain clickable button.
                        info.setClickable(false);
                        info.setCheckable(true);
                        info.setChecked(isFollowed);
                    }
                });

        //this will click on the follow button if the user login after clicking on a follow button
        if (SportsPlusGupTopicUtils.getPendingTopicId() != null
                && SportsPlusGupTopicUtils.getPendingTopicId().equals(topicId)
                && SubscriptionManager.isLoggedIn(getContext())
            && !FollowedTopicUtil.isTopicFollowed(getContext(), topicId)) {
            // Replays the tap only when this topic was left pending, the user is now signed in,
            // and the topic is not already followed.
            callOnClick();
        }
        // Cleared on every call, whether or not it matched, so a pending topic lasts only until
        // the next button is bound.
        SportsPlusGupTopicUtils.setPendingTopicId(null);
    }


    private void setFollowState(boolean isAnimated) {
        // startTransition(0) jumps to the unfollow layer, then reverseTransition fades back to the
        // follow layer, over 200 ms when animated or instantly otherwise. This reaches the follow
        // look from either starting state.
        TransitionDrawable btnDrawable = (TransitionDrawable) getBackground();
        btnDrawable.startTransition(0);
        btnDrawable.reverseTransition(isAnimated ? ANIMATION_DURATION : 0);

        Drawable tempIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_plus, getContext().getTheme());
        if (tempIcon != null) {
            tempIcon.setTint(ContextCompat.getColor(getContext(), R.color.follow_topic_text_color));
        }
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, tempIcon, null);
        setText(R.string.topic_follow);
        setTextColor(ContextCompat.getColor(getContext(), R.color.follow_topic_text_color));
        // Right padding uses the plus-icon value; the unfollow state uses the check-icon value
        // instead.
        setPadding(originalLeftPadding+leftPaddingAdded, getPaddingTop(), originalRightPadding+rightPaddingWithPlus, getPaddingBottom());
        this.isFollowed = false;
    }

    private void setUnfollowState(boolean isAnimated) {
        TransitionDrawable btnDrawable = (TransitionDrawable) getBackground();
        // Fades from the follow layer to the unfollow layer, over 200 ms when animated.
        btnDrawable.startTransition(isAnimated ? ANIMATION_DURATION : 0);

        Drawable tempIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check, getContext().getTheme());
        if (tempIcon != null) {
            tempIcon.setTint(ContextCompat.getColor(getContext(), R.color.unfollow_topic_text_color));
        }
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, tempIcon, null);
        setText(R.string.topic_unfollow);
        setTextColor(ContextCompat.getColor(getContext(), R.color.unfollow_topic_text_color));
        setPadding(originalLeftPadding+leftPaddingAdded, getPaddingTop(), originalRightPadding+rightPaddingWithCheck, getPaddingBottom());
        this.isFollowed = true;
    }

    public void setOnTopicFollowListener(ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener) {
        this.onTopicFollowListener = onTopicFollowListener;
    }

    /**
     * Flips the look before the controller runs: a topic stored as followed switches to the follow
     * look, otherwise to the unfollow look. This relies on the controller created in setTopic, so
     * it is only valid after setTopic has run.
     */
    public void onTopicbuttonClicked(String topicPath, boolean enabled) {
        if (FollowedTopicUtil.isTopicFollowed(getContext(), topicId)) {
            setFollowState(true);
        } else {
            setUnfollowState(true);
        }

        topicButtonInteractionController.onTopicButtonClicked(topicPath, enabled);
    }
}
