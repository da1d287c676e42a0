/*
 * Binds the manage_topics_snack_bar layout: a ConstraintLayout root holding a message TextView and
 * an undo TextView. inflate inflates the layout unattached, optionally adds it to a parent, and
 * calls bind. bind finds the message first and then the undo text, and returns the binding only
 * when both exist; otherwise it throws a NullPointerException naming the missing id.
 */
package com.alravik.android.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alravik.android.news.R;

public final class ManageTopicsSnackBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView snackBarMessage;

  @NonNull
  public final TextView snackBarUndo;

  /**
   * Private; all fields are final, so each is set once here and never reassigned.
   */
  private ManageTopicsSnackBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView snackBarMessage, @NonNull TextView snackBarUndo) {
    this.rootView = rootView;
    this.snackBarMessage = snackBarMessage;
    this.snackBarUndo = snackBarUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTopicsSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTopicsSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, whatever the argument says. addView below does
    // the attaching, and it throws a NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.manage_topics_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTopicsSnackBarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.snack_bar_message;
      TextView snackBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (snackBarMessage == null) {
        break missingId;
      }

      // Reached only after snack_bar_message was found. If the undo text is the one missing, id
      // now holds snack_bar_undo for the message below.
      id = R.id.snack_bar_undo;
      TextView snackBarUndo = ViewBindings.findChildViewById(rootView, id);
      if (snackBarUndo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ManageTopicsSnackBarBinding((ConstraintLayout) rootView, snackBarMessage,
          snackBarUndo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
