/*
 * Inflates ad_free_inline_view and binds a description, a header and a positive button; the root
 * FrameLayout is held a second time as adFreeModalFrame. bind looks up those three ids in the
 * order description, header, button, and throws naming the first one missing. Both inflate
 * overloads end in bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class AdFreeInlineViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adFreeModalDescription;

  /**
   * The root view, not a child, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout adFreeModalFrame;

  @NonNull
  public final TextView adFreeModalHeader;

  @NonNull
  public final Button adFreeModalPositiveButton;

  /**
   * Private so instances come only from bind, after all three lookups have succeeded.
   */
  private AdFreeInlineViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adFreeModalDescription, @NonNull FrameLayout adFreeModalFrame,
      @NonNull TextView adFreeModalHeader, @NonNull Button adFreeModalPositiveButton) {
    this.rootView = rootView;
    this.adFreeModalDescription = adFreeModalDescription;
    this.adFreeModalFrame = adFreeModalFrame;
    this.adFreeModalHeader = adFreeModalHeader;
    this.adFreeModalPositiveButton = adFreeModalPositiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFreeInlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFreeInlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent, which
    // keeps bind pointed at the right view.
    View root = inflater.inflate(R.layout.ad_free_inline_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFreeInlineViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ad_free_modal_description;
      // This lookup comes before the root cast, so a missing description is reported as a missing
      // id even when the root is also of the wrong type.
      TextView adFreeModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalDescription == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that holds the description but is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout adFreeModalFrame = (FrameLayout) rootView;

      id = R.id.ad_free_modal_header;
      TextView adFreeModalHeader = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalHeader == null) {
        break missingId;
      }

      id = R.id.ad_free_modal_positive_button;
      // The view under ad_free_modal_positive_button must be a Button or a subclass, or this
      // assignment throws ClassCastException.
      Button adFreeModalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalPositiveButton == null) {
        break missingId;
      }

      return new AdFreeInlineViewBinding((FrameLayout) rootView, adFreeModalDescription,
          adFreeModalFrame, adFreeModalHeader, adFreeModalPositiveButton);
    }
    // With the description present but the header missing, id is ad_free_modal_header, and the
    // message ends in com.alravik.android.news:id/ad_free_modal_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
