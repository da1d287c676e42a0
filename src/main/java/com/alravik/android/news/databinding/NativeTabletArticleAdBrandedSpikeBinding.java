/*
 * Binds the tablet article ad layout: a LinearLayout root holding a FrameLayout ad slot and a
 * footer LinearLayout. Both inflate overloads end in bind, which finds the two children by ID in
 * order and throws with the first missing one's resource name, so a returned instance never holds
 * null fields.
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

public final class NativeTabletArticleAdBrandedSpikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final LinearLayout paramountFooterLayout;

  private NativeTabletArticleAdBrandedSpikeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull LinearLayout paramountFooterLayout) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.paramountFooterLayout = paramountFooterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeTabletArticleAdBrandedSpikeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and does no attaching, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeTabletArticleAdBrandedSpikeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which would then return the parent instead
    // of the root. The root is added below instead, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.native_tablet_article_ad_branded_spike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeTabletArticleAdBrandedSpikeBinding bind(@NonNull View rootView) {
    // Each required child must exist; otherwise the missing ID is reported.
    int id;
    // ad_frame is checked before the footer layout, so the frame's ID is reported when both are
    // missing.
    missingId: {
      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.paramount_footer_layout;
      LinearLayout paramountFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramountFooterLayout == null) {
        break missingId;
      }

      return new NativeTabletArticleAdBrandedSpikeBinding((LinearLayout) rootView, adFrame,
          paramountFooterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
