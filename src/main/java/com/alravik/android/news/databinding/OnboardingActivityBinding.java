/*
 * Binds the onboarding_activity layout, whose root is a RootView. bind needs no child lookups and
 * only casts the root, so it never reports a missing view and fails only on a null root or a root
 * of another type.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.RootView;

public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final RootView rootView;

  /**
   * Same object as rootView; both fields hold the one cast root.
   */
  @NonNull
  public final RootView activityOnBoard;

  private OnboardingActivityBinding(@NonNull RootView rootView,
      @NonNull RootView activityOnBoard) {
    this.rootView = rootView;
    this.activityOnBoard = activityOnBoard;
  }

  @Override
  @NonNull
  public RootView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would dereference rootView, so without this check a
    // null root would cast to null and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RootView fails here with ClassCastException.
    RootView activityOnBoard = (RootView) rootView;

    return new OnboardingActivityBinding((RootView) rootView, activityOnBoard);
  }
}
