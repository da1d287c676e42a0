/*
 * Builds the onboarding screen around a ViewPager2 fed by OnBoardingPagerAdapter, with a page
 * indicator and one button. The button advances a page or, on the last page, reports completion to
 * the registered OnBoardingInteractionListener. The view registers itself as the adapter's login,
 * topic-follow and keyboard listener. On each page change it records the position, logs a screen
 * view and restyles the button; on API 33 and later it also starts the alerts page's observer. The
 * position kept in pagerPosition is what the save and restore methods carry across recreation, and
 * static helpers read and write the acknowledgement flags that decide whether onboarding is shown.
 */
package com.alravik.android.news.features.onboarding;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.common.ui.view.CirclePageIndicator;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.utils.AccessibilityUtil;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.subscriptions.SubscriptionManager;

public class OnBoardingView extends FrameLayout
        implements OnBoardingPagerAdapter.InteractionListener,
        ManageFollowTopicsActivity.OnTopicFollowListener,
        AccountView.OnLoginListener {

    private static final String ON_BOARDING_PAGER_POSITION = "on_boarding_pager_position";
    public static final String ON_BOARDING_VIEW_STATE = "on_boarding_view_state";

    private OnBoardingPagerAdapter adapter;
    private OnBoardingInteractionListener onBoardingInteractionListener;
    private RippleButton button;

    private ViewPager2 onBoardingPager;
    private CirclePageIndicator pageIndicator;
    /**
     * Updated only from onPageSelected and onRestoreViewState; it is the value saved and the page
     * used to restyle the button after a login.
     */
    private int pagerPosition = 0;

    public OnBoardingView(Context context) {
        super(context);
        init();
    }

    public OnBoardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnBoardingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OnBoardingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.onboarding, this);
        AnalyticsUtility.trackAdjustEvent(getContext(), R.string.adjustAcceptNotifications);
        onBoardingPager = (ViewPager2) findViewById(R.id.on_boarding_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        button = (RippleButton) findViewById(R.id.on_boarding_button);
        // The adapter starts in NO_TOPICS mode; updateDisplayMode must be called to switch to ALL
        // and rebuild the pages.
        adapter = new OnBoardingPagerAdapter(getContext());
        adapter.setOnTopicFollowListener(this);
        adapter.setInteractionListener(this);
        adapter.setOnLoginListener(this);
        onBoardingPager.setPageTransformer(new OnBoardingPageTransformer());
        // Keeps two pages on each side of the current one laid out, so neighbouring pages stay
        // bound and reachable through getViewAtPosition.
        onBoardingPager.setOffscreenPageLimit(2);
        onBoardingPager.setAdapter(adapter);
        pageIndicator.setViewPager2(onBoardingPager);
        onBoardingPager.registerOnPageChangeCallback(new OnBoardingPageChangeListener());
        onBoardingPager.setContentDescription(getResources().getString(R.string.onBoardingContentDescription));
        
        // Record analytics page view for the onboarding screen
        AnalyticsUtility.setScreenName("onboarding");
        AnalyticsUtility.gaScreenView(getContext(), null, null, null, null, null, null, null, false, null);
        
        // Enable accessibility for the pager, the page indicator and the button
        AccessibilityUtil.enableAccessibility(onBoardingPager);
        AccessibilityUtil.enableAccessibility(pageIndicator);
        AccessibilityUtil.enableAccessibility(button);
        setClickListeners();
    }

    private void setClickListeners() {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button always takes the immediate path, never the delayed one.
                pageForwardOrFinish(false);
            }
        });
    }

    @Override
    public void onKeyboardNotNeeded() {
        if (onBoardingInteractionListener != null) {
            onBoardingInteractionListener.onKeyboardNotNeeded();
        }
    }

    /**
     * Advances one page while the current item is not the last, otherwise calls onDone. Example:
     * with three pages, items 0 and 1 move forward and item 2 finishes. The animated branch waits
     * 500 ms on the main looper and reads the current item only when it runs, so a swipe in
     * between shifts the target.
     */
    private void pageForwardOrFinish(boolean animated) {
        if (onBoardingPager.getCurrentItem() < onBoardingPager.getAdapter().getItemCount() - 1) {
            if (animated) {
                Handler uiHandler = new Handler(Looper.getMainLooper());
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBoardingPager.setCurrentItem(onBoardingPager.getCurrentItem() + 1, true);
                    }
                }, 500);
            } else {
                onBoardingPager.setCurrentItem(onBoardingPager.getCurrentItem() + 1, true);
            }
        } else {
            // we've come to the end
            if (onBoardingInteractionListener != null) {
                onBoardingInteractionListener.onDone();
            }
        }
    }

    public enum DisplayMode {
        ALL,
        NO_TOPICS
    }

    public interface OnBoardingInteractionListener {
        void onDone();
        void onKeyboardNotNeeded();
    }

    public void setOnBoardingInteractionListener(OnBoardingInteractionListener onBoardingInteractionListener) {
        this.onBoardingInteractionListener = onBoardingInteractionListener;
    }

    private class OnBoardingPageChangeListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int pagerPosition) {
            // Stored first, so a later save or onLogin sees the newly selected page.
            OnBoardingView.this.pagerPosition = pagerPosition;
            // Skipped when nobody listens; onKeyboardNotNeeded checks the same listener again
            // anyway.
            if (onBoardingInteractionListener != null) {
                onKeyboardNotNeeded();
            }
            AnalyticsUtility.gaScreenView(getContext(), null, null, null, null, null, null, null, false, null);
            setAppearanceForNextDoneButtons(pagerPosition);
            // On API 33 and later the alerts page starts its observer when selected; if no view is
            // bound at this position, getViewAtPosition gives null and the instanceof check skips
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                View view = adapter.getViewAtPosition(pagerPosition);
                if (view instanceof AlertsUserEdView) {
                    ((AlertsUserEdView) view).initObserver();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // no-op
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // no-op
        }
    }

    /**
     * Order matters: the flags and mode are set before updateAdapter rebuilds the list from them,
     * and only then are the adapter and indicator told to refresh. Follow-topics enabled in the
     * app config yields ALL, otherwise NO_TOPICS.
     */
    public void updateDisplayMode(boolean isVREnabled, boolean isLocalEnabled) {
        OnBoardingView.DisplayMode newDisplayMode = OnBoardingView.DisplayMode.NO_TOPICS;
        pageIndicator.setVisibility(View.VISIBLE);
        if (ApplicationConfiguration.getAppConfig(getContext()).isFollowTopicsEnabled()) {
            newDisplayMode = OnBoardingView.DisplayMode.ALL;
        }
        adapter.setVrEnabled(isVREnabled);
        adapter.setLocalEnabled(isLocalEnabled);
        adapter.setDisplayMode(newDisplayMode);
        adapter.updateAdapter();
        adapter.notifyDataSetChanged();
        pageIndicator.notifyDataSetChanged();
    }

    public void onRestoreViewState(Bundle state) {
        if (state != null) {
            // A bundle without the key gives 0, the first page; a null bundle leaves the pager
            // untouched.
            pagerPosition = state.getInt(ON_BOARDING_PAGER_POSITION);
            onBoardingPager.setCurrentItem(pagerPosition);
        }
    }

    public Bundle onSaveViewState() {
        int pagePosition = pagerPosition;
        Bundle outState = new Bundle();
        outState.putInt(ON_BOARDING_PAGER_POSITION, pagePosition);
        return outState;
    }

    private static boolean isWearAcknowledged(Context context) {
        return PreferencesManager.getOnBoardingWearAcknowledged(context);
    }

    public static void setOnBoardingAcknowledged(Context context) {
        PreferencesManager.setOnBoardingAcknowledged(context, true);
    }

    public static boolean isOnBoardingAcknowledged(Context context) {
        return PreferencesManager.getOnBoardingAcknowledged(context);
    }

    public static boolean isEligibleForDisplay(Context context) {
        // Onboarding is shown unless both flags are set. Example: onboarding acknowledged but wear
        // not acknowledged gives true.
        return !(isOnBoardingAcknowledged(context) && isWearAcknowledged(context));
    }

    private void setAppearanceForNextDoneButtons(int itemPosition) {
        // Only the last page for a logged-out user shows Skip. A logged-in user sees Next there,
        // though pressing it still finishes through pageForwardOrFinish.
        if (itemPosition == adapter.getItemCount() - 1 && !SubscriptionManager.isLoggedIn(getContext())) {
            showSkipButton();
        } else {
            showNextButton();
        }
    }

    private void showSkipButton() {
        button.setText(R.string.on_boarding_button_skip);
        button.setRippleColor(ContextCompat.getColor(getContext(), R.color.ripple_color_light_background));
        button.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                         R.drawable.grey_pill_button_background,
                                                         getContext().getTheme()));
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_pill_button_color));
    }

    private void showGetStartedButton() {
        button.setText(R.string.on_boarding_button_get_started);
        button.setRippleColor(ContextCompat.getColor(getContext(), R.color.ripple_color_dark_background));
        button.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                         R.drawable.blue_pill_button_background,
                                                         getContext().getTheme()));
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    private void showNextButton() {
        button.setText(R.string.on_boarding_button_next);
        button.setRippleColor(ContextCompat.getColor(getContext(), R.color.ripple_color_dark_background));
        button.setBackground(ResourcesCompat.getDrawable(getResources(),
                                                         R.drawable.blue_pill_button_background,
                                                         getContext().getTheme()));
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    public void onDestroy() {
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child, so clearing
        // each attached child drops the drawables set on the page image views that clearBitmaps
        // knows.
        if (onBoardingPager.getChildCount() > 0) {
            View view = onBoardingPager.getChildAt(0);
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    adapter.clearBitmaps(recyclerView.getChildAt(i));
                }
            }
        }
    }

    @Override
    public void onTopicFollowed(String topicName, String topicId) {
        // A follow switches the button to Get Started; the next page change restyles it through
        // setAppearanceForNextDoneButtons.
        showGetStartedButton();
    }

    @Override
    public void onTopicUnfollowed(String topicName, String logoUrl, int times, int secondTimesFollowed) {
        // Returns to Skip only once the stored followed list is empty; unfollowing one of several
        // topics leaves the button as it is, on any page.
        if (PreferencesManager.getFollowedTopicsList(getContext()).isEmpty()) {
            showSkipButton();
        }
    }

    @Override
    public void onLogin() {
        // Re-evaluates the button for the current page, so a login on the last page replaces Skip
        // with Next.
        setAppearanceForNextDoneButtons(pagerPosition);
    }

}
