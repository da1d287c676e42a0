/*
 * Static helpers for the app's front screen. The app-rating prompt starts with
 * `displayRatingSnackBar`, which shows a first snack bar and posts a 15-second timeout on a shared
 * main-thread handler; its two buttons lead to `createSecondSnackBar`, which shows either a
 * store-rating bar or a feedback bar, and those record dismissals and ratings in preferences that
 * `shouldDisplayRatingSnackBar` reads on later launches. `getFrontModalSessionCode` runs ordered
 * checks over preferences, configuration and subscription state and returns one session code. The
 * `show...` methods build and add that modal or toast and update the preferences the checks read.
 * Span builders, a unit conversion and a content filter round the class out.
 */
package com.alravik.android.news.features.base.front;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alravik.android.configuration.entities.AdFreeModalConfig;
import com.alravik.android.configuration.entities.AdFreePromptConfig;
import com.alravik.android.configuration.entities.AdFreeToastConfig;
import com.alravik.android.configuration.entities.AppReviewConfig;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.configuration.impl.AtomsModule;
import com.alravik.android.configuration.impl.DefaultHomeOption;
import com.alravik.android.configuration.impl.DefaultHomeOptionRecommend;
import com.alravik.android.content.news.articles.entities.Content;
import com.alravik.android.features.SubscriptionFeature;
import com.alravik.android.news.R;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.modal.CaughtUpDialogFragment;
import com.alravik.android.news.features.base.utils.SessionExperienceUtil;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.utils.WinbackUtils;
import com.alravik.android.news.features.base.view.AdFreeDialogView;
import com.alravik.android.news.features.base.view.AdFreeModalView;
import com.alravik.android.news.features.base.view.AdFreeToastView;
import com.alravik.android.news.features.base.view.FrontSnackBar;
import com.alravik.android.news.features.base.view.FrontTwoButtonModalLight;
import com.alravik.android.news.features.base.view.FrontTwoButtonModalView;
import com.alravik.android.news.features.base.view.RootView;
import com.alravik.android.news.features.base.view.TrialModalView;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration;
import com.alravik.android.news.features.e_edition.EEditionTutorialFragment;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.subscriptions.SubscriptionUtility;
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl;
import com.alravik.android.news.utils.SubscriptionMessagingHelper;
import com.alravik.android.subscriptions.SubscriptionManager;
import com.alravik.android.utils.PermissionsUtility;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

/**
 * All members are static; the handler and pending runnable are the only mutable state and are
 * shared by every rating prompt on the main thread.
 */
public class FrontUtils {

    /**
     * Cap on stored snack bar dismissals; the remind-again launch can show the prompt only while
     * the count is below it.
     */
    private static final int MAX_SNACKBAR_DISMISSALS = 2;
    /**
     * Chosen by `createSecondSnackBar`: LATER while no dismissal is stored, NO once one is, and
     * mapped to tracking codes in `trackSnackBarInteraction`.
     */
    private static final int BUTTON_STATE_LATER = 1;
    private static final int BUTTON_STATE_NO = 0;
    /**
     * 24 * 60 * 60 * 1000 milliseconds, used to turn the winback cadence in days into a span
     * comparable with stored timestamps.
     */
    private static final long DAY_IN_MILLIS = 86400000L;

    /**
     * Stored as the rating selection and compared case-insensitively in `trackSnackBarInteraction`
     * to tell the two second bars apart.
     */
    private static String PLAY_STORE_SNACKBAR = "PLAY_STORE_SNACKBAR";
    private static String FEEDBACK_SNACKBAR = "FEEDBACK_SNACKBAR";
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread where it can touch
     * the views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pending timeout for the first rating bar; it is null when no timeout is queued.
     */
    private static Runnable runnable;

    /**
     * Codes returned by `getFrontModalSessionCode`; their numeric values do not follow the order
     * in which that method checks them.
     */
    public static final int NO_MODAL_SESSION = -1;
    public static final int AD_FREE_MODAL_SESSION = 0;
    public static final int CAUGHT_UP_MODAL_SESSION = 2;
    public static final int REQUEST_LOCATION_MODAL_SESSION = 1;
    public static final int LOCAL_TRIAL_MODAL_SESSION = 3;
    public static final int USAT_TRIAL_MODAL_SESSION = 4;
    public static final int WINBACK_MODAL_SESSION = 5;
    public static final int KNOWN_USER_LOGGED_OUT = 6;
    public static final int FOR_YOU_RECOMMENDATION_MODAL = 7;

    /**
     * Determines whether or not the rating snackbar should display, depending on the current launch count and if the user
     * has rated or left feedback.
     *
     * @param layout the parent layout
     * @param listener the snackbars state listener
     */
    public static void displayRatingSnackBar(final FrameLayout layout, final FrontSnackBar.SnackbarStateListener listener) {
        // Returns before anything is built or posted when the config, cadence or happy-user rules
        // reject this launch.
        if (!shouldDisplayRatingSnackBar(layout.getContext())) {
            return;
        }

        // Loaded now so the timeout lambda can play it when it hides the layout.
        final Animation bottomOutAnim = AnimationUtils.loadAnimation(layout.getContext(), R.anim.slide_out_from_bottom);
        final FrontSnackBar snackBar = new FrontSnackBar(layout.getContext());

        // The runnable is static and is set back to null when it runs or a button is tapped. A
        // runnable still pending from an earlier call is reused, so the timeout then acts on the
        // snack bar, layout and listener captured by that earlier call.
        if(runnable == null) {
            runnable = () -> {
                snackBar.dismiss(true);
                // State 4 only resets the listener state to -1 and leaves the layout in place;
                // every other state hides and empties the layout and records state 3, the value
                // the second bars also set when they close.
                switch (listener.getSnackBarState()) {
                    case 4:
                        listener.setSnackBarState(-1);
                        break;
                    default:
                        layout.setVisibility(View.GONE);
                        layout.setAnimation(bottomOutAnim);
                        layout.removeAllViews();
                        listener.setSnackBarState(3);
                        break;
                }

                // Code 6 is the tracking value for the prompt timing out without a tap.
                AnalyticsUtility.trackAppRatingPrompt(6, layout.getContext());
                runnable = null;
            };
        }
        // Posting only when the runnable is not already queued keeps repeated calls from stacking
        // timeouts; 15000 ms gives the user 15 seconds.
        if (!HandlerCompat.hasCallbacks(handler, runnable)) {
            handler.postDelayed(runnable, 15000);
        }

        snackBar.setMessageText(R.string.initial_snackbar_text);
        snackBar.setNegativeActionTextColor(ContextCompat.getColor(layout.getContext(), R.color.white));
        // A "no" opens the feedback bar; it is added to the same layout before this bar is
        // dismissed, and the timeout is cancelled so it cannot later hide the new bar.
        snackBar.setNegativeAction(layout.getContext().getResources().getString(R.string.rating_prompt_negative), view -> {
            createSecondSnackBar(false, layout, listener);
            snackBar.dismiss(false);
            AnalyticsUtility.trackAppRatingPrompt(0, layout.getContext());
            handler.removeCallbacks(runnable);
            runnable = null;
        });
        // A "yes" opens the store-rating bar, tracks code 1 and cancels the timeout the same way.
        snackBar.setPostiveAction(layout.getContext().getResources().getString(R.string.rating_prompt_affirmative), view -> {
            createSecondSnackBar(true, layout, listener);
            snackBar.dismiss(false);
            AnalyticsUtility.trackAppRatingPrompt(1, layout.getContext());
            handler.removeCallbacks(runnable);
            runnable = null;
        });
        // Visibility and alpha are restored because a timeout or a second bar may have left the
        // layout hidden.
        layout.setVisibility(View.VISIBLE);
        layout.setAlpha(1);
        layout.addView(snackBar);

    }

    /**
     * When the config is missing or disabled the result is false; a path that is switched off does
     * not block the prompt, so with both paths off an enabled config shows it on every call.
     */
    private static boolean shouldDisplayRatingSnackBar(Context context) {
        boolean display = false;
        final AppReviewConfig appReviewConfig = ApplicationConfiguration.getAppConfig(context.getApplicationContext()).getAppReviewConfig();

        if (appReviewConfig != null && appReviewConfig.isEnabled()) {
            boolean isCadenceValid = true;
            boolean isHappyUserValid = true;

            if (appReviewConfig.isCadencePathEnabled()) {
                final int launchCounter = PreferencesManager.getLaunchCounterSinceUpgrade(context.getApplicationContext());
                final int untilPrompt = appReviewConfig.getUsesUntilPrompt();
                final int untilRemind = appReviewConfig.getUsesUntilRemindAgain();
                // Because && binds tighter than ||, hitting the first prompt count is enough on
                // its own. With untilPrompt 5 and untilRemind 10, launch 5 always passes; launch
                // 15 passes only with fewer than 2 dismissals and no rating or feedback given;
                // every other count fails.
                isCadenceValid = untilPrompt == launchCounter ||
                        untilPrompt + untilRemind == launchCounter &&
                                PreferencesManager.getSnackbarDismissmalCount(context.getApplicationContext()) < MAX_SNACKBAR_DISMISSALS &&
                                !PreferencesManager.hasRatedOrLeftFeedback(context.getApplicationContext());
            }

            if (appReviewConfig.isHappyUserPathEnabled()) {
                final boolean isSubscribed = SubscriptionManager.hasSubscriptionAccess(context);
                // The happy-user path passes the subscription flag and the configured
                // positive-story threshold to the session experience check, which decides it.
                isHappyUserValid = SessionExperienceUtil.INSTANCE.showRatingPrompt(isSubscribed, appReviewConfig.getPositiveStoryThreshold());
            }

            if (isCadenceValid && isHappyUserValid) {
                display = true;
            }
        }

        return display;
    }

    /**
     * Displays a second snackbar depending on whether or not the user confirms on the first snackbar. A positive
     * response displays the play store snackbar. A negative response displays the feedback snackbar.
     *
     * @param isPlayStoreSnack whether or not to display the play store snackbar
     * @param layout the parent layout
     */
    public static void createSecondSnackBar(boolean isPlayStoreSnack, FrameLayout layout, FrontSnackBar.SnackbarStateListener listener) {
        // Builds the follow-up bar chosen by the first bar's answer, tags it with state 1 (store)
        // or 2 (feedback) and shows it in the same layout.
        FrontSnackBar snackBar;
        String buttonText;
        int buttonState;

        // A stored count of -1 or 0 falls to the "later" label; once at least one dismissal is
        // stored the button reads "no" and is tracked as a refusal.
        if (PreferencesManager.getSnackbarDismissmalCount(layout.getContext()) > 0) {
            buttonText = layout.getContext().getResources().getString(R.string.rating_prompt_negative);
            buttonState = BUTTON_STATE_NO;
        } else {
            buttonText = layout.getContext().getResources().getString(R.string.later_text);
            buttonState = BUTTON_STATE_LATER;
        }

        if (isPlayStoreSnack) {
            snackBar = createPlayStoreSnackBar(buttonText, buttonState, layout);
            snackBar.setStateListener(listener);
            snackBar.setState(1);
        } else {
            snackBar = createFeedbackSnackBar(buttonText, buttonState, layout);
            snackBar.setStateListener(listener);
            snackBar.setState(2);
        }

        layout.addView(snackBar);
        snackBar.show();
    }

    private static FrontSnackBar createPlayStoreSnackBar(final String buttonText, final int buttonState, final FrameLayout layout) {
        final FrontSnackBar playStoreSnackBar = new FrontSnackBar(layout.getContext());
        playStoreSnackBar.setPositiveTextColor(ContextCompat.getColor(layout.getContext(), R.color.white));
        playStoreSnackBar.setNegativeActionTextColor(ContextCompat.getColor(layout.getContext(), R.color.white));
        playStoreSnackBar.setMessageText(layout.getContext().getResources().getText(R.string.second_snackbar_positive_response));

        playStoreSnackBar.setNegativeAction(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is read as 0, so the first dismissal stores 1.
                int dismissalCount = PreferencesManager.getSnackbarDismissmalCount(layout.getContext());
                if (dismissalCount == -1) {
                    dismissalCount = 0;
                }

                // `buttonState` was fixed when the bar was built, so this tracks "later" (code 3)
                // or "no" (code 0) as the button was labelled.
                FrontUtils.trackSnackBarInteraction(layout.getContext(), buttonState, PLAY_STORE_SNACKBAR);

                PreferencesManager.setAppRatingSelection(layout.getContext(), PLAY_STORE_SNACKBAR);
                // Once this reaches 2, the remind-again launch in `shouldDisplayRatingSnackBar` no
                // longer shows the prompt.
                PreferencesManager.setSnackbarDismissalCount(layout.getContext(), dismissalCount + 1);
                Animation outAnimation = AnimationUtils.loadAnimation(layout.getContext(), R.anim.slide_out_from_bottom);
                layout.setAnimation(outAnimation);
                layout.setVisibility(View.GONE);
                playStoreSnackBar.dismiss(true);
                playStoreSnackBar.setState(3);
            }
        });

        playStoreSnackBar.setPostiveAction(layout.getContext().getResources().getString(R.string.rate_now_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording a rating stops the remind-again launch from showing the prompt again.
                PreferencesManager.rateOrLeaveFeedback(layout.getContext(), true);
                AnalyticsUtility.trackAppRatingPrompt(2, layout.getContext());
                playStoreSnackBar.dismiss(true);
                layout.setVisibility(View.GONE);
                final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + layout.getContext().getPackageName()));
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    layout.getContext().startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    // No installed app can open the store listing; nothing is launched.
                }
                playStoreSnackBar.setState(3);
            }
        });

        return playStoreSnackBar;
    }

    private static FrontSnackBar createFeedbackSnackBar(final String buttonText, final int buttonState, final FrameLayout layout) {
        final FrontSnackBar feedbackSnackBar = new FrontSnackBar(layout.getContext());
        feedbackSnackBar.setMessageText(layout.getContext().getString(R.string.second_snackbar_negative_response));
        feedbackSnackBar.setPositiveTextColor(ContextCompat.getColor(layout.getContext(), R.color.white));

        feedbackSnackBar.setNegativeAction(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int dismissalCount = PreferencesManager.getSnackbarDismissmalCount(layout.getContext());
                if (dismissalCount == -1) {
                    dismissalCount = 0;
                }

                PreferencesManager.setAppRatingSelection(layout.getContext(), FEEDBACK_SNACKBAR);
                // Pre-increment stores the raised count, the same +1 the store bar applies after
                // the -1 to 0 adjustment.
                PreferencesManager.setSnackbarDismissalCount(layout.getContext(), ++dismissalCount);
                // Tracks code 5 for "later" on this bar or code 0 for "no".
                FrontUtils.trackSnackBarInteraction(layout.getContext(), buttonState, FEEDBACK_SNACKBAR);
                Animation outAnimation = AnimationUtils.loadAnimation(layout.getContext(), R.anim.slide_out_from_bottom);
                layout.setAnimation(outAnimation);
                layout.setVisibility(View.GONE);
                feedbackSnackBar.dismiss(false);
                feedbackSnackBar.setState(3);
            }
        });

        feedbackSnackBar.setPostiveAction(layout.getContext().getResources().getString(R.string.ua_notification_button_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the user as having rated or given feedback, then tracks code 4 and starts
                // the feedback intent after the bar is closed.
                PreferencesManager.rateOrLeaveFeedback(layout.getContext(), true);
                AnalyticsUtility.trackAppRatingPrompt(4, layout.getContext());
                Intent feedbackIntent = Utils.getFeedbackIntent(layout.getContext(), null);
                feedbackSnackBar.dismiss(true);
                feedbackSnackBar.setState(3);
                layout.getContext().startActivity(feedbackIntent);
            }
        });

        return feedbackSnackBar;
    }

    /**
     * Loads the string, replaces the "[APP NAME]" placeholder with the publication name, then
     * colours and underlines a fixed character range; ids other than the two handled return an
     * empty builder.
     */
    public static SpannableStringBuilder getFeedbackSpannable(Context context, int stringId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String textToSpan = context.getApplicationContext().getString(stringId);
        String appName = ApplicationConfiguration.getAppConfig(context).getPublicationName();
        textToSpan = textToSpan.replace("[APP NAME]", appName);

        SpannableString spannableString = new SpannableString(textToSpan);

        switch (stringId) {
            case R.string.feedback_text:
                // Characters 0 to 13 of the feedback text get the blue colour and underline.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_600)), 0, 13, 0);
                spannableString.setSpan(new UnderlineSpan(), 0, 13, 0);
                builder.append(spannableString);
                break;
            case R.string.feedback_text_thank_you_text:
                // The range 85 to 93 is counted after the placeholder is replaced, so it lines up
                // with the intended words only for the text as it reads after replacement.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_600)), 85, 93, 0);
                spannableString.setSpan(new UnderlineSpan(), 85, 93, 0);
                builder.append(spannableString);
                break;
        }
        return builder;
    }

    /**
     * Colours and underlines the first occurrence of `textToSpan`; `color` is a colour resource
     * id. With "Read our terms" and "terms", start is 9 and end 14. If there is no match the plain
     * text is returned; an empty `textToSpan` matches at 0 and gives zero-length spans.
     */
    public static SpannableStringBuilder getUnderlinedSpannable(Context context, String totalText, String textToSpan, final int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(totalText);
        int startPosition = totalText.indexOf(textToSpan);

        if(startPosition != -1) {
            int endPosition = startPosition + textToSpan.length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), startPosition, endPosition, 0);
            spannableString.setSpan(new UnderlineSpan(), startPosition, endPosition, 0);
            builder.append(spannableString);
        } else {
            builder.append(totalText);
        }
        return builder;
    }


    /**
     * CLEAR_TOP brings an existing navigation activity to the top instead of stacking another, and
     * the extra asks it to open settings.
     */
    public static void launchSettingsFromAssetFeedback(Context context) {
        Intent launchIntent = new Intent(context, ActivityNavigation.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.putExtra("SETTINGS_TARGET", "settings");
        context.startActivity(launchIntent);
    }

    /**
     * Tracks the analytics for both snackbar prompts
     */
    private static void trackSnackBarInteraction(Context context, int buttonState, String buttonPressed) {
        // NO always tracks code 0; LATER tracks 5 for the feedback bar and 3 for the store bar;
        // any other state tracks nothing.
        switch (buttonState) {
            case BUTTON_STATE_NO:
                AnalyticsUtility.trackAppRatingPrompt(0, context);
                break;
            case BUTTON_STATE_LATER:
                if (buttonPressed.equalsIgnoreCase(FEEDBACK_SNACKBAR)) {
                    AnalyticsUtility.trackAppRatingPrompt(5, context);
                } else {
                    AnalyticsUtility.trackAppRatingPrompt(3, context);
                }
                 break;
        }
    }
    /**
     * Determines which front type of modal should be displayed.
     *
     * @return the session type of modal to be displayed
     */
    public static int getFrontModalSessionCode(AppCompatActivity activity, boolean prefsSet) {
        // The very first launch, or a launch where the e-edition tutorial will show, gets no modal
        // at all.
        if (PreferencesManager.getLaunchCounterAllTime(activity) == 1 || EEditionTutorialFragment.Companion.shouldShow(activity)) {
            return NO_MODAL_SESSION;
        }

        if (SubscriptionManager.knownUserLoggedOut(activity) && prefsSet) {
            // Returning this code also switches off the status-changed sign-in prompt.
            SubscriptionManager.disableStatusChangedSignInPrompt();
            return KNOWN_USER_LOGGED_OUT;
        }

        // Winback needs both eligibility and enough days since it was last shown, as stamped by
        // `showWinbackModal`.
        if (WinbackUtils.shouldShowWinbackPrompt(activity) && hasCadenceElapsed(activity)) {
            return WINBACK_MODAL_SESSION;
        }

        boolean shouldDisplayAdFreeModal = PreferencesManager.shouldDisplayAdFreeModal(activity);
        if (shouldDisplayAdFreeModal) {
            return AD_FREE_MODAL_SESSION;
        }

        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(activity);
        FireflyConfig fireFlyConfig = appConfig.getFireFlyConfig();
        // This retarget branch stops once `showFreeTrialModal` has set the local retarget flag.
        if (fireFlyConfig != null &&
                Utils.isAssetPaywallEnabled(fireFlyConfig) &&
                fireFlyConfig.isFireflyEnabled() &&
                !SubscriptionManager.hasAccess(activity) &&
                SubscriptionManager.isEligibleForRetarget(activity) &&
                !PreferencesManager.hasLocalTrialModalBeenReTargeted(activity)) {
            return LOCAL_TRIAL_MODAL_SESSION;
        }

        // Granted permission is recorded as already requested, so the location modal is never
        // chosen for that user; without permission it is chosen only until the request flag is
        // set.
        if (PermissionsUtility.hasLocationPermissions(activity.getApplicationContext())) {
            PreferencesManager.setOnBoardingLocationPermissionRequested(activity.getApplicationContext(), true);
        } else if (!PreferencesManager.getOnBoardingLocationPermissionRequested(activity.getApplicationContext())) {
            return REQUEST_LOCATION_MODAL_SESSION;
        }

        final int frontColumnCount = FrontUtilities.getNumberOfFrontColumns(activity);
        // Caught-up needs column-dependent configuration, the modal not yet seen and at least one
        // frozen asset id.
        final boolean isCaughtUpConfigured = appConfig.isCaughtUpConfigured(frontColumnCount) && !PreferencesManager.hasCaughtUpModalBeenSeen(activity);
        if (isCaughtUpConfigured && PreferencesManager.getCaughtUpFrozenAssetIds(activity).size() > 0) {
            return CAUGHT_UP_MODAL_SESSION;
        }

        // The first-time local trial applies only outside the USAT build and only until the local
        // trial modal is marked seen.
        if (!activity.getResources().getBoolean(R.bool.isUsat) &&
                !PreferencesManager.hasLocalTrialModalBeenSeen(activity) &&
                fireFlyConfig != null &&
                Utils.isAssetPaywallEnabled(fireFlyConfig) &&
                fireFlyConfig.isFireflyEnabled() &&
                !SubscriptionManager.hasAccess(activity) &&
                prefsSet && fireFlyConfig.isModalEnabled()) {
            return LOCAL_TRIAL_MODAL_SESSION;
        }

    Log.d("FrontUtil", "hasAccess: " + SubscriptionManager.hasAccess(activity));

    // USAT trial shows on even launch counts at or past the threshold. With
    // `getSessionsUntilModal` 3, launches 4, 6, 8 and so on qualify and odd ones never do.
    if (activity.getResources().getBoolean(R.bool.isUsat) &&
        !SubscriptionManager.isLoggedIn(activity) &&
        !SubscriptionManager.hasAccess(activity) &&
                prefsSet
            && fireFlyConfig != null
        && (PreferencesManager.getAppLaunchCount(activity) >= fireFlyConfig.getSessionsUntilModal())
            && PreferencesManager.getAppLaunchCount(activity)%2 == 0) {
        return USAT_TRIAL_MODAL_SESSION;
    }
    return NO_MODAL_SESSION;
}

    /**
     * Uses the user's preferences to determine if they should see another modal or not
     *
     * @return true if enough time has passed between modals prompts, false otherwise
     */
    private static boolean hasCadenceElapsed(Context context) {
        // Uses the cadence from the "winback-modal" atoms module when atoms are enabled and it
        // sets one, otherwise the resource default, and checks that at least that many days have
        // passed since the last showing.
        ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);
        boolean atomsEnabled = appConfig.isAtomsEnabled();
        AtomsModule modalConfig = (AtomsModule) AtomsConfiguration.INSTANCE.getAtomsConfig(context).get("winback-modal");
        int cadenceDays;

        if (atomsEnabled && modalConfig != null && modalConfig.getCadenceDay() != null) {
            cadenceDays = modalConfig.getCadenceDay();
        } else {
            //default value
            cadenceDays = context.getResources().getInteger(R.integer.winback_modal_cadence);
        }

        // The int is widened to long before multiplying, so large day counts do not overflow: 7
        // days gives 604800000 ms.
        long daysInMillis = cadenceDays * DAY_IN_MILLIS;

        long currentTime = new GregorianCalendar().getTimeInMillis();
        long mostRecentShownTime = PreferencesManager.getMostRecentWinbackShownTime(context);
        long timeSinceLastShown = (currentTime - mostRecentShownTime);

        // The comparison is inclusive, so exactly one cadence period since the last showing is
        // enough.
        if(timeSinceLastShown >= daysInMillis) {
            return true;
        }
        return false;
    }

    public static void showCaughtUpModal(ActivityNavigation activityNavigation) {
        FragmentTransaction ft = activityNavigation.getSupportFragmentManager().beginTransaction();
        CaughtUpDialogFragment dialogFragment = new CaughtUpDialogFragment();
        // The tag names the dialog fragment in the activity's fragment manager.
        dialogFragment.show(ft, "caught_up_modal");
    }

    /**
     * Shows the free trial modal.
     */
    public static void showFreeTrialModal(Context context, ViewGroup container, final TrialModalView.FreeTrialClickListener listener, Boolean localTrial) {
        if (localTrial) {
            PreferencesManager.setLocalTrialModalSeen(context, true);
        }
        boolean eligibleForRetarget = SubscriptionManager.isEligibleForRetarget(context, SubscriptionFeature.AdFree.getId());
        if(eligibleForRetarget) {
            if(localTrial) {
                PreferencesManager.setLocalTrialModalRetargeted(context, true);
            } else {
                PreferencesManager.setUsatTrialModalRetargeted(context, true);
            }
        }

        TrialModalView views = new TrialModalView(context);

        views.updateText();
        views.setListener(listener);
        container.addView(views);
        // Records a promotion impression for the default product and the served action with the
        // retarget and local flags.
        AnalyticsUtility.gaPromotionImpression(context, new SubscriptionMessagingHelper(context).getDefaultProductId(), "adfree", "freetrialmodal", null, "CPNTRIALMODAL");
        AnalyticsUtility.trackFreeTrialModalAction(context, "served", eligibleForRetarget, localTrial);

    }

    /**
     * True on the launch just before the configured count and only while the ad-free modal is
     * unseen. With `sessionsUntilPrompt` 5, a counter of 4 matches.
     */
    public static boolean isAdFreeModalSession(Context context) {
        int launchCounter;
        final AdFreePromptConfig adFreePromptConfig = ApplicationConfiguration.getAppConfig(context).getAdFreePromptConfig();
        if (adFreePromptConfig == null || !adFreePromptConfig.arePromptsEnabled()) {
            return false;
        }

        launchCounter = PreferencesManager.getLaunchCounterSinceUpgrade(context);
        final AdFreeModalConfig adFreeModalConfig = adFreePromptConfig.getAdFreeModalConfig();
        if (adFreeModalConfig == null) {
            return false;
        }
        final int sessionsUntilPrompt = adFreeModalConfig.getSessionsUntilModal();

        // Count sessions since premium was acquired if the user is subscribed but does not have the ad free
        // feature; otherwise the counter is reset.
        if (SubscriptionUtility.isPremiumSubscriptionConfigured(AtomsConfiguration.INSTANCE.getAccessSkus(), AtomsConfiguration.INSTANCE.getFeatureSkus())) {
            // If the user is subscribed without ad-free, launches are counted from the session
            // premium was acquired: counter 10, acquired at 6, gives 4. Otherwise the counter
            // becomes 0, which matches only when `sessionsUntilPrompt` is 1.
            launchCounter = SubscriptionManager.hasSubscriptionAccess(context) && !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId())
                    ? launchCounter - PreferencesManager.getSessionUserAcquiredPremium(context) : 0;
        }

        return !PreferencesManager.hasAdFreeModalBeenSeen(context) && launchCounter == sessionsUntilPrompt - 1;
    }

    public static boolean isSignInCoachMarkSession(Context context) {
        final ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);
        if (appConfig.getSignInPromptConfig() != null && appConfig.getSignInPromptConfig().getCoachMarkEnabled()) { // coachmark is enabled on this brand
            if (!SubscriptionManager.isLoggedIn(context) && SubscriptionManager.isAccessControlActive()) { // User is not logged in - access control is active
                final int launchCounter = PreferencesManager.getLaunchCounterSinceUpgrade(context);
                final int coachMarkCadence = appConfig.getSignInPromptConfig().getCoachMarkCadence();
                // Cadence 0 means only launch 0 counts; otherwise non-zero multiples do, so
                // cadence 3 gives launches 3, 6, 9. The zero check also keeps the modulo from
                // dividing by zero.
                return coachMarkCadence == 0 ? launchCounter == 0 : launchCounter != 0 && launchCounter % coachMarkCadence == 0;
            }
        }

        return false;
    }

    /**
     * Adds the modal only for users who have access but lack ad-free, on Google Play, when ad-free
     * can be bought; it sets no seen flag itself.
     */
    public static void showAdFreeModal(Context context, ViewGroup container) {
        if (AtomsConfiguration.INSTANCE.isFeaturePurchasable(SubscriptionFeature.AdFree.getId()) &&
                !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId()) &&
                Utils.isUsingGooglePlay(context) && SubscriptionManager.hasAccess(context)) {
            container.addView(new AdFreeModalView(context));
            AnalyticsUtility.trackAdFreeModalAction(context, "served");
        }
    }

    /**
     * The primary toast needs the ad-free modal already seen, the primary sequence unfinished,
     * enough launches since the last ad-free message, and both dismissal and view counts under
     * their limits.
     */
    public static boolean isPrimaryAdFreeToastSession(Context context) {
        final AdFreePromptConfig adFreePromptConfig = ApplicationConfiguration.getAppConfig(context).getAdFreePromptConfig();
        if (adFreePromptConfig == null || !adFreePromptConfig.arePromptsEnabled()) {
            return false;
        }

        final int launchCounter = PreferencesManager.getLaunchCounterSinceAdFreeMessage(context);
        final AdFreeToastConfig primaryAdFreeToastConfig = adFreePromptConfig.getPrimaryAdFreeToastConfig();
        if (primaryAdFreeToastConfig == null) {
            return false;
        }

        final int sessionsUntilPrompt = primaryAdFreeToastConfig.getSessionsUntilToast();
        final int dismissalCount = primaryAdFreeToastConfig.getToastDismissalCount();
        final int viewCount = primaryAdFreeToastConfig.getToastViewLimit();
        final boolean hasAdFreeModalBeenSeen = PreferencesManager.hasAdFreeModalBeenSeen(context);
        final boolean isPrimaryAdFreeToastComplete = PreferencesManager.isPrimaryAdFreeToastComplete(context);
        final boolean showPrimaryToast = launchCounter >= sessionsUntilPrompt;
        final boolean belowDismissLimit = PreferencesManager.getPrimaryAdFreeToastDismissalCount(context) < dismissalCount;
        final boolean belowViewLimit = PreferencesManager.getPrimaryAdFreeToastCount(context) < viewCount;

        return hasAdFreeModalBeenSeen && !isPrimaryAdFreeToastComplete && showPrimaryToast && belowDismissLimit && belowViewLimit;
    }

    /**
     * Mirrors the primary check but requires the primary sequence to be complete, so at most one
     * of the two can be true at once.
     */
    public static boolean isSecondaryAdFreeToastSession(Context context) {
        final AdFreePromptConfig adFreePromptConfig = ApplicationConfiguration.getAppConfig(context).getAdFreePromptConfig();
        if (adFreePromptConfig == null || !adFreePromptConfig.arePromptsEnabled()) {
            return false;
        }

        final int launchCounter = PreferencesManager.getLaunchCounterSinceAdFreeMessage(context);
        final AdFreeToastConfig secondaryAdFreeToastConfig = adFreePromptConfig.getSecondaryAdFreeToastConfig();
        if (secondaryAdFreeToastConfig == null) {
            return false;
        }

        final int sessionsUntilPrompt = secondaryAdFreeToastConfig.getSessionsUntilToast();
        final int dismissalCount = secondaryAdFreeToastConfig.getToastDismissalCount();
        final int viewCount = secondaryAdFreeToastConfig.getToastViewLimit();
        final boolean hasAdFreeModalBeenSeen = PreferencesManager.hasAdFreeModalBeenSeen(context);
        final boolean isPrimaryAdFreeToastComplete = PreferencesManager.isPrimaryAdFreeToastComplete(context);
        final boolean showSecondaryToast = launchCounter >= sessionsUntilPrompt;
        final boolean belowDismissalLimit = PreferencesManager.getSecondaryAdFreeToastDismissalCount(context) < dismissalCount;
        final boolean belowViewLimit = PreferencesManager.getSecondaryAdFreeToastCount(context) < viewCount;

        return hasAdFreeModalBeenSeen && isPrimaryAdFreeToastComplete && showSecondaryToast && belowDismissalLimit && belowViewLimit;
    }

    /**
     * Returns the added toast view, or null when ad-free is not purchasable, already owned or the
     * app is not using Google Play.
     */
    public static AdFreeToastView showAdFreeToast(final Context context, final ViewGroup container, final AdFreeDialogView.VisibilityCallback callback, final String contentType) {
        if (AtomsConfiguration.INSTANCE.isFeaturePurchasable(SubscriptionFeature.AdFree.getId())
                && !SubscriptionManager.hasFeatureAccess(context, SubscriptionFeature.AdFree.getId())
                && Utils.isUsingGooglePlay(context)) {
            final Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
            final AdFreeToastView views = new AdFreeToastView(context);

            views.setContentType(contentType);
            views.setAdFreeDialogVisibilityCallback(callback);
            container.addView(views);

            final boolean isPrimaryView = views.isPrimary();
            views.startAnimation(inAnimation);

            // Reset ad free toast session prefs
            PreferencesManager.setAdFreeToastToDisplay(context, false);
            PreferencesManager.resetLaunchCountSinceAdFreeMessage(context);

            if (isPrimaryView) {
                PreferencesManager.incrementPrimaryAdFreeToastCount(context);
                final ApplicationConfiguration appConfig = ApplicationConfiguration.getAppConfig(context);
                final AdFreePromptConfig adFreePromptConfig = appConfig.getAdFreePromptConfig();
                if (adFreePromptConfig != null && adFreePromptConfig.getPrimaryAdFreeToastConfig() != null) {
                    final int viewLimit = adFreePromptConfig.getPrimaryAdFreeToastConfig().getToastViewLimit();
                    // The count is checked after incrementing: with a view limit of 3 the third
                    // showing marks the primary toast complete, moving later sessions to the
                    // secondary toast.
                    if (PreferencesManager.getPrimaryAdFreeToastCount(context) >= viewLimit) {
                        PreferencesManager.setPrimaryAdFreeToastComplete(context, true);
                    }
                }
            } else {
                PreferencesManager.incrementSecondaryAdFreeToastCount(context);
            }

            final SubscriptionMessagingHelper helper = new SubscriptionMessagingHelper(context);
            // The product id comes from the first product of the "adfree" offer, so the offer must
            // contain at least one product.
            final String productId = ((SubscriptionMessagingHelper.ProductModel) helper.getOffer("adfree", SubscriptionManager.hasAccess(context), false).getProducts().get(0)).getSubscriptionProductId();

            AnalyticsUtility.trackAdFreeToastAction(context, "served", contentType, views.getToastCount());
            AnalyticsUtility.gaPromotionImpression(context, productId, "adfree", "adfreetoast", null, "CPNADTOAST");
            return views;
        }
        return null;
    }

    /**
     * Does nothing when there is no winback view model; otherwise it adds the modal and stamps the
     * shown time that `hasCadenceElapsed` measures from.
     */
    public static void showWinbackModal(final Activity activity, final ViewGroup container, Set<String> analyticsSet) {
        final FrontTwoButtonModalView.ViewModel winbackModelView = WinbackUtils.getWinbackViewModel(activity);

        if (winbackModelView != null) {
            FrontTwoButtonModalView modalView = new FrontTwoButtonModalView(activity);

            modalView.setData(winbackModelView, isPositiveButton -> {
                if (isPositiveButton) {
                    // Only the positive button acts, launching the subscription fix with the view
                    // model's new-subscription flag.
                    WinbackUtils.launchSubscriptionFix(activity, winbackModelView.isNewSubscriptionRequried());
                }
            });
            container.addView(modalView);

            if (winbackModelView.getModuleName() != null) {
                AnalyticsUtility.trackModuleImpression(activity.getApplicationContext(), analyticsSet, winbackModelView.getModuleName(), null);
            }

            PreferencesManager.setMostRecentWinbackShownTime(activity);
        }
    }

    /**
     * Adds the modal only when a recommended option exists and `root` is not null; the impression
     * is tracked only when it is actually added.
     */
    public static void showDefaultHomeRecommendationModule(Context context, RootView root, Set<String> visited) {
        FrontTwoButtonModalLight light = new FrontTwoButtonModalLight(context);
        DefaultHomeOptionRecommend optionRecommend = DefaultHomeServiceImpl.INSTANCE.getRecommendOption();
        if (optionRecommend != null) {
            FrontTwoButtonModalLight.ViewModel modalLightVM =
                    new FrontTwoButtonModalLight.ViewModel(
                            optionRecommend.getTitle(),
                            optionRecommend.getSubtitle(),
                            optionRecommend.getPositiveButton(),
                            optionRecommend.getNegativeButton(),
                            optionRecommend.getModuleName(),
                            optionRecommend.getAnalyticsActionName(),
                            optionRecommend.getAnalyticsDismissName()
                    );
            light.setData(modalLightVM, isPositiveButton -> {
                if (isPositiveButton) {
                    // A positive answer stores the For You option's name as the default home, if
                    // that option exists.
                    DefaultHomeOption recommendedOption =
                            DefaultHomeServiceImpl.INSTANCE.getForYouHomeSelectionOption();
                    if (recommendedOption != null) {
                        PreferencesManager.setDefaultHomeSelection(
                                context,
                                recommendedOption.getName()
                        );
                    }
                }
            }, AnalyticsUtility.Companion);
            if (root != null) {
                root.addView(light);
                if (modalLightVM.getModuleName() != null) {
                    AnalyticsUtility.trackModuleImpression(context, visited,
                            modalLightVM.getModuleName(), null);
                }
            }
        }
    }

    public static int toSp(float sp, Context context) {
        // Converts scaled pixels to pixels with the display's metrics and truncates toward zero:
        // 14 sp at a font scale of 2 gives 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Returns a new list in the original order without branded items; the input list is left
     * unchanged.
     */
    public static List<Content> filterBrandedContent(List<Content> contentList) {
        List<Content> filteredList = new ArrayList<>();
        for (Content content : contentList) {
            if(!Utils.isBrandedContent(content)) {
                filteredList.add(content);
            }
        }
        return filteredList;
    }

    /**
     * Builds the card's top line: for bookmarks, the topic name and a five-character separator
     * come first, and only the top info text gets the accent colour.
     */
    public static SpannableStringBuilder getFrontCardTopInfo(boolean isBookmark, boolean colorInfo, FrontContentViewModel contentViewModel) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        int topicLength = 0;

        if (isBookmark && contentViewModel.topic != null && contentViewModel.topic.getDisplayName() != null) {
            spannableString.append(contentViewModel.topic.getDisplayName());
            topicLength = contentViewModel.topic.getDisplayName().length();
            if(contentViewModel.topInfo != null) {
                spannableString.append("  |  ");
                // `topicLength` becomes the start offset of the top info: a topic "Sports" (6)
                // plus the separator (5) puts it at 11.
                topicLength += "  |  ".length();
            }
        }

        if(contentViewModel.topInfo != null) {
            spannableString.append(contentViewModel.topInfo);
            if(colorInfo){
                spannableString.setSpan(
                        new ForegroundColorSpan(contentViewModel.accentColor),
                        topicLength,
                        spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        return spannableString;
    }

}
