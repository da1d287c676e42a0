/*
 * Binds the paywall blocker dialog layout, a FrameLayout root that wraps a single
 * PaywallBlockerModal. inflate creates the root and passes it to bind, which requires the modal
 * child and otherwise throws with its resource name.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;
import com.alravik.android.news.features.base.view.PaywallBlockerModal;

public final class PaywallBlockerDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PaywallBlockerModal paywallBlockerModal;

  private PaywallBlockerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull PaywallBlockerModal paywallBlockerModal) {
    this.rootView = rootView;
    this.paywallBlockerModal = paywallBlockerModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallBlockerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaywallBlockerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the inflated root is added to parent, so a null parent is only
    // valid with attachToParent false.
    View root = inflater.inflate(R.layout.paywall_blocker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaywallBlockerDialogBinding bind(@NonNull View rootView) {
    // The modal is found among the root's children by id; if the view under that id is not a
    // PaywallBlockerModal, the assignment throws ClassCastException instead of
    // NullPointerException.
    PaywallBlockerModal paywallBlockerModal = ViewBindings.findChildViewById(rootView, R.id.paywall_blocker_modal);
    if (paywallBlockerModal == null) {
      String missingId = rootView.getResources().getResourceName(R.id.paywall_blocker_modal);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires a FrameLayout; a different root type fails here even though the modal
    // was found.
    return new PaywallBlockerDialogBinding((FrameLayout) rootView, paywallBlockerModal);
  }
}
