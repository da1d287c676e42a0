/*
 * Wraps the onboarding layout, whose ConstraintLayout root holds a pager, a page indicator, a
 * button, a divider and a control panel. Both inflate overloads end in bind, which looks up each
 * required child by id and returns a binding only when all are found. The binding holds fixed
 * references, so its fields stay valid only as long as that view hierarchy is in use.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.common.ui.view.CirclePageIndicator;
import com.alravik.android.news.R;
import com.alravik.android.news.features.onboarding.RippleButton;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlPanel;

  @NonNull
  public final View divider;

  @NonNull
  public final RippleButton onBoardingButton;

  @NonNull
  public final ViewPager2 onBoardingPager;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlPanel, @NonNull View divider,
      @NonNull RippleButton onBoardingButton, @NonNull ViewPager2 onBoardingPager,
      @NonNull CirclePageIndicator pageIndicator) {
    this.rootView = rootView;
    this.controlPanel = controlPanel;
    this.divider = divider;
    this.onBoardingButton = onBoardingButton;
    this.onBoardingPager = onBoardingPager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root from the
    // parent's layout params without adding it; adding happens in the next step. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a null result breaks out with the id that
    // failed. The lookup order decides which id is reported when several children are missing.
    missingId: {
      id = R.id.control_panel;
      ConstraintLayout controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.on_boarding_button;
      RippleButton onBoardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingButton == null) {
        break missingId;
      }

      id = R.id.on_boarding_pager;
      ViewPager2 onBoardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingPager == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast means the bound view must itself
      // be a ConstraintLayout, or this line throws ClassCastException.
      return new OnboardingBinding((ConstraintLayout) rootView, controlPanel, divider,
          onBoardingButton, onBoardingPager, pageIndicator);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message ends
    // in something like id/divider rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
