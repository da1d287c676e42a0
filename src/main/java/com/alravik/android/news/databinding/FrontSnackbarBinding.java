/*
 * Binds the ConstraintLayout root of the front_snackbar layout to typed references for three
 * TextViews: a message and two action labels. inflate creates the root from the layout and passes
 * it to bind. bind resolves the three text views by id in order and throws, naming the first one
 * that is absent.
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

public final class FrontSnackbarBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as ConstraintLayout, so callers can use its
   * constraint-specific API without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeActionText;

  @NonNull
  public final TextView positiveActionText;

  private FrontSnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull TextView negativeActionText, @NonNull TextView positiveActionText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.negativeActionText = negativeActionText;
    this.positiveActionText = positiveActionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrontSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrontSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; the view is attached by
    // hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.front_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrontSnackbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Checked in the order message, negative action, positive action. If both action texts are
      // missing, only negative_action_text is named, because the search stops there.
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negative_action_text;
      TextView negativeActionText = ViewBindings.findChildViewById(rootView, id);
      if (negativeActionText == null) {
        break missingId;
      }

      id = R.id.positive_action_text;
      TextView positiveActionText = ViewBindings.findChildViewById(rootView, id);
      if (positiveActionText == null) {
        break missingId;
      }

      // Casting the root means a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than the missing-view error.
      return new FrontSnackbarBinding((ConstraintLayout) rootView, messageText, negativeActionText,
          positiveActionText);
    }
    // Reached only by a break, so id holds the last id tried, which is the first child whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
