/*
 * Binds the paywall meter dialog layout: a FrameLayout root that contains a LinearLayout frame, a
 * header, a description and two RippleButtons. The root has its own id and is also exposed as
 * adFreeModalFrame, so bind takes it by cast and looks up only the five children. bind runs on
 * every inflate path and throws on the first missing child, which means a returned binding has all
 * six views.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.onboarding.RippleButton;

public final class PaywallMeterDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since both are set from the bound root view.
   */
  @NonNull
  public final FrameLayout adFreeModalFrame;

  @NonNull
  public final TextView paywallModalDescription;

  @NonNull
  public final LinearLayout paywallModalFrame;

  @NonNull
  public final TextView paywallModalHeader;

  @NonNull
  public final RippleButton paywallModalNegativeButton;

  @NonNull
  public final RippleButton paywallModalPositiveButton;

  private PaywallMeterDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adFreeModalFrame, @NonNull TextView paywallModalDescription,
      @NonNull LinearLayout paywallModalFrame, @NonNull TextView paywallModalHeader,
      @NonNull RippleButton paywallModalNegativeButton,
      @NonNull RippleButton paywallModalPositiveButton) {
    this.rootView = rootView;
    this.adFreeModalFrame = adFreeModalFrame;
    this.paywallModalDescription = paywallModalDescription;
    this.paywallModalFrame = paywallModalFrame;
    this.paywallModalHeader = paywallModalHeader;
    this.paywallModalNegativeButton = paywallModalNegativeButton;
    this.paywallModalPositiveButton = paywallModalPositiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallMeterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallMeterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it and then added to parent only when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.paywall_meter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallMeterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is assigned by cast rather than found by id; a root that is not a FrameLayout
      // fails here before any child lookup.
      FrameLayout adFreeModalFrame = (FrameLayout) rootView;

      // Lookups go description, frame, header, negative button, positive button. For example, if
      // only the positive button is missing, the first four pass, id ends on the positive button's
      // id, and the error names that entry.
      id = R.id.paywall_modal_description;
      TextView paywallModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (paywallModalDescription == null) {
        break missingId;
      }

      id = R.id.paywall_modal_frame;
      LinearLayout paywallModalFrame = ViewBindings.findChildViewById(rootView, id);
      if (paywallModalFrame == null) {
        break missingId;
      }

      id = R.id.paywall_modal_header;
      TextView paywallModalHeader = ViewBindings.findChildViewById(rootView, id);
      if (paywallModalHeader == null) {
        break missingId;
      }

      id = R.id.paywall_modal_negative_button;
      // Both buttons must be RippleButton instances in the layout; another class under either id
      // fails at the assignment with ClassCastException.
      RippleButton paywallModalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (paywallModalNegativeButton == null) {
        break missingId;
      }

      id = R.id.paywall_modal_positive_button;
      RippleButton paywallModalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (paywallModalPositiveButton == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as adFreeModalFrame, so both fields
      // point to the same FrameLayout.
      return new PaywallMeterDialogBinding((FrameLayout) rootView, adFreeModalFrame,
          paywallModalDescription, paywallModalFrame, paywallModalHeader,
          paywallModalNegativeButton, paywallModalPositiveButton);
    }
    // Shared failure exit: resolves the last stored id to its package:type/entry name and throws
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
