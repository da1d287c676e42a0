/*
 * Inflates ad_free_modal_view and binds its bullets, description, footer, header and sub-text
 * views along with two RippleButton actions; the root FrameLayout is held a second time as
 * adFreeModalFrame. bind checks the seven child ids in a fixed order, casting the root after the
 * first three. It throws naming the first id it cannot find. Both inflate overloads end in bind.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.onboarding.RippleButton;

public final class AdFreeModalViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adFreeModalBullets;

  @NonNull
  public final TextView adFreeModalDescription;

  @NonNull
  public final TextView adFreeModalFooter;

  /**
   * The root view itself, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout adFreeModalFrame;

  @NonNull
  public final TextView adFreeModalHeader;

  /**
   * The views under both button ids must be RippleButton instances, or their assignments in bind
   * throw ClassCastException.
   */
  @NonNull
  public final RippleButton adFreeModalNegativeButton;

  @NonNull
  public final RippleButton adFreeModalPositiveButton;

  @NonNull
  public final TextView adFreeModalSubText;

  /**
   * Private so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private AdFreeModalViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adFreeModalBullets, @NonNull TextView adFreeModalDescription,
      @NonNull TextView adFreeModalFooter, @NonNull FrameLayout adFreeModalFrame,
      @NonNull TextView adFreeModalHeader, @NonNull RippleButton adFreeModalNegativeButton,
      @NonNull RippleButton adFreeModalPositiveButton, @NonNull TextView adFreeModalSubText) {
    this.rootView = rootView;
    this.adFreeModalBullets = adFreeModalBullets;
    this.adFreeModalDescription = adFreeModalDescription;
    this.adFreeModalFooter = adFreeModalFooter;
    this.adFreeModalFrame = adFreeModalFrame;
    this.adFreeModalHeader = adFreeModalHeader;
    this.adFreeModalNegativeButton = adFreeModalNegativeButton;
    this.adFreeModalPositiveButton = adFreeModalPositiveButton;
    this.adFreeModalSubText = adFreeModalSubText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFreeModalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFreeModalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would make the inflater return parent instead of the
    // inflated root.
    View root = inflater.inflate(R.layout.ad_free_modal_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFreeModalViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The order fixes what is reported: with footer and sub_text both absent,
      // ad_free_modal_footer is named and sub_text is never checked.
      id = R.id.ad_free_modal_bullets;
      TextView adFreeModalBullets = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalBullets == null) {
        break missingId;
      }

      id = R.id.ad_free_modal_description;
      TextView adFreeModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalDescription == null) {
        break missingId;
      }

      id = R.id.ad_free_modal_footer;
      TextView adFreeModalFooter = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalFooter == null) {
        break missingId;
      }

      // The cast comes after three successful lookups, so a root of the wrong type that holds
      // those views throws ClassCastException here instead of a missing-id error.
      FrameLayout adFreeModalFrame = (FrameLayout) rootView;

      id = R.id.ad_free_modal_header;
      TextView adFreeModalHeader = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalHeader == null) {
        break missingId;
      }

      id = R.id.ad_free_modal_negative_button;
      RippleButton adFreeModalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalNegativeButton == null) {
        break missingId;
      }

      id = R.id.ad_free_modal_positive_button;
      RippleButton adFreeModalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalPositiveButton == null) {
        break missingId;
      }

      id = R.id.ad_free_modal_sub_text;
      TextView adFreeModalSubText = ViewBindings.findChildViewById(rootView, id);
      if (adFreeModalSubText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, so every constructor argument is non-null, as
      // its annotation requires.
      return new AdFreeModalViewBinding((FrameLayout) rootView, adFreeModalBullets,
          adFreeModalDescription, adFreeModalFooter, adFreeModalFrame, adFreeModalHeader,
          adFreeModalNegativeButton, adFreeModalPositiveButton, adFreeModalSubText);
    }
    // id holds the failed lookup, so with only the negative button missing the message ends in
    // com.alravik.android.news:id/ad_free_modal_negative_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
