/*
 * Gives typed access to the search_results_ad_layout views: a LinearLayout root and its single
 * required child, the ad_frame FrameLayout. Both inflate methods end in bind, which finds ad_frame
 * under the root. If ad_frame is absent, bind throws a NullPointerException naming the id, so a
 * returned binding always has a non-null adFrame.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class SearchResultsAdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  private SearchResultsAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrame) {
    this.rootView = rootView;
    this.adFrame = adFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the root View itself is returned. The parent only supplies
    // layout params, and attaching happens on the next line, which throws if the parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.search_results_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsAdLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Only one lookup can break out of this block, so a failure always reports ad_frame.
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // The root is cast only after its child has been found. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new SearchResultsAdLayoutBinding((LinearLayout) rootView, adFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
