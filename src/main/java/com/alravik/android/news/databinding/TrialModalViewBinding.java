/*
 * Binds the trial_modal_view layout to typed public fields: inflate builds the view tree and
 * passes its root to bind, and bind finds each required child by ID and hands them to the private
 * constructor. All fields are final and are set only in that constructor, so a binding never
 * changes after creation. bind either returns a binding with every view present or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class TrialModalViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonSubText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView header;

  /**
   * This is the same object as rootView, because bind assigns the cast root here and does not look
   * up a child.
   */
  @NonNull
  public final FrameLayout modalFrame;

  @NonNull
  public final RippleButton negativeButton;

  @NonNull
  public final RippleButton positiveButton;

  private TrialModalViewBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonSubText,
      @NonNull TextView description, @NonNull TextView header, @NonNull FrameLayout modalFrame,
      @NonNull RippleButton negativeButton, @NonNull RippleButton positiveButton) {
    this.rootView = rootView;
    this.buttonSubText = buttonSubText;
    this.description = description;
    this.header = header;
    this.modalFrame = modalFrame;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * build layout params from.
   */
  @NonNull
  public static TrialModalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialModalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to
    // addView below because inflate with attach set to true would return the parent, not the
    // layout root that bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.trial_modal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialModalViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that failed.
    // Lookups run in this order and stop at the first miss, so only one missing view is ever
    // reported.
    missingId: {
      id = R.id.button_sub_text;
      // findChildViewById is generic; a view with this ID but of an unrelated class fails the
      // assignment with ClassCastException instead of yielding null.
      TextView buttonSubText = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubText == null) {
        break missingId;
      }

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

      // The root is cast rather than looked up. A layout root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      FrameLayout modalFrame = (FrameLayout) rootView;

      id = R.id.negative_button;
      RippleButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      RippleButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new TrialModalViewBinding((FrameLayout) rootView, buttonSubText, description, header,
          modalFrame, negativeButton, positiveButton);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
