/*
 * Base screen for a single piece of content. It manages the bookmark menu item and the paywall
 * meter banner and modal. onResume creates a ContentPresenter once. Menu creation and bookmark
 * clicks go through that presenter, which calls back into setFavoriteMenuItem with the saved
 * state. For the meter, shouldShowPaywallMeter decides whether this view count is due a message.
 * showPaywallMeterMessageSnackbar animates the banner in and may queue an auto-hide, and
 * hidePaywallMeterMessage cancels that queued task and animates the banner out. The pending
 * runnable and the sticky spacer are the state carried between showing and hiding.
 */
package com.alravik.android.news.features.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils;
import com.alravik.android.news.features.base.view.HearStorySubscriptionModal;
import com.alravik.android.news.features.base.view.PaywallMeterDialogView;
import com.alravik.android.news.features.base.view.PaywallMeterMessageView;
import com.alravik.android.news.features.base.view.PaywallView;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.gallery_pager.ActivityGallery;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.saved.SavedContent;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;

public abstract class ContentActivity extends BaseActivity implements ContentPresenter.ContentView {
    /**
     * Static, so the last button text set by showPaywallMeterModal is shared by every instance of
     * every subclass.
     */
    static String modalButtonText;
    MenuItem bookmarkButton;
    /**
     * Read by updateFavoriteMenuItem to set the bookmark item's visibility; subclasses can clear
     * it to hide the item.
     */
    protected boolean isBookmarkAllowed = true;
    /**
     * Remembered when a banner is shown so that hidePaywallMeterMessage can collapse it later.
     */
    private PaywallMeterMessageView paywallMeterStickySpacer = null;
    /**
     * Pending auto-hide task, kept so a later show or hide can cancel it before a second one is
     * queued.
     */
    private Runnable hidePaywallMeterBannerRunnable;
    private ContentPresenter contentPresenter;
    private SubscriptionMessagingHelper subscriptionMessagingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscriptionMessagingHelper = new SubscriptionMessagingHelper(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // initContentPresenter only creates the presenter when none exists, so repeated resumes
        // reuse the same one.
        initContentPresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bookmark_content, menu);
        bookmarkButton = menu.findItem(R.id.menuButtonBookmark);
        // If the presenter is still null here, only the item's visibility is set and the saved
        // state is not applied.
        updateFavoriteMenuItem(isActionBarWhite());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            final int itemId = item.getItemId();
            // The bookmark toggle needs both the presenter and current content. Every non-null
            // item, bookmark or not, still goes on to super.
            if (itemId == R.id.menuButtonBookmark &&
                    contentPresenter != null && getCurrentContent() != null) {
                String tooltipText = ApplicationConfiguration.getAppConfig()
                        .getSavedRegistrationTooltipText(getApplicationContext());
                // For logged-out users with non-empty tooltip text, the toggle is handed to the
                // tooltip as a callback instead of running here. The current content is read again
                // when that callback runs.
                if (!SubscriptionManager.isLoggedIn(getApplicationContext()) &&
                        !tooltipText.isEmpty()) {
                    SimpleTooltipUtils.showCreateAccountToolTip(getApplicationContext(),
                            tooltipText,
                            findViewById(R.id.menuButtonBookmark),
                            () -> contentPresenter.onBookmarkClicked(
                                    getCurrentContent(), isActionBarWhite()
                            ),
                            1, Gravity.BOTTOM);
                } else {
                    contentPresenter.onBookmarkClicked(getCurrentContent(), isActionBarWhite());
                }
            }
            return super.onOptionsItemSelected(item);
        }
        // A null item returns false without reaching super.
        return false;
    }

    protected abstract Content getCurrentContent();

    protected boolean isActionBarWhite() {
        // Gallery and video screens, and night mode, use the non-white bar styling.
        return !(this instanceof ActivityGallery)
            && !(this instanceof ActivityVideo)
            && !PreferencesManager.getNightModeEnabled(getApplicationContext());
    }

    @Override
    public void setFavoriteMenuItem(boolean isFavorite, boolean menuButtonVisible) {
        // Called back by ContentPresenter after it reads the saved state.
        SavedContent.setFavoriteMenuItem(this, bookmarkButton, isFavorite, menuButtonVisible);
    }

    public void initContentPresenter() {
        if (contentPresenter == null) {
            contentPresenter = new ContentPresenter(getApplicationContext(), this);
        }
    }

    public void updateFavoriteMenuItem(boolean actionBarWhite) {
        String contentId = getContentId();
        // With no current content nothing changes, not even the item's visibility.
        if (contentId != null) {
            if (bookmarkButton != null) {
                bookmarkButton.setVisible(isBookmarkAllowed);
            }
            if (contentPresenter != null) {
                contentPresenter.initiateFavoriteMenuItem(contentId, actionBarWhite);
            }
        }
    }

    protected String getContentId() {
        Content currentContent = getCurrentContent();
        return currentContent != null ? currentContent.getId() : null;
    }

    protected void updatePaywallMeterMessage(PaywallMeterMessageView paywallMeterMessageView) {
        int maxMeteredContentViews = PreferencesManager.getMaxMeteredContentViews(this, SubscriptionManager.isLoggedIn(this));
        int usedMeteredContentViews = PreferencesManager.getUsedMeteredContentViews(this);
        // Example with max 10: used 7 shows a count of 3, used 9 shows the penultimate message,
        // and used 10 or more shows the ultimate message.
        if (usedMeteredContentViews < maxMeteredContentViews - 1) {
            paywallMeterMessageView.showMeterInfo(maxMeteredContentViews - usedMeteredContentViews);
        } else {
            if (usedMeteredContentViews == maxMeteredContentViews - 1) {
                paywallMeterMessageView.showPenultimateMeterInfo();
            } else {
                paywallMeterMessageView.showUltimateMeterInfo();
            }
        }
    }

    /**
     * Shows the meter message for assets without a remaining view count.
     */
    protected void updateAssetPaywallMeterMessage(PaywallMeterMessageView paywallMeterMessageView) {
        paywallMeterMessageView.showMeterInfo(0);
    }

    /**
     * Shows explainer dialog when user tries to play audio.
     */
    public void showSubscribeToHearStoryModal(PaywallView.InteractionHandler interactionHandler) {
        HearStorySubscriptionModal hearStoryModal = new HearStorySubscriptionModal(this);
        hearStoryModal.addInteractionHandler(interactionHandler);
        snackBarFrame.addView(hearStoryModal);
    }

    public void showPaywallMeterModal(PaywallMeterDialogView.InteractionHandler interactionHandler) {
        // The content type is null when there is no current content, and then it is passed to
        // analytics as null.
        String contentType = getCurrentContent() != null
                ? getCurrentContent().getContentType().toString() : null;

        PaywallMeterDialogView paywallMeterDialogView = new PaywallMeterDialogView(this);
        paywallMeterDialogView.addClickListener(interactionHandler);
        AnalyticsUtility.gaPromotionImpression(this,
                subscriptionMessagingHelper.getDefaultProductId(
                        "articleRoadblockMetered"
                ),
                "subscribelink",
                "metermodal",
                contentType,
                AnalyticsUtility.getGpsSourceFromEntryPoint(this,
                        "articleRoadblockMetered")
        );
        // The dialog is added on top of the screen inside snackBarFrame after the impression is
        // logged. Its positive button text is then kept in the static field.
        snackBarFrame.addView(paywallMeterDialogView);
        //static it for further references
        modalButtonText = (String) paywallMeterDialogView.getPositiveButton().getText();

    }

    protected boolean shouldShowPaywallMeter() {
        FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(this).getFireFlyConfig();
        int limited = fireFlyConfig.getPaywallMeterCadence();
        int maxMeteredContentViews = PreferencesManager.getMaxMeteredContentViews(this, SubscriptionManager.isLoggedIn(this));
        int usedMeteredContentViews = PreferencesManager.getUsedMeteredContentViews(this);
        int paywallMeterStart = fireFlyConfig.getPaywallMeterStart();

        // The meter is due at the start count, then at every cadence step after it, and at the
        // max. Example with start 3, cadence 2 and max 10: it is true at 3, 5, 7, 9 and 10. A
        // cadence of 0 throws ArithmeticException once the used count passes the start.
        return usedMeteredContentViews == paywallMeterStart || (usedMeteredContentViews > paywallMeterStart &&
                (usedMeteredContentViews - paywallMeterStart) % limited == 0)
                || usedMeteredContentViews == maxMeteredContentViews;
    }

    public void showPaywallMeterMessageSnackbar(final PaywallMeterMessageView paywallMeterMessageView, PaywallMeterMessageView paywallMeterStickySpacer) {
        String contentType = (currentContent != null) ? currentContent.getContentType().toString()
                                                      : null;
        // The impression is logged before the visibility check, so it is recorded even when the
        // banner is already showing.
        AnalyticsUtility.gaPromotionImpression(getApplicationContext(),
                subscriptionMessagingHelper.getDefaultProductId(),
                "subscribelink",
                "metertoast",
                contentType,
                "CPNMETERTOAST"
        );
        // If the banner is already visible it is not animated again and no new timer is queued.
        if (paywallMeterMessageView.getVisibility() == View.VISIBLE) {
            return;
        }

        // If set, use the spacer to take up some room at the bottom of the layout.
        if (paywallMeterStickySpacer != null) {
            // INVISIBLE keeps the spacer's room at the bottom of the layout while the banner is
            // sticky. GONE releases that room.
            this.paywallMeterStickySpacer = paywallMeterStickySpacer;
            FireflyConfig fireFlyConfig = ApplicationConfiguration
                    .getAppConfig(paywallMeterStickySpacer.getContext())
                    .getFireFlyConfig();

            // Invisible if it should be sticky.  Gone if not sticky.
            this.paywallMeterStickySpacer.setVisibility(
                fireFlyConfig.getPaywallMeterSticky()
                    ? View.INVISIBLE
                    : View.GONE
            );
        }

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.paywall_meter_message_in);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible at animation start so it can be seen while sliding in.
                paywallMeterMessageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FireflyConfig fireFlyConfig = ApplicationConfiguration.getAppConfig(paywallMeterMessageView.getContext()).getFireFlyConfig();
                int dismissTimer = fireFlyConfig.getPaywallMeterDismissTimer();
                // Auto-hide runs only for a non-sticky banner with a timer of zero or more. A
                // negative timer keeps the banner until it is hidden by other means. The timer is
                // in seconds, so 5 becomes a 5000 ms delay.
                if (fireFlyConfig.getPaywallMeterDismissTimer() >= 0 &&
                        !fireFlyConfig.getPaywallMeterSticky()) {
                    // Any earlier hide task is removed first so only one is queued. When the view
                    // is detached its handler is null and nothing is removed.
                    if (hidePaywallMeterBannerRunnable != null) {
                        Handler handler = paywallMeterMessageView.getHandler();
                        if (handler != null) {
                            handler.removeCallbacks(hidePaywallMeterBannerRunnable);
                        }
                    }
                    hidePaywallMeterBannerRunnable = new Runnable() {
                        public void run() {
                            hidePaywallMeterMessage(paywallMeterMessageView);
                        }
                    };
                    paywallMeterMessageView.postDelayed(hidePaywallMeterBannerRunnable, dismissTimer * 1000);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        paywallMeterMessageView.startAnimation(animation);
    }

    /**
     * User dismissal is ignored while the banner is sticky.
     */
    protected void userHidePaywallMeterMessage(PaywallMeterMessageView paywallMeterMessageView) {
        FireflyConfig config = ApplicationConfiguration.getAppConfig(this).getFireFlyConfig();

        if (!config.getPaywallMeterSticky()) {
            hidePaywallMeterMessage(paywallMeterMessageView);
        }
    }

    protected void hidePaywallMeterMessage(final PaywallMeterMessageView paywallMeterMessageView) {
        // Cancels a queued auto-hide so it does not start a second hide after this one.
        if (hidePaywallMeterBannerRunnable != null) {
            Handler handler = paywallMeterMessageView.getHandler();
            if (handler != null) {
                handler.removeCallbacks(hidePaywallMeterBannerRunnable);
            }
        }

        // The spacer is collapsed even when the banner is already hidden.
        if (paywallMeterStickySpacer != null) {
            paywallMeterStickySpacer.setVisibility(View.GONE);
        }

        // Only INVISIBLE counts as already hidden; that is the state the end listener below sets.
        if (paywallMeterMessageView.getVisibility() == View.INVISIBLE) {
            return;
        }

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.paywall_meter_message_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the banner's layout space, which lets the visibility checks in
                // the show and hide paths recognise it.
                paywallMeterMessageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        paywallMeterMessageView.startAnimation(animation);
    }

    protected Themes getSelectedTheme(String theme) {
        // Any string that matches none of the settings values falls back to MEDIUM_TEXT. A null
        // theme throws, because equals is called on it.
        Themes selectedTheme = Themes.MEDIUM_TEXT;
        if (theme.equals(getResources().getString(R.string.settings_size_small_value))) {
            return Themes.SMALL_TEXT;
        } else if (theme.equals(getResources().getString(R.string.settings_size_medium_value))) {
            return Themes.MEDIUM_TEXT;
        } else if (theme.equals(getResources().getString(R.string.settings_size_large_value))) {
            return Themes.LARGE_TEXT;
        } else if (theme.equals(getResources().getString(R.string.settings_size_xlarge_value))) {
            return Themes.HUGE_TEXT;
        } else if (theme.equals(getResources().getString(R.string.settings_size_verylarge_value))) {
            return Themes.X_HUGE_TEXT;
        }

        return selectedTheme;
    }

    protected void trackTextSizeChanged(String theme) {
        // The theme is stored before the analytics action is sent.
        Themes selectedTheme = getSelectedTheme(theme);
        // store it in preferences
        PreferencesManager.setThemeString(getApplicationContext(), selectedTheme.toString());
        AnalyticsUtility.trackAction("changetextsize", this);
    }

}
