/*
 * Shows a one-time education overlay on a screen and records when the user dismisses it. Both
 * display methods first clear any current overlay, then read a saved acknowledgement count through
 * PreferencesManager and, when it is below one, inflate a layout into the given root view. They
 * keep the context, root, view and tag in fields that the acknowledge and hide methods depend on.
 * hideAndResetUserEd removes the view and clears every field, so an instance holds at most one
 * overlay at a time.
 */
package com.alravik.android.news.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alravik.android.news.R;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.ui.view.OnboardingView;

public class UserEdManager
{
    private static final String LOG_TAG = UserEdManager.class.getSimpleName();

    /**
     * Holds the application context, never an activity one; it is the context the acknowledge
     * handler writes the new count through.
     */
    private Context context;
    private ViewGroup rootView;
    private View userEdView;
    private Button userOkButton;
    /**
     * Tag under which the count of the overlay now shown is read and written; null while nothing
     * is displayed.
     */
    private PreferencesManager.UserEdTag userEdTag;

    /**
     * Returns true only when the overlay was inflated and added, that is when the stored count for
     * the tag is zero or negative.
     */
    public boolean tryDisplayUserEd(
        Context context,
        ViewGroup rootView,
        int userEdLayoutResId,
        PreferencesManager.UserEdTag userEdTag)
    {
        boolean userEdDisplayed = false;

        Log.d(LOG_TAG, "tryDisplayUserEd");

        // Clearing first means a second call never stacks two overlays in the same root.
        hideAndResetUserEd();

        // Testing hook: overwrite all stored acknowledgement counts once
        if (TestingRuntimeVariablesUtility.UserEdManager.bypassTryDisplayUserEd)
        {
            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_ARTICLE_LIST_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_ARTICLES_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_GALLERY_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_WEATHER_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_WEATHER_MAP_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_WEATHER_LOC_MANAGEMENT_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            // Resetting the flag makes the hook run once, and displayOnboardingView reads the same
            // flag, so whichever method runs first uses it up.
            TestingRuntimeVariablesUtility.UserEdManager.bypassTryDisplayUserEd = false;
        }

        // A count of 0 shows the overlay, while 1 or more skips it and the method returns false
        // with all fields still null.
        int timesDisplayed = PreferencesManager.getTimesUserEdAcknowledged(context, userEdTag);
        if (timesDisplayed < 1)
        {
            Log.d(LOG_TAG, "timesDisplayed < 1");

            this.context = context.getApplicationContext();
            this.rootView = rootView;
            this.userEdTag = userEdTag;

            LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflating with attachToRoot false uses rootView's layout params without attaching,
            // so the explicit addView below is the only attach.
            userEdView = layoutInflater.inflate(userEdLayoutResId, rootView, false);

            rootView.addView(userEdView);

            // The layout passed in must contain a Button with this id, or the setOnClickListener
            // call below throws NullPointerException.
            userOkButton = (Button) userEdView.findViewById(R.id.buttonUserEdOk);

            userOkButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.d(LOG_TAG, "userOkClicked");
                    // The view's own context is used for the read, while the write uses the stored
                    // application context.
                    onUserAcknowledgeSwipeEducation(v.getContext());
                }
            });

            userEdDisplayed = true;
        }

        return userEdDisplayed;
    }

    public void displayOnboardingView(
        Context context,
        ViewGroup rootView,
        PreferencesManager.UserEdTag userEdTag)
    {
        hideAndResetUserEd();

        // Testing hook: overwrite all stored acknowledgement counts once
        if (TestingRuntimeVariablesUtility.UserEdManager.bypassTryDisplayUserEd)
        {
            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_ARTICLE_LIST_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_ARTICLES_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_GALLERY_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_WEATHER_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_WEATHER_MAP_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            PreferencesManager.setTimesUserEdAcknowledged(
                context,
                PreferencesManager.UserEdTag.TIMES_WEATHER_LOC_MANAGEMENT_USER_ED_ACKNOWLEDGED,
                TestingRuntimeVariablesUtility.UserEdManager.tryDisplayUserEd);

            TestingRuntimeVariablesUtility.UserEdManager.bypassTryDisplayUserEd = false;
        }

        // The check always uses the article-list count, whatever tag is passed; that tag is only
        // stored.
        int timesDisplayed = PreferencesManager.getTimesUserEdAcknowledged(
            context, PreferencesManager.UserEdTag.TIMES_ARTICLE_LIST_USER_ED_ACKNOWLEDGED);

        if (timesDisplayed < 1)
        {
            Log.d(LOG_TAG, "timesDisplayed < 1");

            this.context = context.getApplicationContext();
            this.rootView = rootView;
            this.userEdTag = userEdTag;

            LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // No OK button is wired here, so dismissal depends on the listener set through
            // setOnBoardingInteractionListener.
            userEdView = layoutInflater.inflate(R.layout.user_ed_layout, rootView, false);

            rootView.addView(userEdView);
        }
    }

    /**
     * Does nothing when no overlay is shown; otherwise the inflated root view must be an
     * OnboardingView, or the cast throws ClassCastException.
     */
    public void setOnBoardingInteractionListener(OnboardingView.OnBoardingInteractionListener interactionListener)
    {
        if (userEdView != null)
        {
            OnboardingView onboardingView = (OnboardingView) userEdView;
            onboardingView.setInteractionListener(interactionListener);
        }
    }

    /**
     * Idempotent: with nothing shown it only logs and nulls fields that are already null.
     */
    public void hideAndResetUserEd()
    {
        Log.d(LOG_TAG, "hideAndResetUserEd");

        if (rootView != null && userEdView != null)
        {
            Log.d(LOG_TAG,"hideAndResetUserEd 1");
            rootView.removeView(userEdView);
        }

        if (userOkButton != null)
        {
            Log.d(LOG_TAG,"hideAndResetUserEd 2");
            // Detaching the listener keeps a stale button from calling back into this manager
            // after its state is cleared.
            userOkButton.setOnClickListener(null);
        }

        context = null;
        rootView = null;
        userEdView = null;
        userOkButton = null;
        userEdTag = null;
    }

    /**
     * Must run while an overlay is shown, since it needs the stored tag and context that
     * hideAndResetUserEd clears.
     */
    public void onUserAcknowledgeSwipeEducation(Context appContext)
    {
        int timesDisplayed = PreferencesManager.getTimesUserEdAcknowledged(appContext, userEdTag);

        // Clamps a negative stored count, so -3 becomes 0 and 1 is written, the same as a first
        // dismissal from 0.
        if (timesDisplayed < 0)
        {
            timesDisplayed = 0;
        }

        // After writing 1, the next tryDisplayUserEd for this tag reads 1 and skips the overlay.
        PreferencesManager.setTimesUserEdAcknowledged(context, userEdTag, timesDisplayed + 1);

        // Hiding runs after the write because it nulls userEdTag and context, which the write
        // still needs.
        hideAndResetUserEd();
    }
}
