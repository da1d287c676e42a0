/*
 * Hosts one OnBoardingView, created in code, added to the layout's container and listened to by
 * this activity. The view's state is saved into and restored from the activity bundle under
 * OnBoardingView.ON_BOARDING_VIEW_STATE, and the view is torn down in onDestroy. When the view
 * reports it is done, the activity records the acknowledgment and starts ActivityNavigation with
 * its own extras. It then finishes itself.
 */
package com.alravik.android.news.features.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.alravik.android.news.databinding.OnboardingActivityBinding;
import com.alravik.android.news.features.front.ActivityNavigation;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * First-launch screen: shows the onboarding pages and, once the reader is done, marks onboarding
 * acknowledged and opens the main screen with the extras this screen was started with.
 */
@AndroidEntryPoint
public class ActivityOnBoard extends Hilt_ActivityOnBoard implements OnBoardingView.OnBoardingInteractionListener {
    private OnBoardingView onBoardingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnboardingActivityBinding binding = OnboardingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        onBoardingView = new OnBoardingView(this);
        binding.activityOnBoard.addView(onBoardingView);
        onBoardingView.setOnBoardingInteractionListener(this);
        onBoardingView.updateDisplayMode(false, false);
        if (savedInstanceState != null) {
            // Restoring comes after the listener and display mode are set. A first launch has no
            // saved bundle and skips this.
            onBoardingView.onRestoreViewState(savedInstanceState.getBundle(OnBoardingView.ON_BOARDING_VIEW_STATE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(OnBoardingView.ON_BOARDING_VIEW_STATE, onBoardingView.onSaveViewState());
    }

    @Override
    public void onDone() {
        OnBoardingView.setOnBoardingAcknowledged(getApplicationContext());
        Intent intent = new Intent(this, ActivityNavigation.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, if ActivityNavigation is already in the task, the
        // activities above it are closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onKeyboardNotNeeded() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        onBoardingView.onDestroy();
        super.onDestroy();
    }
}
