/*
 * Binds the notifications_modal_view layout, whose FrameLayout root contains a header, a
 * description, a positive and a negative RippleButton, and a view with id outside_modal. inflate
 * builds the tree and passes its root to bind, which checks five ids in turn and keeps the views
 * in public final fields. A missing id stops binding with a NullPointerException naming it.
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

public final class NotificationsModalViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  /**
   * Same object as rootView; bind casts the root for this field and searches no id for it.
   */
  @NonNull
  public final FrameLayout modalFrame;

  @NonNull
  public final RippleButton negativeButton;

  /**
   * Typed as plain View, so any kind of view carrying the outside_modal id is accepted.
   */
  @NonNull
  public final View outsideModal;

  @NonNull
  public final RippleButton positiveButton;

  private NotificationsModalViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView description, @NonNull TextView header, @NonNull FrameLayout modalFrame,
      @NonNull RippleButton negativeButton, @NonNull View outsideModal,
      @NonNull RippleButton positiveButton) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.modalFrame = modalFrame;
    this.negativeButton = negativeButton;
    this.outsideModal = outsideModal;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsModalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsModalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it with
    // addView just below.
    View root = inflater.inflate(R.layout.notifications_modal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsModalViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This cast sits between lookups but checks no id, so id still holds R.id.header here. A
      // root that is not a FrameLayout fails with ClassCastException rather than the missing-view
      // message.
      FrameLayout modalFrame = (FrameLayout) rootView;

      id = R.id.negative_button;
      // The result is cast to RippleButton on assignment, so a view under this id of any other
      // class fails with ClassCastException.
      RippleButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.outside_modal;
      View outsideModal = ViewBindings.findChildViewById(rootView, id);
      if (outsideModal == null) {
        break missingId;
      }

      id = R.id.positive_button;
      RippleButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new NotificationsModalViewBinding((FrameLayout) rootView, description, header,
          modalFrame, negativeButton, outsideModal, positiveButton);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
