/*
 * Gives typed access to the ad_wrapper layout: a container for the ad view and a footer row, both
 * under a LinearLayout root. Both inflate overloads pass the inflated root to bind, which must
 * find both children before a binding exists.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.ads.ui.ParamountLayout;
import com.alravik.android.news.R;

public final class AdWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ParamountLayout adViewParent;

  @NonNull
  public final LinearLayout paramountFooterLayout;

  private AdWrapperBinding(@NonNull LinearLayout rootView, @NonNull ParamountLayout adViewParent,
      @NonNull LinearLayout paramountFooterLayout) {
    this.rootView = rootView;
    this.adViewParent = adViewParent;
    this.paramountFooterLayout = paramountFooterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the root only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ad_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWrapperBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run with ad_view_parent first. If it is missing, id still holds its value and
    // the error reports it, and paramount_footer_layout is never checked.
    missingId: {
      id = R.id.ad_view_parent;
      ParamountLayout adViewParent = ViewBindings.findChildViewById(rootView, id);
      if (adViewParent == null) {
        break missingId;
      }

      id = R.id.paramount_footer_layout;
      LinearLayout paramountFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramountFooterLayout == null) {
        break missingId;
      }

      return new AdWrapperBinding((LinearLayout) rootView, adViewParent, paramountFooterLayout);
    }
    // getResourceName turns the numeric ID into a readable name for the message. A rootView that
    // is not a LinearLayout passes both lookups and then throws ClassCastException at the
    // constructor call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
