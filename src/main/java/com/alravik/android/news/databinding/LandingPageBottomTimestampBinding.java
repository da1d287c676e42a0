/*
 * Binds the landing_page_bottom_timestamp layout and keeps typed references to its
 * MaxWidthLinearLayout root and the BylineTimestampTextView inside it. inflate creates the tree
 * and passes it to bind. bind casts the root, looks up the timestamp view by id, and throws a
 * NullPointerException with the id's resource name if that view is absent.
 * landingPageBottomInfoLayout and getRoot return the same root object.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.BylineTimestampTextView;
import com.alravik.android.news.features.base.view.MaxWidthLinearLayout;

@SuppressWarnings("all")
public final class LandingPageBottomTimestampBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final MaxWidthLinearLayout landingPageBottomInfoLayout;

  @NonNull
  public final BylineTimestampTextView landingPageTimestamp;

  private LandingPageBottomTimestampBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull MaxWidthLinearLayout landingPageBottomInfoLayout,
      @NonNull BylineTimestampTextView landingPageTimestamp) {
    this.rootView = rootView;
    this.landingPageBottomInfoLayout = landingPageBottomInfoLayout;
    this.landingPageTimestamp = landingPageTimestamp;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageBottomTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container, so the defaults of whatever
    // container it is added to later apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageBottomTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_page_bottom_timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageBottomTimestampBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails here with
    // ClassCastException rather than with the missing-view message.
    MaxWidthLinearLayout landingPageBottomInfoLayout = (MaxWidthLinearLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.landing_page_timestamp;
      BylineTimestampTextView landingPageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (landingPageTimestamp == null) {
        break missingId;
      }

      return new LandingPageBottomTimestampBinding((MaxWidthLinearLayout) rootView,
          landingPageBottomInfoLayout, landingPageTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
