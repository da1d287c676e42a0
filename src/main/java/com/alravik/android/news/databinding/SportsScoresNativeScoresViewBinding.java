/*
 * Holds typed references to the native scores screen: an error message, a tabbed ViewPager2 inside
 * a SwipeRefreshLayout, and a spinnerLayout child wrapped in a SectionHeaderFeatureScoresBinding.
 * inflate builds the view tree without attaching it and hands the root to bind. bind looks up each
 * required child by id in a fixed order. If any child is missing, the lookup stops and throws a
 * NullPointerException naming that id, so callers get either a complete binding or an exception,
 * never a partial one.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alravik.android.news.R;
import com.google.android.material.tabs.TabLayout;

public final class SportsScoresNativeScoresViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeScoresLayout;

  @NonNull
  public final TextView scoresErrorMessage;

  @NonNull
  public final ViewPager2 scoresPager;

  @NonNull
  public final SwipeRefreshLayout scoresSwipeRefreshLayout;

  @NonNull
  public final TabLayout scoresTablayout;

  @NonNull
  public final SectionHeaderFeatureScoresBinding spinnerLayout;

  @NonNull
  public final View spinnerLayoutFeather;

  private SportsScoresNativeScoresViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nativeScoresLayout, @NonNull TextView scoresErrorMessage,
      @NonNull ViewPager2 scoresPager, @NonNull SwipeRefreshLayout scoresSwipeRefreshLayout,
      @NonNull TabLayout scoresTablayout, @NonNull SectionHeaderFeatureScoresBinding spinnerLayout,
      @NonNull View spinnerLayoutFeather) {
    this.rootView = rootView;
    this.nativeScoresLayout = nativeScoresLayout;
    this.scoresErrorMessage = scoresErrorMessage;
    this.scoresPager = scoresPager;
    this.scoresSwipeRefreshLayout = scoresSwipeRefreshLayout;
    this.scoresTablayout = scoresTablayout;
    this.spinnerLayout = spinnerLayout;
    this.spinnerLayoutFeather = spinnerLayoutFeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportsScoresNativeScoresViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportsScoresNativeScoresViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. When attachToParent is true it is dereferenced,
    // so it must be non-null.
    View root = inflater.inflate(R.layout.sports_scores_native_scores_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportsScoresNativeScoresViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, while a successful run returns from inside it. For example, if scores_pager is absent,
    // id still holds R.id.scores_pager when the break fires, and the message names that resource.
    missingId: {
      // The root doubles as nativeScoresLayout, so a root that is not a LinearLayout fails here
      // with ClassCastException before any lookup.
      LinearLayout nativeScoresLayout = (LinearLayout) rootView;

      id = R.id.scores_error_message;
      TextView scoresErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (scoresErrorMessage == null) {
        break missingId;
      }

      id = R.id.scores_pager;
      ViewPager2 scoresPager = ViewBindings.findChildViewById(rootView, id);
      if (scoresPager == null) {
        break missingId;
      }

      id = R.id.scores_swipe_refresh_layout;
      SwipeRefreshLayout scoresSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.scores_tablayout;
      TabLayout scoresTablayout = ViewBindings.findChildViewById(rootView, id);
      if (scoresTablayout == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // The spinner child is exposed as a SectionHeaderFeatureScoresBinding rather than a raw
      // View, so callers reach its inner views through that object.
      SectionHeaderFeatureScoresBinding binding_spinnerLayout = SectionHeaderFeatureScoresBinding.bind(spinnerLayout);

      id = R.id.spinnerLayoutFeather;
      View spinnerLayoutFeather = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayoutFeather == null) {
        break missingId;
      }

      return new SportsScoresNativeScoresViewBinding((LinearLayout) rootView, nativeScoresLayout,
          scoresErrorMessage, scoresPager, scoresSwipeRefreshLayout, scoresTablayout,
          binding_spinnerLayout, spinnerLayoutFeather);
    }
    // The label and this local share the name missingId, which Java allows because labels live in
    // a separate namespace. getResourceName turns the last recorded id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
